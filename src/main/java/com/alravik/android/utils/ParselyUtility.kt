/*
 * Keeps the site id given to initialize, and drops page views until it is set. Each accepted view
 * is logged and stored as the last page view. Front and topics URLs use the site id as host.
 * Pausing sets a flag that makes the next resume report the content again. Video calls only log.
 */
package com.alravik.android.utils

import android.app.Application
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Video
import timber.log.Timber

/**
 * Holders of this type can only pause tracking, not report views.
 */
interface IParselyUtility {
    fun pause()
}

/**
 * Parse.ly page and video tracking. The SDK is not part of the app: the page views and the video
 * being watched are logged, and [lastPageView] keeps the last URL reported.
 */
object ParselyUtility : IParselyUtility {
    private const val TAG = "ParselyUtility"
    private var siteId: String? = null
    /**
     * Set by pause and cleared by any reported page view, so resume re-reports at most once per
     * pause.
     */
    private var paused = false
    var lastPageView: String? = null
        private set

    @JvmStatic
    fun initialize(application: Application, siteId: String, appName: String) {
        this.siteId = siteId
        Timber.tag(TAG).d("initialized for %s (%s)", siteId, appName)
    }

    @JvmStatic
    fun myTopicsUrl(): String = "https://${siteId.orEmpty()}/mytopics/"

    @JvmStatic
    fun trackPageView(url: String?) {
        // A rejected view leaves both paused and lastPageView as they were.
        if (siteId == null || url.isNullOrEmpty()) return
        paused = false
        lastPageView = url
        Timber.tag(TAG).d("page view %s", url)
    }

    @JvmStatic
    fun trackPageView(content: Content?) = trackPageView(content?.url)

    /**
     * The module name becomes the only path segment, ending with a slash; a null module reports
     * nothing and returns null.
     */
    @JvmStatic
    fun trackFront(module: NavModule?) = module?.let { trackPageView("https://${siteId.orEmpty()}/${it.name}/") }

    @JvmStatic
    fun resume(content: Content?) {
        // Without an earlier pause, resume reports nothing, so a plain resume does not count the
        // page twice.
        if (paused) trackPageView(content)
    }

    override fun pause() {
        paused = true
    }

    @JvmStatic
    fun onVideoPlaying(video: Video?) = Timber.tag(TAG).d("video playing %s", video?.id)

    @JvmStatic
    fun onVideoPause() = Timber.tag(TAG).d("video paused")
}
