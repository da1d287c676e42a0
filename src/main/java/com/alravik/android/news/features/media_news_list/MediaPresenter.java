package com.alravik.android.news.features.media_news_list;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.NavModuleContentLoader;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.SubsectionTabRibbon;
import com.alravik.android.utils.MultiLoader;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Loads a nav module's feed through a NavModuleContentLoader and shows only photo, video and VR
 * video items.
 */
public class MediaPresenter implements SwipeRefreshLayout.OnRefreshListener, SubsectionTabRibbon.ClickListener {
    /**
     * This view is not bound to any Activity or Fragment's lifecycle, it must be set explicitly.
     */
    protected MediaListView view;
    private NavModule navModule;

    /**
     * Only these types are passed to the view. Other feed items are filtered out in onResponse.
     */
    private static Content.ContentType[] allowedTypes = {Content.ContentType.PHOTOS, Content.ContentType.VIDEO,
            Content.ContentType.VRVIDEO};
    public NavModuleContentLoader contentLoader;

    @Override
    public void onSubsectionTabClicked(View v, NavModule subsection) {
        // Do nothing.
    }

    public interface MediaListView {
        void setData(List<? extends Content> news, Map<String, String> localizedChannelsCategories);
        void setDayGalleryData(List<AssetGallery> assets);
        void showProgressBar();
        void hideProgressBar();
        void showError(Exception e);
        void hideError();
        Parcelable saveScrollState();
        void restoreScrollState(Parcelable state);
        void makeGalleryCalls(Content[] content);
        Context getContext();
    }

    @Override
    public void onRefresh() {
        AnalyticsUtility.trackGenericEvent("Refresh Content", view.getContext());
        refreshContent(true);
    }

    /**
     * With keepPosition set, the listener restores the scroll state it captured when it was
     * created, once the new data is set.
     */
    public void refreshContent(boolean keepPosition) {
        view.showProgressBar();
        if (keepPosition) {
            view.saveScrollState();
        }
        contentLoader.load(ContentRetriever.CachePolicy.REFRESH, new MediaListRetrievalListener(this, keepPosition));
    }

    public void setView(MediaListView mediaListView) {
        view = mediaListView;
    }

    public void loadNavModule(NavModule navModule, boolean reloadContents) {
        // With no view, nothing happens unless reloadContents is set.
        if (view == null && !reloadContents) {
            return;
        }

        // A new loader is built only on the first call or when a different NavModule instance is
        // passed. This is a reference check, so reloading the same instance reuses the loader.
        if (contentLoader == null || this.navModule != navModule) {
            NavModuleContentLoader.Builder ncl = new NavModuleContentLoader.Builder(view.getContext(), navModule);
            contentLoader = ncl.build();
        }
        this.navModule = navModule;
        this.loadMedia();
    }

    protected void loadMedia() {
        if (view == null) {
            return;
        }
        view.hideError();
        view.showProgressBar();
        // Normal loads prefer fresh data. Pull-to-refresh uses REFRESH in refreshContent.
        contentLoader.load(ContentRetriever.CachePolicy.PREFER_FRESH, new MediaListRetrievalListener(this, false));
    }

    public void onNavigateWithinActivity(Intent intent, NavModule navModule) {
        if (view != null && intent != null) {
            this.navModule = navModule;
            loadNavModule(navModule, true);
        }
    }

    public void onRetryClicked() {
        loadMedia();
        view.hideError();
    }

    public MediaListView getView() {
        return view;
    }

    public MediaListRetrievalListener getMediaListRetrievalListener() {
        return new MediaListRetrievalListener(this, false);
    }

    /**
     * Reports the loader's progress, or false before any module has been loaded.
     */
    public Boolean isLoading() {
        if (contentLoader != null) {
            return contentLoader.isInProgress();
        } else {
            return false;
        }
    }

    protected MediaListView getMediaListView() {
        return view;
    }

    protected NavModule getNavModule() {
        return navModule;
    }

    /**
     * Holds the presenter weakly. It captures the scroll state when it is built, so it reflects
     * the position before the load.
     */
    private static class MediaListRetrievalListener implements MultiLoader.MultiLoaderListener {

        private WeakReference<MediaPresenter> ref;
        private boolean keepScrollPosition = false;
        private Parcelable scrollState;

        public MediaListRetrievalListener(MediaPresenter presenter, boolean keepScrollPosition) {
            ref = new WeakReference<MediaPresenter>(presenter);
            this.keepScrollPosition = keepScrollPosition;
            // The presenter's view must be non-null when this listener is created.
            this.scrollState = presenter.view.saveScrollState();
        }

        @Override
        public void onResponse(MultiLoader multiLoader) {
            MediaPresenter presenter = ref.get();
            if (presenter == null || presenter.view == null) {
                return;
            }

            ContentFeed mediaList = presenter.contentLoader.getMainFeed();

            // A null or empty feed goes to the error path with a null exception.
            if (mediaList.getContents() == null || mediaList.getContents().size() == 0) {
                onError(null, null);
            } else {
                // The feed is filtered to allowedTypes and passed on together with its front
                // headline map.
                presenter.view.setData(Utils.filterArticles(mediaList.getContents(), MediaPresenter.allowedTypes), mediaList.getContentsFrontHeadlines());
                presenter.view.hideProgressBar();
                if (keepScrollPosition) {
                    presenter.view.restoreScrollState(scrollState);
                }
            }
        }


        @Override
        public void onError(MultiLoader multiLoader, Exception exception) {
            MediaPresenter presenter = ref.get();
            if (presenter == null || presenter.view == null) {
                return;
            }

            presenter.view.hideProgressBar();
            presenter.view.showError(exception);
        }
    }
}
