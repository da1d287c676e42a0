/*
 * Base class for front-page section views: it defines the SectionAdapter contract that supplies
 * content, view models, header and footer texts, and menu and footer callbacks, and it builds one
 * article view per adapter position. getArticleView chooses a glossy hero card for photo, video,
 * video playlist and VR video content and a standard article for everything else. Both kinds route
 * content, save and share clicks to the adapter's ModuleClickListener, looking up the item at that
 * position when the click happens. Subclasses implement setAdapter to place these views, and
 * SectionViewPresenter declares the actions a section can ask its host to carry out.
 */
package com.alravik.android.news.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.volley.toolbox.ImageLoader;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.ui.view.frontmodule.ModuleClickListener;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.view.FrontGlossArticle;

public abstract class SectionView extends FrameLayout {

    public SectionAdapter adapter;

    public SectionView(Context context) {
        super(context);
    }

    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public SectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SectionView(Context context, IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener) {
        super(context);
        this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;
    }

    /**
     * Passed to every article view's setData; subclasses may assign it directly, as the
     * multi-column view does.
     */
    public IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener;

    /**
     * Implementations decide how adapter items map onto their own layout and when views are
     * rebuilt.
     */
    public abstract void setAdapter(SectionAdapter adapter, ImageLoader imageLoader);

    public interface SectionAdapter {

        public Content getContent(int position);
        public String getName();

        /**
         * The multi-column view treats type 1 as a newsletter sign-up footer and every other value
         * as a plain footer.
         */
        public int getSubmoduleType();

        public int getCount();

        public FrontContentViewModel getViewModel(int position, Context context);

        public ModuleClickListener getModuleClickListener();

        public boolean hasOverflowMenu();
        public void onLearnMoreClicked();
        public void onChangePublicationClicked();
        public void onRemoveModuleClicked();

        public SpannableStringBuilder getHeaderText();
        public SpannableStringBuilder getFooterText();
        /**
         * Called after a successful sign-up to get the replacement footer text.
         */
        public SpannableStringBuilder swapFooterText();
        /**
         * Receives null for a plain footer click and the entered email address after a valid
         * sign-up.
         */
        public void onFooterBarClicked(String input);

    }

    /**
     * The overall position adds the section's starting position to the item position, e.g. 3 + 2 =
     * 5; the click reports it with the label "standard" and the adapter name.
     */
    private FrontArticle getStandardArticleView(final SectionAdapter adapter, final int position, ImageLoader imageLoader, final String sectionModuleName, int startingPosition) {
        FrontArticle frontArticle = new FrontArticle(getContext());
        final int overallPosition = startingPosition + position;
        final FrontContentViewModel model = adapter.getViewModel(position, getContext());
        // The accent color comes from the position's view model and is set before the data is
        // bound.
        frontArticle.setAccentColor(model.accentColor);

        frontArticle.setData(model, imageLoader, iconStatusUpdateRegistrationListener);

        frontArticle.setContentClickListener(new OnClickListener() {
            @Override
            public void onClick(View article) {
                // The listener and content are fetched when the click happens, so they reflect the
                // adapter's state at that moment rather than when the view was built.
                adapter.getModuleClickListener().onContentClicked(adapter.getContent(position), article, overallPosition, sectionModuleName, "standard", adapter.getName());
            }
        });
        frontArticle.setSaveClickListener(new OnClickListener() {
            @Override
            public void onClick(View article) {
                adapter.getModuleClickListener().onSaveClicked(adapter.getContent(position), article);
            }
        });
        frontArticle.setShareClickListener(new OnClickListener() {
            @Override
            public void onClick(View article) {
                adapter.getModuleClickListener().onShareClicked(adapter.getContent(position), article);
            }
        });
        return frontArticle;
    }

    /**
     * Same click wiring as the standard view, but with a fixed VAR4 style, the hero card type and
     * the label "glossy".
     */
    private FrontGlossArticle getGlossyArticleView(final SectionAdapter adapter, final int position, ImageLoader imageLoader, final String sectionModuleName, int startingPosition) {
        FrontGlossArticle frontGlossArticle = new FrontGlossArticle(getContext());
        final int overallPosition = startingPosition + position;
        final FrontContentViewModel model = adapter.getViewModel(position, getContext());

        frontGlossArticle.setStyle(FrontGlossArticle.VAR4);
        frontGlossArticle.setCardType(FrontGlossArticle.HERO_CARD);
        frontGlossArticle.setData(model, iconStatusUpdateRegistrationListener);

        frontGlossArticle.setContentClickListener(new OnClickListener() {
            @Override
            public void onClick(View article) {
                adapter.getModuleClickListener()
                       .onContentClicked( adapter.getContent(position),
                                          article,
                                          overallPosition,
                                          sectionModuleName,
                                          "glossy",
                                          adapter.getName());
            }
        });

        frontGlossArticle.setSaveClickListener(new OnClickListener() {
            @Override
            public void onClick(View article) {
                adapter.getModuleClickListener()
                       .onSaveClicked( adapter.getContent(position),
                                          article);
            }
        });

        frontGlossArticle.setShareClickListener(new OnClickListener() {
            @Override
            public void onClick(View article) {
                adapter.getModuleClickListener()
                        .onShareClicked( adapter.getContent(position),
                                article);
            }
        });

        return frontGlossArticle;
    }

    public View getArticleView(SectionAdapter adapter, final int position, ImageLoader imageLoader, final String sectionModuleName, int startingPosition) {
        View view;
        // Only these four media types get the glossy card; any other or new content type falls
        // through to the standard article.
        Content.ContentType contentType = adapter.getContent(position).getContentType();
        if (contentType == Content.ContentType.PHOTOS
                || contentType == Content.ContentType.VIDEO
                || contentType == Content.ContentType.VIDEO_PLAYLIST
                || contentType == Content.ContentType.VRVIDEO) {
            view = getGlossyArticleView(adapter, position, imageLoader, sectionModuleName, startingPosition);
        } else {
            view = getStandardArticleView(adapter, position, imageLoader, sectionModuleName, startingPosition);
        }
        return view;
    }

    /**
     * Actions a section can ask its host to perform: removing a module by index, refreshing the
     * navigation drawer, opening a nav module, and submitting a newsletter sign-up with email,
     * name and zip code.
     */
    public interface SectionViewPresenter {

        public void removeSectionModule(int index);

        public void invalidateNavDrawer();

        public void navigateToNavModule(NavModule module, boolean reload);

        public void signUpForNewsLetter(String email, String firstName, String lastName, String zipCode);
    }

}
