/*
 * Loads the day-in-pictures galleries by searching the content API for photo assets under the tag
 * ID mapped to the nav module's gallery tag, then hands the result to the view's makeGalleryCalls.
 * It replaces the base presenter's loading, so refresh and retry go through this search instead of
 * the module content loader, and isLoading reports this class's own flag. A static listener that
 * holds the presenter weakly clears that flag and updates the view on a response or an error. Each
 * new load cancels the search still in flight.
 */
package com.alravik.android.news.features.media_news_list;

import com.alravik.android.configuration.entities.FrontConfig;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.impl.contentapi.SearchParameters;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.front.ActivityNavigation;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

/**
 * Presenter for the day in pictures front; loads the photo galleries for the module's gallery tag.
 */
public class DayInPicturesPresenter extends MediaPresenter {
    /**
     * The search in flight, kept so the next loadMedia can cancel it before starting another.
     */
    private CancelableRequest mediaRequest;
    /**
     * Set when a search starts and cleared by the listener; an early return in loadMedia leaves it
     * unchanged.
     */
    private boolean isLoading;
    @Override
    public void onRefresh() {
        AnalyticsUtility.trackGenericEvent("Refresh Content", view.getContext());
        loadMedia();
    }

    @Override
    protected void loadMedia() {
        // The previous search is cancelled even when this call then returns early.
        if (mediaRequest != null) {
            mediaRequest.cancel();
        }
        MediaListView mediaListView = getMediaListView();
        // This check comes before the map lookup, which reads the view's context.
        if (mediaListView == null) {
            return;
        }
        Map<?, ?> galleryTagMap = ApiEnvironmentManager.getApiEnvironment(view.getContext()).getDayGalleryTagMap();
        String key = getNavModule().getGalleryTag();
        String tagID = (String) galleryTagMap.get(key);
        // With no tag ID for this module, the method returns before the error, the progress bar or
        // the loading flag are touched.
        if (tagID == null) {
            return;
        }
        mediaListView.hideError();
        mediaListView.showProgressBar();
        isLoading = true;
        Map<?, ?> types = ApplicationConfiguration.getAppConfig(view.getContext()).getFrontConfigsByColumnCount(2);
        FrontConfig frontConfig = (FrontConfig) types.get(ActivityNavigation.getCurrentModule().getName());
        // The number of photo assets requested comes from the current module's entry in the
        // two-column front config.
        int size = frontConfig.getContentLength();
        SearchParameters parameters = new SearchParameters(
                Content.ContentType.PHOTOS.getCanonicalName(),
                Collections.singletonList(tagID),
                size,
                null,
                null
        );
        String endpoint = "asset_by_tag_id";
        String defaultSiteCode = ContentApiKt.getDefaultSiteCode();
        boolean forceRequest = true;
        // Five minutes in milliseconds: 1000 × 60 × 5 = 300000.
        long maxCacheAge = 1000 * 60 * 5;
        ContentRetriever.CachePolicy cachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH;
        ContentRetrievalListener<Content[]> listener = new DayGalleryRetrievalListener(this);
        mediaRequest = ContentApiKt.loadAssetSearch(
                ApiEnvironmentManager.isProduction(view.getContext()),
                defaultSiteCode,
                endpoint,
                parameters,
                cachePolicy,
                maxCacheAge,
                listener
        );
    }

    @Override
    public Boolean isLoading() {
        return isLoading;
    }

    private static class DayGalleryRetrievalListener implements ContentRetrievalListener<Content[]> {
        /**
         * A weak reference lets the presenter be collected while a search is pending; once it is
         * cleared, both callbacks do nothing.
         */
        private WeakReference<DayInPicturesPresenter> ref;

        public DayGalleryRetrievalListener(DayInPicturesPresenter presenter) {
            ref = new WeakReference<>(presenter);
        }

        @Override
        public void onResponse(Content[] response) {
            DayInPicturesPresenter presenter = ref.get();
            if (presenter == null) {
                return;
            }

            // An empty result is shown as an error with a null exception. On success, unlike in
            // onError, the progress bar is not hidden here.
            if (response.length == 0) {
                onError(null);
            } else {
                MediaListView mediaListView = presenter.getMediaListView();
                presenter.isLoading = false;

                if (mediaListView != null) {
                    mediaListView.makeGalleryCalls(response);
                }
            }
        }

        @Override
        public void onError(Exception exception) {
            DayInPicturesPresenter presenter = ref.get();
            if (presenter == null) {
                return;
            }

            MediaListView mediaListView = presenter.getMediaListView();
            presenter.isLoading = false;

            if (mediaListView != null) {
                mediaListView.hideProgressBar();
                mediaListView.showError(exception);
            }
        }
    }
}
