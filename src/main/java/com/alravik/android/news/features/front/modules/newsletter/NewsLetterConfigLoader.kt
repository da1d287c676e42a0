package com.alravik.android.news.features.front.modules.newsletter

import android.content.Context
import android.util.Log
import com.alravik.android.configuration.impl.NewsLetterConfig
import com.alravik.android.content.Parser
import com.alravik.android.core_networking.ContentRetriever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the newsletter list (the same shape as the dynamic config's newsletter block) from a URL. */
object NewsLetterConfigLoader {
    private const val TAG = "NewsLetterConfigLoader"

    /** The parsed newsletters, or null when the URL is empty or the load or parse fails. */
    suspend fun load(context: Context, url: String?): List<NewsLetterConfig>? {
        if (url.isNullOrEmpty()) return null
        return withContext(Dispatchers.IO) {
            try {
                val response = ContentRetriever.getGeneralService().loadRawDirect(url, emptyMap())
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    null
                } else {
                    val map = body.use { Parser.untypedObjectMapper.readValue(it.byteStream(), Map::class.java) }
                    NewsLetterConfig.transform(map)
                }
            } catch (e: Exception) {
                Log.w(TAG, "newsletter config not loaded from $url", e)
                null
            }
        }
    }
}
