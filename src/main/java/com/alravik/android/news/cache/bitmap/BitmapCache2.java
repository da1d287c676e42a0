package com.alravik.android.news.cache.bitmap;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * An in-memory bitmap cache keyed by K, bounded by the bitmaps' total size in bytes; the least
 * recently used bitmaps are dropped first.
 */
public class BitmapCache2<K> extends LruCache<K, Bitmap> {

    public BitmapCache2(int maxSizeBytes) {
        super(maxSizeBytes);
    }

    @Override
    protected int sizeOf(K key, Bitmap value) {
        return value.getByteCount();
    }
}
