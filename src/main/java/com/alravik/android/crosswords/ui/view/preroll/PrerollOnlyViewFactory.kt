/*
 * Flutter view factory for the preroll-only view. Callers set isEmbedded and adConfig, then call
 * assembleAdUrl, which fills adUrl and a9VideoUuid. create passes the values current at that
 * moment into a new PrerollOnlyView and keeps it in prerollOnlyContainer. Values changed after
 * create do not reach a view that already exists.
 */
package com.alravik.android.crosswords.ui.view.preroll

import android.app.Activity
import android.content.Context
import com.alravik.android.ads.AdParams
import com.alravik.android.ads.AdUtility
import com.alravik.android.configuration.entities.AdConfiguration
import com.alravik.android.extensions.isSystemNightModeEnabled
import com.alravik.android.subscriptions.SubscriptionManager
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/** Builds the view that only plays the games' preroll ad, with the ad values set before create. */
class PrerollOnlyViewFactory(
    private val messenger: BinaryMessenger,
    private val activity: Activity?,
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    /**
     * Holds only the most recently created view; each create replaces it.
     */
    var prerollOnlyContainer: PrerollOnlyView? = null
    var isEmbedded = false
    /**
     * While this is empty, a created view dismisses at once without playing an ad.
     */
    var adUrl = ""
    var a9VideoUuid = ""
    var adConfig: AdConfiguration? = null

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView =
        PrerollOnlyView(context, activity, messenger, isEmbedded, adUrl, a9VideoUuid).also { prerollOnlyContainer = it }

    /** Without adConfig nothing changes. */
    fun assembleAdUrl(context: Context) {
        val config = adConfig ?: return
        // Targeting values for the games page: the reader's ids, the page content URL and whether
        // night mode is on.
        val params = AdParams.MutableBuilder(context)
            .setQqid(SubscriptionManager.getGupUser(context)?.commaSeparatedQqid)
            .setPageType(AdUtility.PageType.GAMES)
            .setUserGuid(SubscriptionManager.getAnonymousId(context))
            .setContentUrl("https://puzzles.example/")
            .setIsNightMode(context.isSystemNightModeEnabled())
            .build()
        a9VideoUuid = config.a9slotUuidVideo ?: ""
        adUrl = AdUtility.getPrerollAd(context, config, "entertainment/games/crossword", "preroll", params)
    }
}
