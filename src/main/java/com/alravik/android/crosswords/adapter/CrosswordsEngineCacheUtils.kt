/*
 * Removes the Flutter engine cached as "cached_puzzles_engine" from the global FlutterEngineCache.
 */
package com.alravik.android.crosswords.adapter

import com.alravik.android.FlutterEngineCacheUtils

import io.flutter.embedding.engine.FlutterEngineCache

class CrosswordsEngineCacheUtils : FlutterEngineCacheUtils {
    override fun clearCache() {
        FlutterEngineCache
            .getInstance()
            .remove("cached_puzzles_engine")
    }
}
