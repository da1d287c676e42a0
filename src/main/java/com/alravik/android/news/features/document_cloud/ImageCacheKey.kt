/*
 * Identifies a cached preview by URL and size, so each dimension pair is cached separately.
 */
package com.alravik.android.news.features.document_cloud

data class ImageCacheKey(val url: String, val width: Int, val height: Int)
