/*
 * Builds a content feed in two network steps: it first fetches an uncached list of ID items from
 * url, then puts their comma-joined IDs into the assets template and loads the matching content.
 * After the content arrives, each ID item's categorization is copied onto the asset at the same
 * index, and the feed is transformed, cached under url and passed to listener. submit reads a
 * fresh cached feed for url first and skips the network when it finds one. activeRequest follows
 * whichever load is in flight, so cancel reaches the current step.
 */
package com.alravik.android.content.news.articles;

import com.alravik.android.content.CachingJacksonRequest;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.CancelableVolleyRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.content.news.articles.entities.IdListItem;
import com.alravik.android.content.news.articles.impl.AssetImpl;
import com.alravik.android.content.news.articles.impl.CategorizationImpl;
import com.alravik.android.content.news.articles.impl.ContentFeedImpl;
import com.alravik.android.content.news.articles.impl.IdListItemImpl;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopularContentRequest implements CancelableRequest, ContentRetrievalListener<IdListItem[]> {
    private final String url;
    private final String assetsTemplateUrl;
    private final ContentRetriever.CachePolicy cachePolicy;
    private final long cacheLifetime;
    /**
     * Used only to read a fresh cached feed for url. cacheResponse writes under the same url, so a
     * later submit within cacheLifetime finds the stored result.
     */
    private CachingJacksonRequest<ContentFeed,ContentFeed> cacheRequest;
    /**
     * Null until submit takes the network path. Until then cancel does nothing and isCanceled
     * returns false. It is replaced by the asset load once the IDs arrive.
     */
    private CancelableRequest activeRequest;
    private final ContentRetrievalListener<ContentFeed> listener;
    /**
     * Kept so onResponse(Content[]) can pair each asset with its ID item by index.
     */
    private IdListItem[] idList;

    public PopularContentRequest(String url, String assetsPattern, ContentRetriever.CachePolicy caching, long cacheTime, ContentRetrievalListener<ContentFeed> listener) {
        this.url = url;
        assetsTemplateUrl = assetsPattern;
        cachePolicy = caching;
        cacheLifetime = cacheTime;
        this.listener = listener;
        cacheRequest = new CachingJacksonRequest.Builder<ContentFeed, ContentFeed>(url, ContentFeedImpl.class).withCaching(cachePolicy, cacheLifetime).build();
    }

    public boolean isActive() {
        return true;
    }

    public CancelableRequest submit() {
        ContentFeed result = cacheRequest.getFreshCachedResult();
        // A cached feed is used only when a listener exists. With a null listener the else branch
        // still issues the ID request.
        if (result != null && listener != null) {
            listener.onResponse(result);
        }
        else {
            // The ID list itself is never cached (policy UNCACHED, lifetime 0). Passing this as
            // listener routes the result to onResponse(IdListItem[]).
            CachingJacksonRequest<IdListItem[],IdListItem[]> request =
                    new CachingJacksonRequest.Builder<IdListItem[], IdListItem[]>(url, IdListItemImpl[].class).withCaching(ContentRetriever.CachePolicy.UNCACHED, 0L).withListener(this).build();
            request.submit();
            activeRequest = new CancelableVolleyRequest(request);
        }
        return this;
    }

    /**
     * Items with IDs 12, 34 and 56 give "12,34,56". An empty array gives an empty string, but
     * onResponse handles empty lists before calling this.
     */
    private static String stringifyIds(IdListItem[] items) {
        String delimiter = ",";
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (int i = 0; i < items.length; i++) {
            if (!first) {
                sb.append(delimiter);
            }
            sb.append(items[i].getId());
            first = false;
        }
        return sb.toString();
    }

    /**
     * Returns null after forwarding a transform failure to onError. Callers must stop on null so
     * the listener does not also get a response.
     */
    private ContentFeed constructFeed(Content[] data) {
        List<Content> contentList = new ArrayList<>(Arrays.asList(data));
        ContentFeedImpl result = new ContentFeedImpl(contentList, null);
        try {
            result.transform();
        } catch (InvalidEntityException exc) {
            result = null;
            onError(exc);
        }
        return result;
    }

    private void cacheResponse(ContentFeed response) {
        CachingJacksonRequest.putCachedObject(url, response, cacheLifetime, true);
    }

    @Override
    public void onResponse(IdListItem[] data) {
        idList = data;
        // An empty ID list produces an empty feed that is cached and delivered without an asset
        // request.
        if (data.length == 0) {
            ContentFeed response = constructFeed(new Content[0]);
            if (response == null) {
                return;
            }
            cacheResponse(response);
            if (listener != null) {
                listener.onResponse(response);
            }
        }
        else {
            // We got the list of IDs but not the assets, so now get the assets
            String url = assetsTemplateUrl.replace("[ASSET_IDS]", stringifyIds(data));
            // The local url shadows the field, so the feed is still cached under the ID-list url.
            // String.replace substitutes every "[ASSET_IDS]" occurrence.
            activeRequest = NewsContent.loadContentArray(url, cachePolicy, new ContentArrayListener());
        }
    }

    public void onResponse(Content[] data) {
        // Pairing is by position and stops at the shorter array. With 3 assets and 2 ID items,
        // only the first two get a categorization. Items that are not AssetImpl are left
        // unchanged.
        for (int i = 0; i < data.length && i < idList.length; i++) {
            Content item = data[i];
            if (item instanceof AssetImpl) {
                ((AssetImpl) item).setSsts((CategorizationImpl) idList[i].getSsts());
            }
        }
        ContentFeed response = constructFeed(data);
        if (response == null) {
            return;
        }
        cacheResponse(response);
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public void onError(Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void cancel() {
        if (activeRequest != null) {
            activeRequest.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return activeRequest != null && activeRequest.isCanceled();
    }

    /**
     * The outer class already implements the listener for IdListItem[]. This adapter lets the
     * asset load deliver Content[] to the other onResponse overload and share onError.
     */
    private class ContentArrayListener implements ContentRetrievalListener<Content[]> {
        @Override
        public void onResponse(Content[] data) {
            PopularContentRequest.this.onResponse(data);
        }

        @Override
        public void onError(Exception e) {
            PopularContentRequest.this.onError(e);
        }
    }
}
