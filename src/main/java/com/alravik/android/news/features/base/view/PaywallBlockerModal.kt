/*
 * A full-screen modal that shows the paywall as a blocker and, when ad pass is switched on, offers
 * to unlock the article by watching a preroll video ad. Construction inflates the layout, binds
 * the views and then calls setupAdPass. setupAdPass sizes the player, picks where the offer sits
 * and wires the close, subscribe and view-ad buttons. Tapping view ad swaps the paywall views for
 * the player views, builds ad parameters from content and starts an ImaPlayer. Completion marks
 * the article as viewed and empties the modal, while close or an ad error goes back to the
 * paywall. The host should set content before the ad is requested and forward pause, resume and
 * destroy from its own lifecycle.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.media3.ui.PlayerView
import com.alravik.android.ads.AdParams
import com.alravik.android.ads.AdUtility
import com.alravik.android.configuration.entities.FireflyConfig
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.imaPlayer.ImaPlayer
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.Html
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.RemoteConfig
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.onboarding.RippleButton
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.extensions.findActivity
import com.alravik.android.utils.GeneralUtilities
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

class PaywallBlockerModal
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    // Parsed as HTML in init and again for the top variant, so that the bold lead-in and the line
    // break render in whichever text view is current.
    private val notReadyTextHtml = "<strong>Not ready to subscribe?</strong> Unlock this article by <br>watching an ad instead."

    private var paywallLayout: ViewGroup
    // Declared var because setupAdPass may rebind this field and viewAdButton to their top variant
    // views; every later visibility change acts on whichever pair is current.
    private var notReadyText: TextView
    private var viewAdButton: RippleButton
    private var videoContainer: ConstraintLayout
    private var backgroundView: View
    // Stays null until view ad is first tapped, and each tap replaces it with a new player; pause,
    // resume and destroy do nothing while it is null.
    private var imaPlayer: ImaPlayer? = null

    val paywallView: PaywallView
    val header: LinearLayout
    private val playerView: PlayerView
    val divider: View
    private val subscribeText: TextView
    private val subscribeButton: RippleButton
    val closeButton: ImageView
    // Read only when an ad is requested; if it is null, the ad is built without cst, exclusions,
    // section or URL, and completion records no viewed id.
    var content: Content? = null

    // setupAdPass must run after every view is bound, because it reads layout params and attaches
    // listeners to these fields.
    init {
        inflate(context, R.layout.paywall_blocker_modal, this)
        paywallView = findViewById(R.id.paywall_view)
        paywallView.isBlocker = true
        notReadyText = findViewById(R.id.not_ready_text)
        viewAdButton = findViewById(R.id.paywall_view_ad)
        paywallLayout = findViewById(R.id.paywall_blocker)
        header = findViewById(R.id.header)
        playerView = findViewById(R.id.player_view)
        divider = findViewById(R.id.divider)
        subscribeText = findViewById(R.id.subscribe_text)
        subscribeButton = findViewById(R.id.subscribe_button)
        videoContainer = findViewById(R.id.video_container)
        backgroundView = findViewById(R.id.background)
        closeButton = findViewById(R.id.close)
        notReadyText.text = Html.fromHtml(notReadyTextHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)

        setupAdPass()
    }

    fun pause() {
        imaPlayer?.setPlayPause(false)
    }

    fun resume() {
        // Playback restarts only while the ad player is on screen, so resuming the host never
        // starts a player hidden behind the paywall.
        if (playerView.visibility == View.VISIBLE) {
            imaPlayer?.setPlayPause(true)
        }
    }

    fun destroy() {
        imaPlayer?.release()
    }

    /**
     * Closing the ad and an ad error end the same way: the player is released before the paywall
     * and the ad offer are shown again, the player views are hidden, and on tablets the
     * orientation lock applied before playback is undone.
     */
    private fun returnToPaywall() {
        destroy()
        paywallView.visibility = View.VISIBLE
        notReadyText.visibility = View.VISIBLE
        viewAdButton.visibility = View.VISIBLE
        header.visibility = View.GONE
        playerView.visibility = View.GONE
        divider.visibility = View.GONE
        subscribeText.visibility = View.GONE
        subscribeButton.visibility = View.GONE
        videoContainer.visibility = View.GONE
        if (context.resources.getBoolean(R.bool.isTablet)) {
            context.findActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    // When the paywall model shows the register-for-more option, the ad offer is hidden. This can
    // only hide the offer, because its visibility was already set in init.
    fun setData(viewModel: ViewModel) {
        paywallView.setData(viewModel.paywallViewModel)
        if (viewModel.paywallViewModel?.registerForMoreVisible == true) {
            notReadyText.visibility = View.GONE
            viewAdButton.visibility = View.GONE
        }
    }

    fun setInteractionHandler(interactionHandler: PaywallView.InteractionHandler) {
        paywallView.setInteractionHandler(interactionHandler)
    }

    private fun setupAdPass() {
        val context = context
        // Ad pass stays off if app config disables it or the remote variant is control; both offer
        // views are hidden and no button listeners are attached at all.
        if (!ApplicationConfiguration.getAppConfig().adPassEnabled || RemoteConfig.adPassTestVariant == RemoteConfig.adPassVariantControl) {
            notReadyText.visibility = View.GONE
            viewAdButton.visibility = View.GONE
            return
        }

        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        display.getMetrics(displayMetrics)

        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        // The shorter screen side is used so that the player fits in either orientation.
        val min = if (height >= width) width else height

        val playerLayoutParams = playerView.layoutParams
        // For example, min 1080 gives a width of 972. Integer division then gives 972 / 16 = 60
        // and a height of 540, slightly under the exact 16:9 value of 546.75.
        playerLayoutParams.width = (min * 0.9).roundToInt()
        playerLayoutParams.height = (playerLayoutParams.width / 16) * 9

        if (context.resources.getBoolean(R.bool.isTablet)) {
            val layoutParams = paywallLayout.layoutParams as LayoutParams
            layoutParams.gravity = Gravity.CENTER
        }

        // In the top variant the default offer views are hidden and the fields are rebound to the
        // top views. The listeners below then attach to the top button, not the default one.
        if (RemoteConfig.adPassTestVariant == RemoteConfig.adPassVariantTop) {
            notReadyText.visibility = View.GONE
            viewAdButton.visibility = View.GONE

            notReadyText = findViewById(R.id.not_ready_text_top)
            viewAdButton = findViewById(R.id.paywall_view_ad_top)

            notReadyText.visibility = View.VISIBLE
            viewAdButton.visibility = View.VISIBLE
            notReadyText.text = Html.fromHtml(notReadyTextHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // The terminate event is logged only if a player was created. It carries the player's
        // status, size and completion, and its position divided by 1000.
        closeButton.setOnClickListener {
            imaPlayer?.let {
                AnalyticsUtility.gaVideoTerminate(context, null, it.playerStatus, it.adName, "app-adpass", it.videoSize, it.completionPercent, it.currentPosition / 1000, imaPlayer?.playlist)
            }

            returnToPaywall()
        }

        // The ad is paused before the subscribe flow starts. Fixed analytics values and the
        // button's label go to the paywall's interaction handler.
        subscribeButton.setOnClickListener {
            pause()
            paywallView.binding.interactionHandler?.onSubscribeClicked(
                    "articlesnippet",
                    false,
                    "subscribe_prompt",
                    "roadblock_day_pass",
                    "paywall-premium",
                    subscribeButton.text)
        }

        // Hides the paywall and offer, shows the header, player, divider and subscribe prompt,
        // then requests and plays the preroll ad.
        viewAdButton.setOnClickListener {
            paywallView.visibility = View.GONE
            notReadyText.visibility = View.GONE
            viewAdButton.visibility = View.GONE
            header.visibility = View.VISIBLE
            playerView.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE
            subscribeText.visibility = View.VISIBLE
            subscribeButton.visibility = View.VISIBLE
            videoContainer.visibility = View.VISIBLE

            val appConfig = ApplicationConfiguration.getAppConfig(context)
            val adConfiguration = appConfig.adConfiguration
            val cst = content?.cst
            val adId = AdUtility.getFullAdId(context, adConfiguration, "preroll", cst)
            val videoConfig = ImaPlayer.VideoPrebidConfig(appConfig.ads, adId, appConfig.siteCode, cst)

            // The qqid is empty when there is no GUP user.
            val qqid = if (SubscriptionManager.getGupUser(context) != null) SubscriptionManager.getGupUser(context)!!.commaSeparatedQqid else ""
            // A mutable set removes duplicate exclusions and keeps their first-seen order before
            // they are comma-delimited into the category value.
            val exclusionSet = mutableSetOf<String>()
            content?.let {
                if (it.exclusions != null) {
                    exclusionSet.addAll(it.exclusions)
                }
            }
            val exclusions = exclusionSet.toTypedArray()

            val categories = GeneralUtilities.commaDelimit(*exclusions)
            val section = content?.classification?.section

            val adParams = AdParams.MutableBuilder(context!!)
                    .setQqid(qqid)
                    .setPageType(AdUtility.PageType.STORY)
                    .setFrontAssignment(section)
                    .setAbTestVariant(RemoteConfig.variantsAssigned("|"))
                    .setCst(content?.cst)
                    .setSsts(content?.classification)
                    .setCategoryValue(categories)
                    .setIsNightMode(PreferencesManager.getNightModeEnabled(context))
                    .setContentUrl(content?.url)
                    .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
                    .setLastActiveTimestamp(PreferencesManager.getLastActivityTimestamp(context))
                    .setTestUserTraitsPair(PreferencesManager.getTestUserTraitEnabled(context))
                    .setSubscriberStatus(SubscriptionManager.getLicenseDFP(context))
                    .setUserGuid(SubscriptionManager.getAnonymousId(context))
                    .setPlayerType("app-adpass")
                    .build()

            val size = Point()
            // Reuses the display taken in setupAdPass, and passes its size to ImaPlayer as the
            // player dimensions.
            display.getSize(size)
            val adTag = AdUtility.getPrerollAd(context, adConfiguration, content?.cst, "preroll", adParams)

            // Keep the current orientation on tablets while the ad plays
            if (context?.resources!!.getBoolean(R.bool.isTablet)) {
                (context!!.findActivity()).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            }

            // A new player is built on every tap; after close or error the previous one has
            // already been released by returnToPaywall.
            imaPlayer = ImaPlayer(context.findActivity(),
                              "app-adpass",
                              size.x,
                              size.y,
                    resources.getBoolean(R.bool.isUsat),
                    resources.getString(R.string.comscore_c3_value),
                    resources.getString(R.string.app_name),
                    appConfig.website,
                    videoConfig)
            imaPlayer!!.setPageContentUrl(content?.url ?: "")
            
            // Player init and the completion and error callbacks are set only once the ad sources
            // are initialised, so they always act on this player.
            imaPlayer?.initializeAdSources(adConfiguration?.a9slotUuidVideo, adTag) {
                imaPlayer?.playerStatus = "playerStatus"
                imaPlayer?.init(playerView, null, false, true)

                // Completion logs the ad pass, stores the content id as viewed premium content,
                // removes every child view so the modal is left empty, releases the player and
                // restores sensor orientation on tablets.
                imaPlayer?.setCompleteCallback {
                    AnalyticsUtility.gaRoadblockAdPass(context, "roadblock_ad_pass")
                    content?.let {
                        PreferencesManager.addViewedPremiumContentId(context, it.id)
                    }
                    removeAllViews()
                    destroy()
                    if (context?.resources!!.getBoolean(R.bool.isTablet)) {
                        (context!!.findActivity()).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }
                }
                // An ad error ends the same way as tapping close, except that no terminate event
                // is logged.
                imaPlayer?.setErrorCallback {
                    returnToPaywall()
                }
            }
        }
    }

    // Holds only the paywall model that setData passes on to the paywall view; the mapper below
    // decides whether the article is treated as premium or metered.
    class ViewModel {
        var paywallViewModel: PaywallView.ViewModel? = null

        class Mapper {
            companion object {
                @JvmStatic
                fun map(
                    fireflyConfig: FireflyConfig?,
                    isPremiumContent: Boolean,
                    isRegistrationRequired: Boolean,
                    isMeteredContent: Boolean,
                    context: Context,
                    contentType: String?): ViewModel {

                    val viewModel = ViewModel()

                    // For example, metered content with an ASSET paywall type is handled as
                    // premium, giving "paywall-premium" and "premium". Metered content with
                    // another type or a null config gives "articleRoadblockMetered" and "metered".
                    val isPremium = isPremiumContent || (isMeteredContent && fireflyConfig?.paywallType == FireflyConfig.PayWallType.ASSET)
                    val paywallView = if (isPremium) "paywall-premium" else "articleRoadblockMetered"
                    val paywallAssignment = if (isPremium) "premium" else "metered"

                    // "articlesnippet" and false are fixed here, and the same two values are
                    // passed when subscribe is tapped during the ad.
                    viewModel.paywallViewModel = PaywallView.ViewModel.Mapper.map(fireflyConfig,
                            SubscriptionManager.isLoggedIn(context),
                            "articlesnippet",
                            false,
                            isPremium,
                            isRegistrationRequired,
                            Utils.hasUsedRegistrationViews(context),
                            context,
                            paywallView,
                            paywallAssignment,
                            contentType)

                    return viewModel
                }
            }
        }
    }
}
