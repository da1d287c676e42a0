package com.alravik.android.news.features.base.utils;

import android.content.Context;

import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.GalleryFeed;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.utils.CalendarDateTimeUtility;

import java.util.List;

/**
 * Loads a photo gallery's slides through the content API and hands the gallery on as a {@link GalleryFeed}, the form
 * the older gallery views (inline galleries of native articles, the breaking news landing page, the fullscreen
 * gallery fragment) read. The gallery is loaded the way ActivityGallery loads it: the asset, then its slides.
 */
public final class GalleryFeedLoader {

    private GalleryFeedLoader() {
    }

    /**
     * Loads the slides of a gallery that is already known as an asset, e.g. one referenced by an article. A gallery
     * whose slides are already there is answered at once, and null is returned.
     */
    public static CancelableRequest loadGallery(Context context, AssetGallery gallery,
                                                ContentRetriever.CachePolicy caching,
                                                ContentRetrievalListener<GalleryFeed> listener) {
        return ContentApiKt.populateContent(ApiEnvironmentManager.isProduction(context), gallery,
                ContentApiKt.determineSiteCode(gallery.getSiteCode()), caching, new SlidesListener(listener));
    }

    /**
     * Loads a gallery by its asset id, then its slides. Cancelling the returned request cancels whichever of the two
     * loads is running.
     */
    public static CancelableRequest loadGallery(Context context, String galleryId,
                                                ContentRetriever.CachePolicy caching,
                                                ContentRetrievalListener<GalleryFeed> listener) {
        final boolean isProd = ApiEnvironmentManager.isProduction(context);
        final TwoStageRequest request = new TwoStageRequest();
        request.current = ContentApiKt.loadContent(isProd, galleryId, caching, new ContentRetrievalListener<Content>() {
            @Override
            public void onResponse(Content content) {
                if (request.canceled) {
                    return;
                }
                if (content instanceof AssetGallery) {
                    request.current = ContentApiKt.populateContent(isProd, content,
                            ContentApiKt.determineSiteCode(content.getSiteCode()), caching, new SlidesListener(listener));
                } else {
                    listener.onError(new Exception("Not a gallery: " + galleryId));
                }
            }

            @Override
            public void onError(Exception e) {
                if (!request.canceled) {
                    listener.onError(e);
                }
            }
        });
        return request;
    }

    /**
     * Hands a gallery on once its slides are populated; a response without them is an error, as in ActivityGallery.
     */
    private static class SlidesListener implements ContentRetrievalListener<Content> {
        private final ContentRetrievalListener<GalleryFeed> listener;

        SlidesListener(ContentRetrievalListener<GalleryFeed> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Content content) {
            if (!content.areAssetsPopulated()) {
                listener.onError(new Exception("Failed to load gallery slides"));
            } else {
                listener.onResponse(new AssetGalleryFeed((AssetGallery) content));
            }
        }

        @Override
        public void onError(Exception e) {
            listener.onError(e);
        }
    }

    private static class TwoStageRequest implements CancelableRequest {
        private CancelableRequest current;
        private boolean canceled;

        @Override
        public void cancel() {
            canceled = true;
            if (current != null) {
                current.cancel();
            }
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }
    }

    /**
     * A loaded asset gallery read as a gallery feed: its id, title, publish date (in the content API's date form) and
     * slides. The tag is the gallery's own.
     */
    public static class AssetGalleryFeed implements GalleryFeed {
        private final AssetGallery assetGallery;

        public AssetGalleryFeed(AssetGallery assetGallery) {
            this.assetGallery = assetGallery;
        }

        /** The gallery asset this feed reads. */
        public AssetGallery getAssetGallery() {
            return assetGallery;
        }

        /** Gallery asset ids are numeric. */
        @Override
        public long getId() {
            return Long.parseLong(assetGallery.getId());
        }

        /** An empty string when the gallery has no title (see {@link #hasTitle()}). */
        @Override
        public String getTitle() {
            return assetGallery.getTitle() != null ? assetGallery.getTitle() : "";
        }

        @Override
        public boolean hasTitle() {
            return assetGallery.getTitle() != null;
        }

        /** Null when the gallery has no publish date. */
        @Override
        public String getDate() {
            return CalendarDateTimeUtility.convertCalendarToArticlesAPIDataFormat(assetGallery.getPublishDate());
        }

        @Override
        public Object getTag() {
            return assetGallery.getTag();
        }

        @Override
        public void setTag(Object obj) {
            assetGallery.setTag(obj);
        }

        @Override
        public List<? extends Image> getSlides() {
            return assetGallery.getSlides();
        }
    }
}
