/*
 * Flutter platform view that shows only a preroll video ad. On construction it either sets up an
 * ImaPlayer in the inflated layout, or dismisses at once when there is no activity, no ad URL, or
 * ads are not allowed. Dismissal releases the player and sends dismissPrerollAdBanner over the
 * crossword channel. This happens when the ad completes, or on resume once ads are no longer
 * allowed.
 */
package com.alravik.android.crosswords.ui.view.preroll

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.alravik.android.crosswords.R
import com.alravik.android.crosswords.databinding.CrosswordPrerollOnlyViewBinding
import com.alravik.android.crosswords.ui.view.CrosswordPuzzleView
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.imaPlayer.ImaPlayer
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.Network
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

/**
 * Plays the preroll ad when the user may see ads, under the same rules as the puzzle view, and
 * tells the game module to dismiss it once it ends or when there is none.
 */
class PrerollOnlyView(
    private val context: Context,
    activity: Activity?,
    messenger: BinaryMessenger,
    private val isEmbedded: Boolean,
    adUrl: String,
    a9VideoUuid: String,
) : PlatformView {
    private val binding = CrosswordPrerollOnlyViewBinding.inflate(LayoutInflater.from(context))
    private val channel = MethodChannel(messenger, CrosswordPuzzleView.CROSSWORD_CHANNEL)
    /**
     * Null until the ad is set up and again after release; onPause and onResume do nothing while
     * it is null.
     */
    private var imaPlayer: ImaPlayer? = null

    init {
        if (activity != null && adUrl.isNotEmpty() && adAllowed()) {
            val metrics = context.resources.displayMetrics
            val player = ImaPlayer(activity, "standalone", metrics.widthPixels, metrics.heightPixels,
                false, null, context.getString(R.string.app_name))
            imaPlayer = player
            player.setPageContentUrl("https://puzzles.example/")
            // The player is bound to the view, muted and hooked to dismissal only inside this
            // callback, after the ad sources are initialised.
            player.initializeAdSources(a9VideoUuid, adUrl) {
                player.playerStatus = "click to play"
                player.init(binding.playerView, null, false, true)
                player.mute()
                player.setCompleteCallback { dismiss() }
            }
        } else {
            dismiss()
        }
    }

    /**
     * Ads are allowed only with a network connection and without ad-free or puzzle feature access.
     * Views that are not embedded also require the reader to have no general access; embedded
     * views skip that check.
     */
    private fun adAllowed() = Network.isNetworkAvailable(context) &&
        !SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id) &&
        (isEmbedded || !SubscriptionManager.hasAccess(context)) &&
        !SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.Puzzle.id)

    private fun dismiss() {
        imaPlayer?.release()
        imaPlayer = null
        channel.invokeMethod("dismissPrerollAdBanner", null)
    }

    fun onPause() {
        imaPlayer?.setPlayPause(false)
    }

    /**
     * Rechecks the ad rules on resume and dismisses instead of resuming if they now fail.
     */
    fun onResume() {
        val player = imaPlayer ?: return
        if (adAllowed()) player.resumeAd() else dismiss()
    }

    /**
     * Releases the player without notifying the game module, unlike dismiss().
     */
    fun onDestroy() {
        imaPlayer?.release()
        imaPlayer = null
    }

    override fun getView(): View = binding.root

    override fun dispose() = onDestroy()
}
