package com.alravik.android.news.features.media_news_list;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VrVideo;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.NavModuleContentLoader;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.SubsectionTabRibbon;
import com.alravik.android.utils.MultiLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads a nav module's feed through a NavModuleContentLoader and shows only photo, video and VR
 * video items.
 */
public class MediaPresenter extends RecyclerView.OnScrollListener implements SwipeRefreshLayout.OnRefreshListener, SubsectionTabRibbon.ClickListener {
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

    /**
     * The older media index screen (ActivityMedia): a grid this presenter fills once it is attached
     * with setView(MediaIndexView, NavModule, boolean). Its toolbar follows the list's scrolling, and
     * its cards open, play or share their content through this presenter.
     */
    public interface MediaIndexView {
        void setData(List<Content> contents);
        void showProgressBar();
        void hideProgressBar();
        void showError();
        void hideError();
        void setOnRetryClickListener(View.OnClickListener onRetryClickListener);
        /** Moves the toolbar's parts for a scroll amount from 0 (list at its top) to 1 (first card gone). */
        void transitionToolbar(float translateY);
        void setModuleName(String moduleName);
        void setSectionName(String sectionName);
        String getModuleName();
        void shareContent(Content content);
        void launchVideo(Video video, int position);
        void launchVR(VrVideo vrVideo, int position);
        void launchGallery(AssetGallery gallery, int position);
        Context getContext();
    }

    /**
     * The attached media index screen, or null. It is reached through an IndexViewBridge set as the
     * MediaListView, so loading, refreshing and retrying work as for any other view.
     */
    private MediaIndexView indexView;

    /**
     * True while mediaIndexView is the attached index screen; a newer one may have attached since.
     */
    public boolean isAttached(MediaIndexView mediaIndexView) {
        return indexView == mediaIndexView;
    }

    /**
     * Attaches the media index screen and loads the module's media (reloadContents as for
     * loadNavModule); a null view detaches the screen that was attached.
     */
    public void setView(MediaIndexView mediaIndexView, NavModule navModule, boolean reloadContents) {
        indexView = mediaIndexView;
        if (mediaIndexView == null) {
            setView((MediaListView) null);
            return;
        }
        setView(new IndexViewBridge(mediaIndexView));
        mediaIndexView.setModuleName(navModule.getName());
        if (navModule.getParent() != null) {
            mediaIndexView.setSectionName(navModule.getParent().getName());
        }
        loadNavModule(navModule, reloadContents);
    }

    /**
     * Fades the index screen's toolbar in as the first card scrolls away: 0 while the list is at its
     * top, 1 once the first card is out of sight (or no longer laid out).
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (indexView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            indexView.transitionToolbar(0f);
            return;
        }
        View firstCard = layoutManager.findViewByPosition(0);
        float translateY;
        if (firstCard == null) {
            translateY = 1f;
        } else if (firstCard.getHeight() == 0) {
            translateY = 0f;
        } else {
            translateY = Math.min(1f, Math.max(0f, -firstCard.getTop() / (float) firstCard.getHeight()));
        }
        indexView.transitionToolbar(translateY);
    }

    /**
     * A card of the index screen was tapped: a gallery opens, a video or VR video plays.
     */
    public void onMediaClicked(Content content, int position) {
        if (indexView == null) {
            return;
        }
        if (content.getContentType() == Content.ContentType.PHOTOS) {
            indexView.launchGallery((AssetGallery) content, position);
        } else if (content.getContentType() == Content.ContentType.VRVIDEO) {
            indexView.launchVR((VrVideo) content, position);
        } else if (content.getContentType() == Content.ContentType.VIDEO) {
            indexView.launchVideo((Video) content, position);
        }
    }

    /**
     * A card of the index screen asked to share its content.
     */
    public void onMediaShareClicked(Content content) {
        if (indexView != null) {
            indexView.shareContent(content);
        }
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
        // With no view, nothing happens: the loader is built with the view's context.
        if (view == null) {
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
     * Shows what the presenter hands a MediaListView on the media index screen. That screen keeps no
     * scroll state across a refresh (it sets a new adapter each time) and has no day galleries.
     */
    private static class IndexViewBridge implements MediaListView {
        private final MediaIndexView indexView;

        IndexViewBridge(MediaIndexView indexView) {
            this.indexView = indexView;
        }

        @Override
        public void setData(List<? extends Content> news, Map<String, String> localizedChannelsCategories) {
            indexView.setData(new ArrayList<Content>(news));
        }

        @Override
        public void setDayGalleryData(List<AssetGallery> assets) {
        }

        @Override
        public void showProgressBar() {
            indexView.showProgressBar();
        }

        @Override
        public void hideProgressBar() {
            indexView.hideProgressBar();
        }

        @Override
        public void showError(Exception e) {
            indexView.showError();
        }

        @Override
        public void hideError() {
            indexView.hideError();
        }

        @Override
        public Parcelable saveScrollState() {
            return null;
        }

        @Override
        public void restoreScrollState(Parcelable state) {
        }

        @Override
        public void makeGalleryCalls(Content[] content) {
        }

        @Override
        public Context getContext() {
            return indexView.getContext();
        }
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
