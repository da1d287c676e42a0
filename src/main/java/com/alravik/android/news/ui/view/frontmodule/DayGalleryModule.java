package com.alravik.android.news.ui.view.frontmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.DayGalleryElement;
import com.alravik.android.content.news.articles.impl.DayGalleryElementImpl;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.base.view.FrontGlossArticle;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The day gallery of the older fronts: the photo gallery with the configured id as a glossy card.
 * Loading starts at construction; a card built before the gallery arrives is bound when it does,
 * and a gallery that cannot be loaded leaves the card empty. A tap hands the gallery, as a day
 * gallery element, to the module click listener.
 */
public class DayGalleryModule extends Front.FrontModule {
    private final String galleryId;
    private final IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener;
    /** May stay null; taps are dropped until it is set. */
    private ModuleClickListener moduleClickListener;
    /** Null until the gallery has loaded. */
    private Content gallery;
    /** The card last built by getView; null before the first call. */
    private FrontGlossArticle galleryView;

    public DayGalleryModule(Context context, String galleryId,
                            IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener) {
        this.galleryId = galleryId;
        this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;

        ContentApiKt.loadContent(ApiEnvironmentManager.isProduction(context), galleryId,
                ContentRetriever.CachePolicy.PREFER_FRESH, new GalleryRetrievalListener(this));
    }

    public void setModuleClickListener(ModuleClickListener moduleClickListener) {
        this.moduleClickListener = moduleClickListener;
    }

    public String getGalleryId() {
        return galleryId;
    }

    @Override
    public View getView(ViewGroup container) {
        galleryView = new FrontGlossArticle(container.getContext(), gallery);
        galleryView.setStyle(FrontGlossArticle.VAR3);
        galleryView.setCardType(FrontGlossArticle.MEDIA_CARD);
        bind(galleryView);

        galleryView.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moduleClickListener != null && gallery != null) {
                    moduleClickListener.onDayGalleryClicked(toDayGalleryElement(gallery), v);
                }
            }
        });
        return galleryView;
    }

    /** Binds the gallery, or nothing before it has loaded, to card. */
    private void bind(FrontGlossArticle card) {
        FrontContentViewModel viewModel = FrontContentViewModel.Mapper.map(gallery, null, null, card.getContext(),
                FrontContentViewModel.Theme.THEME_DARK, FrontContentViewModel.FrontType.HOME);
        card.setData(viewModel, iconStatusUpdateRegistrationListener);
    }

    @Override
    public void update(Context applicationContext) {
        if (galleryView != null) {
            bind(galleryView);
        }
    }

    /**
     * Holds the module weakly, so a pending load does not keep a front that is gone.
     */
    private static class GalleryRetrievalListener implements ContentRetrievalListener<Content> {
        private final WeakReference<DayGalleryModule> moduleRef;

        GalleryRetrievalListener(DayGalleryModule module) {
            moduleRef = new WeakReference<>(module);
        }

        @Override
        public void onResponse(Content response) {
            DayGalleryModule module = moduleRef.get();
            if (module == null || response == null) {
                return;
            }
            module.gallery = response;
            if (module.galleryView != null) {
                module.bind(module.galleryView);
            }
        }

        @Override
        public void onError(Exception ex) {
            // The card stays empty; the front keeps its place.
        }
    }

    /**
     * The loaded gallery seen as a day gallery element: its numeric id (0 when the id is not a
     * number), title, URL and publish date (yyyy-MM-dd, null when it has none).
     */
    private static DayGalleryElement toDayGalleryElement(Content gallery) {
        long id;
        try {
            id = Long.parseLong(gallery.getId());
        } catch (NumberFormatException e) {
            id = 0;
        }
        String date = gallery.getPublishDate() == null ? null
                : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(gallery.getPublishDate().getTime());
        return new DayGalleryElementImpl(id, gallery.getTitle(), gallery.getUrl(), date);
    }
}
