/*
 * Wraps one article in a tall card for a front: it builds a FrontTallArticle from the content,
 * headline and promo image, marks the card viewed when viewed-content tracking is on, and routes
 * content, save and long clicks to a listener. All constructors share one view-building path. The
 * constructor taking a NewsListClickListener builds the view at once, while the others leave it
 * null until getView supplies a parent's context. Clicks go to the news-list listener when one was
 * given and otherwise to the listener from setModuleClickListener. update rebuilds the view and
 * replaces the cached one.
 */
package com.alravik.android.news.features.front.modules;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.news.NewsListFragment;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.front.view.FrontTallArticle;
import com.alravik.android.news.ui.view.frontmodule.ModuleClickListener;

public class TallModule extends Front.FrontModule {
    /**
     * The article shown; when null the card is never marked viewed, and every click listener
     * receives null as the content.
     */
    private Content content;
    /**
     * Together with promoImage, set only by the constructor taking a Context; the other
     * constructors leave both null before they reach the mapper.
     */
    private String frontHeadline;
    private Image promoImage;
    /**
     * Cached card view; null until initView first runs, and replaced on every later initView call.
     */
    private View view;
    private IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener;
    /** The older fronts' listener, told of clicks when no news-list listener is set. */
    private ModuleClickListener moduleClickListener;
    /** The section the older fronts report this card's content clicks under; may be null. */
    private String sectionName;

    /**
     * A card without content, as the first-generation pattern fronts place it. The view is built
     * on the first getView.
     */
    public TallModule() {
        // Delegates with null content, icon listener and section, so clicks report a null section
        // and null content.
        this(null, null, null);
    }

    /**
     * A card of the older fronts. The view is built on the first getView, and clicks go to the
     * listener given to setModuleClickListener.
     */
    public TallModule(Content content,
                      IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
                      String sectionName) {
        // No news-list listener is passed, so clicks fall through to moduleClickListener.
        super(null);
        this.content = content;
        this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;
        this.sectionName = sectionName;
    }

    /**
     * The click handlers read this field at click time, so it may be set before or after the view
     * is built. It is consulted only when no news-list listener was given.
     */
    public void setModuleClickListener(ModuleClickListener moduleClickListener) {
        this.moduleClickListener = moduleClickListener;
    }

    public TallModule(Context context, Content content, String frontHeadline,
                      Image promoImage,
                      IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
                      NewsListFragment.NewsListClickListener newsListClickListener) {
        super(newsListClickListener);
        this.content = content;
        this.frontHeadline = frontHeadline;
        this.promoImage = promoImage;
        this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;
        // Builds the view only after every field it reads has been set; later getView calls return
        // this view without rebuilding it.
        initView(context);
    }

    /**
     * Creates a new card and fills it from a view model mapped with the auxiliary dark theme for
     * the home front. It attaches the click listeners and only then stores the card in view, so a
     * card whose listeners are not yet set is never cached.
     */
    private void initView(Context context) {
        FrontTallArticle view_ = new FrontTallArticle(context);
        FrontContentViewModel frontContentViewModel =
                FrontContentViewModel.Mapper.map(content, frontHeadline,
                        promoImage, context,
                        FrontContentViewModel.Theme.THEME_AUX_DARK, FrontContentViewModel.FrontType.HOME);
        // The ternary binds more loosely than &&, so viewed state is looked up only when content
        // exists and tracking is enabled; for example, null content yields false without touching
        // RealmDb.
        boolean isViewed = content != null && RealmDb.identifyViewedContentEnabled ?
                RealmDb.isViewed(content.getId()) : false;
        view_.setData(frontContentViewModel, iconStatusUpdateRegistrationListener, isViewed);
        view_.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The news-list listener takes priority, and if neither listener is set the click
                // is ignored. The older listener also receives the section name and the layout
                // label tall.
                if (newsListClickListener != null)
                    newsListClickListener.onContentClicked(content, view, getPosition(), sectionType);
                else if (moduleClickListener != null)
                    moduleClickListener.onContentClicked(content, view, getPosition(), sectionName, "tall", null);
            }
        });
        view_.setSaveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (newsListClickListener != null)
                    newsListClickListener.onSaveClicked(content, view);
                else if (moduleClickListener != null)
                    moduleClickListener.onSaveClicked(content, view);
            }
        });
        // Only the news-list listener hears long clicks, yet true is returned in every case, so
        // the press counts as handled even when no listener is set.
        view_.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (newsListClickListener != null)
                    newsListClickListener.onLongClicked(content, view, getPosition());
                return true;
            }
        });
        view = view_;
    }

    @Override
    public View getView(ViewGroup parent) {
        // Lazy build for the constructors that have no Context; parent must be non-null on this
        // first call.
        if (view == null) {
            initView(parent.getContext());
        }
        return view;
    }

    @Override
    public void update(Context context) {
        // Always builds a fresh card from the current fields, so a caller still holding the view
        // from an earlier getView keeps the old one.
        initView(context);
    }
}
