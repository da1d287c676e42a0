/*
 * Wraps Volley's ImageLoader so that its bitmap cache can be emptied on demand. The factories give
 * it either a size-bounded LRU cache or a cache that stores nothing. The same object is both the
 * loader's ImageCache and the field that clearCache empties.
 */
package com.alravik.android.content;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/** A Volley ImageLoader over an in-memory bitmap cache that can be cleared. */
public class CachingImageLoader extends ImageLoader {

    private final ClearableCache cache;

    private CachingImageLoader(RequestQueue queue, ClearableCache cache) {
        super(queue, cache);
        this.cache = cache;
    }

    /** @param maxSize the most bytes of bitmaps kept */
    public static CachingImageLoader createLoader(RequestQueue queue, long maxSize) {
        // Values above Integer.MAX_VALUE are capped there, because LruCache sizes are ints.
        return new CachingImageLoader(queue, new BitmapLruCache((int) Math.min(maxSize, Integer.MAX_VALUE)));
    }

    public static CachingImageLoader createNoCacheLoader(RequestQueue queue) {
        // getBitmap answering null every time sends each request to the network.
        return new CachingImageLoader(queue, new ClearableCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return null;
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
            }

            @Override
            public void clear() {
            }
        });
    }

    public void clearCache() {
        cache.clear();
    }

    private interface ClearableCache extends ImageCache {
        void clear();
    }

    private static class BitmapLruCache extends LruCache<String, Bitmap> implements ClearableCache {

        BitmapLruCache(int maxBytes) {
            // A zero or negative size is raised to 1, because LruCache rejects sizes of 0 or less;
            // with a budget of 1 almost every bitmap is evicted at once.
            super(Math.max(maxBytes, 1));
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Entries are weighed in bytes, so the cache size is a byte budget, not an entry
            // count.
            return value.getByteCount();
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }

        @Override
        public void clear() {
            evictAll();
        }
    }
}
