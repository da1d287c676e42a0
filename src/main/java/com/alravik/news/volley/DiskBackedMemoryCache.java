/*
 * Two-level cache for Volley responses. A read checks an in-memory LRU cache capped by the total
 * bytes of response bodies, then falls back to the disk cache and copies any disk hit into memory.
 * Writes, removals and clears go to both levels, and invalidate marks the entry in both.
 * initialize only prepares the disk level; the memory level starts empty.
 */
package com.alravik.news.volley;

import androidx.collection.LruCache;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/**
 * A Cache implementation for use with Android Volley that keeps a memory cache
 * backed by a disk cache.
 */
public class DiskBackedMemoryCache implements Cache {

    private LruCache<String, Entry> memoryCache;

    private DiskBasedCache diskCache;

    public DiskBackedMemoryCache(File cacheDir) {
        final int memoryCacheBytes = 5 * 1024 * 1024;

        // The cap is 5 * 1024 * 1024 = 5,242,880, and sizeOf measures each entry by its data
        // length in bytes, so eviction is by body size rather than entry count.
        memoryCache = new LruCache<String, Entry>(memoryCacheBytes) {
            @Override
            protected int sizeOf(String key, Entry value) {
                return value.data.length;
            }
        };

        diskCache = new DiskBasedCache(cacheDir);
    }

    @Override
    public Entry get(String key) {
        Entry entry = null;

        if (key != null) {
            // A memory hit returns at once; a disk hit is put into memory so the next read of that
            // key skips the disk.
            entry = memoryCache.get(key);
            if (entry == null) {
                entry = diskCache.get(key);
                if (entry != null)
                    memoryCache.put(key, entry);
            }
        }

        return entry;
    }

    @Override
    public void put(String key, Entry entry) {
        if (key != null && entry != null) {
            // Both levels get the same Entry object, so a change made through one level's
            // reference is seen through the other.
            memoryCache.put(key, entry);
            diskCache.put(key, entry);
        }
    }

    @Override
    public void initialize() {
        diskCache.initialize();
    }

    public void invalidate(String key, boolean fullExpire) {
        // The memory copy is changed in place: softTtl 0 marks it for refresh, and with
        // fullExpire, ttl 0 also makes it expired.
        Entry entryInMemCache = memoryCache.get(key);
        if (entryInMemCache != null) {
            entryInMemCache.softTtl = 0;
            if (fullExpire) {
                entryInMemCache.ttl = 0;
            }
        }

        diskCache.invalidate(key, fullExpire);
    }

    @Override
    public void remove(String key) {
        synchronized (memoryCache) {
            memoryCache.remove(key);
        }
        diskCache.remove(key);
    }

    @Override
    public void clear() {
        synchronized (memoryCache) {
            memoryCache.evictAll();
        }
        diskCache.clear();
    }
}
