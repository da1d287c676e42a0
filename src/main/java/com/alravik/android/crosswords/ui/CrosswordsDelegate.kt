/*
 * Hosts a crossword game inside a Flutter engine and follows the host's lifecycle.
 * configureFlutterEngine builds two native view factories and registers them with the engine under
 * fixed ids. It then builds a channel helper that receives the same Adjust settings, ad URL and
 * user id. Lifecycle callbacks forward pause, resume and destroy to the factories' containers and
 * add or remove the helper's subscription tracker. They reach those objects only after the engine
 * has been configured. A user id, taken from the callback at construction or passed back by the
 * helper, starts watching subscription data and tells the helper when the account changes.
 */
package com.alravik.android.crosswords.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.adjust.sdk.Adjust
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.crosswords.ui.view.CrossowrdPuzzleViewFactory
import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleViewModel
import com.alravik.android.crosswords.ui.view.preroll.PrerollOnlyViewFactory
import com.alravik.android.news.core.analytics.AnalyticsGateway
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.subscriptions.SubscriptionRepository
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase
import com.alravik.android.subscriptions.domain.GupRepository
import com.alravik.android.utils.CompatibilityUtility
import com.alravik.android.utils.StringTags

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import io.flutter.embedding.engine.FlutterEngine

/**
 * The host and dataCallback come from the assisted factory for each screen; all other dependencies
 * come from the injection graph.
 */
class CrosswordsDelegate @AssistedInject constructor(
    @Assisted private val host: Host,
    @Assisted private val dataCallback: DataCallback?,

    private val subscriptionRepository: SubscriptionRepository,
    private val analyticsService: IAnalyticsService?,
    private val analyticsGateway: AnalyticsGateway,
    private val gupRepository: GupRepository,
    private val buildUserBaseUrlUseCase: BuildUserBaseUrlUseCase,
    private val buildUserDataUrlUseCase: BuildUserDataUrlUseCase
) : DefaultLifecycleObserver {

    interface Host : LifecycleOwner {
        val activity: Activity
        val context: Context
        val isTabbed: Boolean
    }

    /**
     * The puzzle factory reads and writes viewModel through lambdas, so it always sees the
     * callback's current value rather than the one present at setup.
     */
    interface DataCallback {
        var uaid: String?
        var viewModel: CrosswordPuzzleViewModel?
    }

    /**
     * isAdjustEnabled gates the Adjust pause and resume calls below; adUrl stays empty until
     * handleExtras finds a URL extra.
     */
    private var isAdjustEnabled = true
    private var adjustEventTokens = mapOf<String, String>()
    private var adUrl = ""

    /**
     * These stay null until configureFlutterEngine runs, and every use below goes through safe
     * calls, so lifecycle forwarding does nothing before then.
     */
    private var puzzleViewFactory: CrossowrdPuzzleViewFactory? = null
    private var prerollOnlyViewFactory: PrerollOnlyViewFactory? = null
    private var crosswordChannelHelper:CrosswordChannelHelper? = null

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * If the callback already holds a user id, observation starts here, before any helper exists,
     * and account changes are skipped until the helper is created.
     */
    init {
        dataCallback?.uaid?.let { initFeatureUserLiveData(it) }
    }

    /**
     * Both factories share the engine's binary messenger, and the puzzle factory gets the Adjust
     * flag and tokens as they are at this moment. handleExtras runs last so it can write the ad
     * URL and video id into the factories just created.
     */
    fun configureFlutterEngine(flutterEngine: FlutterEngine, extras: Bundle?) {
        puzzleViewFactory = CrossowrdPuzzleViewFactory(
            isAdjustEnabled,
            adjustEventTokens,
            flutterEngine.dartExecutor.binaryMessenger,
            { dataCallback?.viewModel },
            { dataCallback?.viewModel = it },
            host.activity
        )

        flutterEngine
            .platformViewsController
            .registry
            .registerViewFactory(PUZZLE_VIEW_ID, puzzleViewFactory!!)

        prerollOnlyViewFactory = PrerollOnlyViewFactory(
            flutterEngine.dartExecutor.binaryMessenger,
            host.activity)

        flutterEngine
            .platformViewsController
            .registry
            .registerViewFactory(PREROLL_ONLY_VIEW_ID, prerollOnlyViewFactory!!)

        // initFeatureUserLiveData is passed as a reference, so the helper can start subscription
        // observation once it learns a user id.
        crosswordChannelHelper  = CrosswordChannelHelper(
            puzzleViewFactory!!,
            prerollOnlyViewFactory!!,
            host.isTabbed,
            isAdjustEnabled,
            adjustEventTokens,
            adUrl,
            dataCallback?.uaid,
            ::initFeatureUserLiveData,
            analyticsGateway,
            gupRepository,
            buildUserBaseUrlUseCase,
            buildUserDataUrlUseCase,
            flutterEngine,
            host.context)

        handleExtras(extras)
    }

    /**
     * Observes with the host as lifecycle owner, so observation ends when the host is destroyed.
     * If the repository returns null, nothing is observed. Each call registers a new observer.
     */
    internal fun initFeatureUserLiveData(uaid: String) {
        dataCallback?.uaid = uaid
        val userLiveData = subscriptionRepository.getGupUserLiveDataForFeature(uaid)

        userLiveData?.observe(host) {
            crosswordChannelHelper?.accountChange()
        }
    }

    /**
     * Re-applies the portrait lock only when the screen leaves multi-window mode.
     */
    fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        if (!isInMultiWindowMode) {
            CompatibilityUtility.forcePortraitOrientationOnSmallAndNormal(host.activity)
        }
    }

    /**
     * The tracker is added only if the helper exists, so configureFlutterEngine must run before
     * this callback for subscription tracking to start.
     */
    override fun onCreate(owner: LifecycleOwner) {
        CompatibilityUtility.forcePortraitOrientationOnSmallAndNormal(host.activity)

        analyticsService?.trackGenericEvent("crosswords", host.context)
        crosswordChannelHelper?.let { SubscriptionManager.addTracker(it.subscriptionTracker) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        puzzleViewFactory?.crosswordContainer?.onDestroy()
        prerollOnlyViewFactory?.prerollOnlyContainer?.onDestroy()
        crosswordChannelHelper?.let { SubscriptionManager.removeTracker(it.subscriptionTracker) }
    }

    override fun onPause(owner: LifecycleOwner) {
        puzzleViewFactory?.crosswordContainer?.onPause()
        prerollOnlyViewFactory?.prerollOnlyContainer?.onPause()
        if (isAdjustEnabled) {
            Adjust.onPause()
        }
    }

    /**
     * The puzzles-opened event is sent on every resume, not only on the first open.
     */
    override fun onResume(owner: LifecycleOwner) {
        analyticsService?.setScreenName("Crosswords")
        analyticsService?.gaScreenView(host.context, null, null, null, "games", null, null)

        crosswordChannelHelper?.sendPuzzlesOpenedEvent()

        puzzleViewFactory?.crosswordContainer?.onResume()
        prerollOnlyViewFactory?.prerollOnlyContainer?.onResume()

        if (isAdjustEnabled) {
            Adjust.onResume()
        }
    }

    /**
     * Ad settings change only when a URL extra is present, and a missing A9 video id then becomes
     * an empty string. An absent or non-map token extra leaves the current tokens unchanged.
     */
    fun handleExtras(bundle: Bundle?) {
        if (bundle?.getString(StringTags.URL) != null) {
            adUrl = bundle.getString(StringTags.URL) ?: ""
            val a9VideoUuid = bundle.getString("A9_VIDEO_UUID") ?: ""
            puzzleViewFactory?.adUrl = adUrl
            puzzleViewFactory?.a9VideoUuid = a9VideoUuid
            prerollOnlyViewFactory?.adUrl = adUrl
            prerollOnlyViewFactory?.a9VideoUuid = a9VideoUuid
        }
        val eventTokens = bundle?.getSerializable("ADJUST_TOKENS") as? Map<String, String>
        if (eventTokens != null) {
            isAdjustEnabled = true
            adjustEventTokens = eventTokens
        }
    }

    /**
     * These strings are the view types the Flutter side uses to create the two native views, so
     * they must match on both sides.
     */
    private companion object {
        @Deprecated("") const val PUZZLE_VIEW_ID = "CrosswordPuzzleView"
        @Deprecated("") const val PREROLL_ONLY_VIEW_ID = "CrosswordPrerollOnlyView"
    }
}
