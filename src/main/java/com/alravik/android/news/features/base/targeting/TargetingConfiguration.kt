/*
 * Keeps one process-wide targeting configuration and defines the request and response types for
 * adding targeted inline modules to a news list. getTargetingConfig loads the cached instance on
 * first use: it reads the JSON through ContentRetriever with a file name and a raw resource,
 * parses it with TargetingConfigurationImpl.transform and stores the result in the companion.
 * setTargetingConfig can replace the cached instance or clear it, and clearing it makes the next
 * get reload. Implementations of mapInlineModules insert items into the request's list and return
 * the positions they used.
 */
package com.alravik.android.news.features.base.targeting

import android.content.Context
import android.util.Log
import com.alravik.android.content.PostProcessable
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.exceptions.InvalidEntityException
import com.alravik.android.news.R
import com.alravik.android.news.features.base.news.NewsListViewModel.NewsListItem
import java.io.Serializable

abstract class TargetingConfiguration : Serializable, PostProcessable {

    /**
     * Both lateinit fields must be set before mapInlineModules reads them, or the read throws
     * UninitializedPropertyAccessException; listItems is mutable because inlines are inserted into
     * it in place.
     */
    class IncludeInlinesRequest {
        lateinit var module: NavModule
        lateinit var listItems:  MutableList<NewsListItem>
    }

    /**
     * In TargetingConfigurationImpl, listItems is the request's own list object after insertion,
     * not a copy.
     */
    class IncludeInlinesResponse {
        lateinit var positions: List<Int>
        lateinit var listItems:  List<NewsListItem>
    }

    abstract fun mapInlineModules(context: Context, request: IncludeInlinesRequest, isHp4uTopStories: Boolean): IncludeInlinesResponse

    companion object {
        /**
         * Null means the next getTargetingConfig call will try to load from the file again.
         */
        @JvmStatic
        var targetingConfiguration: TargetingConfiguration? = null

        @JvmStatic
        var remoteConfigLoaded: Boolean = false
        @JvmStatic
        val version = 1.1
        @JvmStatic
        val serialVersionUID = 5539269169850890571L

        /**
         * Returns the same path for every context.
         */
        @JvmStatic
        fun getFileName(context: Context): String {
            return "/targeting_config.json"
        }

        @JvmStatic
        fun setTargetingConfig(config: TargetingConfiguration?) {
            targetingConfiguration = config;
        }

        @JvmStatic
        fun getTargetingConfig(context: Context, postProcess: Boolean = true): TargetingConfiguration? {
            if (targetingConfiguration == null) {
                Log.d("TargetingConfiguration", "TargetingConfiguration is null, reloading")
                // If this returns null, the cache stays null, so each later call tries the load
                // again.
                val elements: Map<String, Any>? = ContentRetriever.getUntyped(context, getFileName(context), R.raw.targeting_config)
                elements?.let {
                    try {
                        // On an InvalidEntityException, the stack trace is printed and the cache
                        // stays null, so the caller gets null.
                        targetingConfiguration = TargetingConfigurationImpl(context).transform(elements);
                    } catch (invalidEntityException: InvalidEntityException) {
                        invalidEntityException.printStackTrace()
                    }
                }
            }

            // Runs on every call with the default flag; TargetingConfigurationImpl filters its
            // modules only on the first call.
            if (postProcess) {
                targetingConfiguration?.postProcess()
            }

            return targetingConfiguration;
        }

        @JvmStatic
        fun getTargetingConfig(context: Context): TargetingConfiguration? {
            return getTargetingConfig(context, true)
        }

        @JvmStatic
        fun isRemoteConfigLoaded(): Boolean {
            return remoteConfigLoaded
        }

    }

}
