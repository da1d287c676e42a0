/*
 * A contract with a single clearCache call; implementations are supplied to Dagger optionally
 * through FlutterCacheModule.
 */
package com.alravik.android

interface FlutterEngineCacheUtils {

    fun clearCache()

}
