/*
 * Bridges an embedded Flutter games module to the native Android app over seven method channels
 * that cover account, store, config, privacy, analytics, router and browser calls. All handlers
 * are registered in init, so the helper must be constructed with a live engine before Dart code
 * calls any channel. Config calls from Dart set up Adjust, ads and the SubscriptionManager. The
 * subscription tracker then feeds account events back to Dart through one pending reply. Adjust
 * tracking depends on the mutable isAdjustEnabled and adjustEventTokens fields and on purchase
 * timestamps kept in PreferencesManager, which trackSubscriptionDuration turns into day-count
 * milestone events.
 */
package com.alravik.android.crosswords.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.alravik.android.ads.ConsentService
import com.alravik.android.ads.ui.ConsentActivity
import com.alravik.android.configuration.entities.AdConfiguration
import com.alravik.android.configuration.impl.AdConfigurationImpl
import com.alravik.android.content.utils.prefs.PreferencesManager
import com.alravik.android.crosswords.R
import com.alravik.android.crosswords.ui.activity.ActivityDeepLink
import com.alravik.android.crosswords.ui.view.CrossowrdPuzzleViewFactory
import com.alravik.android.crosswords.ui.view.preroll.PrerollOnlyViewFactory
import com.alravik.android.crosswords.utils.PreferencesManager as CrosswordPreferencesManager
import com.alravik.android.exceptions.InvalidEntityException
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.core.analytics.AnalyticsGateway
import com.alravik.android.subscriptions.PurchaseReceipt
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.subscriptions.SubscriptionTracker
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase
import com.alravik.android.subscriptions.domain.GupRepository
import com.alravik.android.utils.AgeSignalUtils
import com.alravik.android.utils.GeneralUtilities
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.Calendar

/**
 * isAdjustEnabled and adjustEventTokens are vars because setAdjustConfig replaces them with values
 * sent from Dart. uaid is a var because initSubscriptionManager overwrites it on the embedded
 * path, which also calls uaidInitialized with the new value. The engine and context are used only
 * during construction, to create the channels and to capture the context in every handler.
 */
class CrosswordChannelHelper(
    val puzzleViewFactory: CrossowrdPuzzleViewFactory,
    val prerollOnlyViewFactory: PrerollOnlyViewFactory,
    val isTabbed: Boolean,
    var isAdjustEnabled: Boolean,
    var adjustEventTokens: Map<String, String>,
    val adUrl: String,
    var uaid: String?,
    val uaidInitialized: (String) -> Unit,
    val analyticsGateway: AnalyticsGateway,
    val gupRepository: GupRepository,
    val buildUserBaseUrlUseCase: BuildUserBaseUrlUseCase,
    val buildUserDataUrlUseCase: BuildUserDataUrlUseCase,
    flutterEngine: FlutterEngine,
    context: Context
) {
    /**
     * Every channel shares the engine's binary messenger and is named by a companion constant, so
     * the Dart side must use exactly the same channel names.
     */
    private val accountMethodChannel: MethodChannel =
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, ACCOUNT_CHANNEL)
    private val storeMethodChannel: MethodChannel =
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, STORE_CHANNEL)
    private val configMethodChannel: MethodChannel =
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CONFIG_CHANNEL)
    private val privacyMethodChannel: MethodChannel =
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, PRIVACY_CHANNEL)
    private val analyticsMethodChannel: MethodChannel =
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, ANALYTICS_CHANNEL)
    private val routerMethodChannel: MethodChannel =
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, ROUTER_CHANNEL)
    private val openUrlMethodChannel: MethodChannel =
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, OPEN_BROWSER_CHANNEL)
    /**
     * Holds the deferred reply for signIn, signOut or createAccount until a tracker callback
     * answers it. Only one reply is held at a time, and a newer call replaces it.
     */
    var accountMethodChannelResult: MethodChannel.Result? = null
    /**
     * Reassigned on every store channel call before the method is dispatched.
     */
    private var storeMethodChannelResult: MethodChannel.Result? = null

    /**
     * Used by ageStatusCheck when Dart passes no string argument.
     */
    private val ageBlockerTextDefault: String =
        "This app is available in your state only to users who are 18 years of age or older. " +
                "Based on age information received from your app store account, access to this app and its features is blocked. " +
                "If you believe this is an error, please check your age settings in the app store or contact the app store’s support for assistance."

    /**
     * Passed to SubscriptionManager.initialize in initSubscriptionManager. Its callbacks complete
     * the pending account reply, so Dart's signIn, signOut and createAccount calls only get an
     * answer once one of these methods runs.
     */
    val subscriptionTracker: SubscriptionTracker = object : SubscriptionTracker() {
        override fun onSignInSuccess(userId: String, context: Context, featureUaid: String?) {
            // Compares the uaid the event was raised for with this helper's current uaid. Events
            // meant for another feature leave the pending reply untouched.
            if (GeneralUtilities.nullSensitiveEquals(featureUaid, this@CrosswordChannelHelper.uaid)) {
                val gupUser =
                    SubscriptionManager.getGupUser(context, this@CrosswordChannelHelper.uaid)!!
                sendResult(gupUser.userMap)
            }
        }

        override fun onSignOut(context: Context) {
            // Sign-out always answers the pending call with null.
            sendResult(null)
        }

        override fun onAccountCreated(userId: String, context: Context, featureUaid: String?) {
            // Adjust events are sent only when not embedded and Adjust is enabled. A user without
            // subscription access gets the register token, and a user with access gets the
            // createAccount token.
            if (!puzzleViewFactory.isEmbedded && isAdjustEnabled) {
                if (!SubscriptionManager.hasSubscriptionAccess(context)) {
                    Adjust.trackEvent(AdjustEvent(adjustEventTokens[ADJUST_REGISTER]))
                } else {
                    Adjust.trackEvent(AdjustEvent(adjustEventTokens[ADJUST_CREATE_ACCOUNT]))
                }
            }
            if (GeneralUtilities.nullSensitiveEquals(featureUaid, this@CrosswordChannelHelper.uaid)) {
                val gupUser = SubscriptionManager.getGupUser(context, this@CrosswordChannelHelper.uaid)
                // Unlike sign-in, a missing user is passed on as a null reply here instead of
                // being asserted.
                sendResult(gupUser?.userMap)
            }
        }

        override fun onSignInFailed(context: Context, networkError: Boolean, isServerError: Boolean) {
            sendResult(null)
        }

        override fun onCreateAccountFailed(context: Context, isServerError: Boolean) {
            if (!puzzleViewFactory.isEmbedded && isAdjustEnabled) {
                // Tracks the createAccount token under the same non-embedded and enabled
                // conditions, then answers null.
                Adjust.trackEvent(AdjustEvent(adjustEventTokens[ADJUST_CREATE_ACCOUNT]))
            }
            sendResult(null)
        }

        // Replies at most once and then clears the field, because a Flutter result accepts a
        // single reply. Later tracker events with no pending call only log.
        private fun sendResult(userMap: Map<String?, *>?) {
            if (accountMethodChannelResult != null) {
                accountMethodChannelResult!!.success(userMap)
                accountMethodChannelResult = null
            } else {
                Log.d("accountMethodChannel", "null accountMethodChannelResult")
            }
        }
    }


    /**
     * Registers every handler at construction. The router channel needs no context.
     */
    init {
        setUpAccountChannel(context)
        setUpStoreChannel(context)
        setUpConfigChannel(context)
        setUpPrivacyChannel(context)
        setUpAnalyticsChannel(context)
        setUpRouterChannel()
        setUpOpenUrlChannel(context)
    }

    /**
     * Native-to-Dart call on the analytics channel. No reply is requested.
     */
    fun sendPuzzlesOpenedEvent() {
        analyticsMethodChannel.invokeMethod(puzzlesOpened, null)
    }

    /**
     * Tells Dart that authentication changed. Dart can then call getUser on the same channel to
     * read the new state.
     */
    fun accountChange() {
        accountMethodChannel.invokeMethod(
            "authenticationDidChange",
            null
        )
    }

    /**
     * The router handler only logs didRenderStartScreen and takes no other action.
     */
    private fun setUpRouterChannel() {
        routerMethodChannel.setMethodCallHandler { call: MethodCall, _: MethodChannel.Result? ->
            if (call.method == didRenderStartScreen) {
                Log.d("router", "didRenderStartScreen called")
            }
        }
    }

    private fun setUpOpenUrlChannel(context: Context) {
        // A missing url argument becomes an empty string, so both a missing and a blank url are
        // answered with notImplemented.
        openUrlMethodChannel.setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            if (call.method == openExternalBrowser) {
                val url = call.argument<String>("url") ?: ""
                if (url.isBlank()) {
                    result.notImplemented()
                } else {
                    openExternalBrowser(url, context)
                    result.success(null)
                }
            }
        }
    }

    // Opens the url in the first activity that handles plain https links
    private fun openExternalBrowser(url: String, context: Context) {
        // The query uses a bare https URI, so it finds apps that handle any https link rather than
        // apps that claim the specific url's host.
        val urlIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://")
        )
        val resInfoList = context.packageManager.queryIntentActivities(
            urlIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        // With no matching activity nothing is started. Otherwise the intent gets the real url and
        // is pinned to the first match, so if two browsers are installed, whichever the package
        // manager lists first opens the page.
        if (resInfoList.isNotEmpty()) {
            urlIntent.data = Uri.parse(url)
            urlIntent.setClassName(
                resInfoList[0].activityInfo.packageName,
                resInfoList[0].activityInfo.name
            )
            context.startActivity(urlIntent)
        }
    }

    /**
     * Maps each analytics method to an Adjust token key. archiveScreenView uses the method name
     * itself as the key, while the other methods use fixed keys that differ from their method
     * names.
     */
    private fun setUpAnalyticsChannel(context: Context) {
        analyticsMethodChannel.setMethodCallHandler { call: MethodCall, _: MethodChannel.Result? ->
            when (call.method) {
                archiveScreenView -> {
                    if (isAdjustEnabled) {
                        Log.d("adjustDebug", "track archiveScreenView")
                        Adjust.trackEvent(AdjustEvent(adjustEventTokens[archiveScreenView]))
                    }
                }

                puzzleTutorialComplete -> {
                    if (isAdjustEnabled) {
                        Log.d("adjustDebug", "track puzzleTutorialComplete")
                        Adjust.trackEvent(AdjustEvent(adjustEventTokens["crosswordTutorialComplete"]))
                    }
                }

                onSubscribe -> {
                    if (isAdjustEnabled) {
                        Log.d("adjustDebug", "track onSubscribe")
                        val event = AdjustEvent(adjustEventTokens["crosswordSubscriberStart"])
                        // Adjust.onResume is called before this event is tracked. The crossword
                        // purchase time below is stored whether or not Adjust is enabled. Both
                        // trackSubscriptionDuration and the cancellation check in
                        // initSubscriptionManager read it later.
                        Adjust.onResume()
                        Adjust.trackEvent(event)
                    }
                    PreferencesManager.setCrosswordPurchaseTimeMillis(context, System.currentTimeMillis())
                }

                puzzlePrepurchaseScreenView -> {
                    if (isAdjustEnabled) {
                        Log.d("adjustDebug", "track puzzlePrepurchaseScreenView")
                        Adjust.trackEvent(AdjustEvent(adjustEventTokens["crosswordPrePurchaseScreenView"]))
                    }
                }
            }
        }
    }

    private fun setUpPrivacyChannel(context: Context) {
        // Opens ConsentActivity from the context captured at construction.
        privacyMethodChannel.setMethodCallHandler { call: MethodCall, _: MethodChannel.Result? ->
            if (call.method == showPrivacyPreferences) {
                val consentActivityIntent = Intent(context, ConsentActivity::class.java)
                context.startActivity(consentActivityIntent)
            }
        }
    }

    private fun setUpAccountChannel(context: Context) {
        // signIn, signOut and createAccount keep the result and launch a flow whose outcome
        // arrives through subscriptionTracker. hasAdFree and getUser answer immediately.
        accountMethodChannel.setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            Log.d("accountMethodChannel", "onMethodCall: " + call.method)
            when (call.method) {
                signIn -> {
                    // The reply is deferred until onSignInSuccess or onSignInFailed runs
                    // sendResult.
                    accountMethodChannelResult = result
                    SubscriptionManager.launchLogin(context, null, null)
                }

                signOut -> {
                    accountMethodChannelResult = result
                    SubscriptionManager.logout()
                }

                // Answers with the AdFree feature access check from SubscriptionManager.
                hasAdFree -> result.success(
                    SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)
                )

                getUser -> {
                    val gupUser = SubscriptionManager.getGupUser(context, uaid)
                    if (gupUser != null) {
                        // The long-lived session key is added to the map that gupUser returns
                        // before that map is sent to Dart. With no stored user the reply is null.
                        val longLivedSessionKey = SubscriptionManager.getLongLivedSessionKey(context)
                        val userMap = gupUser.userMap
                        userMap["longLivedSessionKey"] = longLivedSessionKey
                        result.success(
                            userMap
                        )
                    } else {
                        result.success(null)
                    }
                }

                // The reply is deferred until onAccountCreated or onCreateAccountFailed answers
                // it.
                createAccount -> {
                    accountMethodChannelResult = result
                    SubscriptionManager.launchCreateAccount(context, null)
                }
            }
        }
    }

    private fun setUpStoreChannel(context: Context) {
        // checkReceipt is answered asynchronously from the validation listener with a Boolean. Any
        // other method is answered with notImplemented.
        storeMethodChannel.setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            Log.d("storeMethodChannel", "onMethodCall: " + call.method)
            storeMethodChannelResult = result
            when (call.method) {
                checkReceipt -> {
                    SubscriptionManager.hasNativeSubscriptionAccess(context, uaid,
                        object : SubscriptionManager.PurchaseValidationListener {
                            override fun onPurchaseValid(isPurchaseValid: Boolean) {
                                Log.d("storeMethodChannel", "success: $isPurchaseValid")
                                result.success(isPurchaseValid)
                            }
                        })
                }

                else -> {
                    result.notImplemented()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun setUpConfigChannel(context: Context) {
        // Dispatches the config calls from Dart. Some of them answer through an async callback,
        // and some never reply.
        configMethodChannel.setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            Log.d("configMethodChannel", "onMethodCall: " + call.method)
            when (call.method) {
                setAdjustConfig -> {
                    // Work is done only when the arguments are a HashMap, eventTokens is a HashMap
                    // and isEmbedded is the exact string "false". Otherwise the call does nothing.
                    if ((call.arguments is HashMap<*, *>)) {
                        val arguments = call.arguments as HashMap<String?, Any>
                        if ((arguments["eventTokens"] is HashMap<*, *>)) {
                            if (arguments["isEmbedded"] != null && arguments["isEmbedded"] == "false") {
                                // isAdjustEnabled is read here before the Dart value overwrites it
                                // below. So if consent is denied or the flag is already false,
                                // Adjust is disabled and the tokens and flag stay unchanged.
                                val status = ConsentService.authorizationStatus(context, ConsentService.ADJUST_ID)
                                if (status == ConsentService.DENIED || !isAdjustEnabled) {
                                    Adjust.setEnabled(false)
                                } else {
                                    // Replaces the token map and the enabled flag with the Dart
                                    // values. "enabled" must be a Boolean, or the cast throws
                                    // ClassCastException.
                                    adjustEventTokens = arguments["eventTokens"] as Map<String, String>
                                    isAdjustEnabled = arguments["enabled"] as Boolean
                                    val appToken = arguments["appToken"] as String?
                                    val config = AdjustConfig(context, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION)

                                    // When the first resource string is set, all four strings are
                                    // parsed with toLong. A non-numeric value in any of them
                                    // throws NumberFormatException before Adjust is created.
                                    if (context.resources.getString(R.string.adjustInfo1) != "") {
                                            val byte1 = context.resources.getString(R.string.adjustInfo1).toLong()
                                            val byte2 = context.resources.getString(R.string.adjustInfo2).toLong()
                                            val byte3 = context.resources.getString(R.string.adjustInfo3).toLong()
                                            val byte4 = context.resources.getString(R.string.adjustInfo4).toLong()
                                            config.setAppSecret(1, byte1, byte2, byte3, byte4)
                                        }

                                    // The SDK is created and resumed before the appOpen event is
                                    // tracked and the duration milestones are checked. Those
                                    // milestone checks run again on every setAdjustConfig call
                                    // that reaches here.
                                    Adjust.onCreate(config)
                                    Adjust.onResume()

                                    Adjust.trackEvent(AdjustEvent(adjustEventTokens["appOpen"]))

                                    trackSubscriptionDuration(context)
                                }
                            }
                        }
                    }
                }
                ageStatusCheck -> {
                    // A non-String argument fails the cast. A null argument falls back to the
                    // default text.
                    val ageBlockerText = (call.arguments as String?) ?: ageBlockerTextDefault
                    // The callback answers true when the check completes and false when access is
                    // blocked.
                    AgeSignalUtils.checkAgeSignal(context, object : AgeSignalUtils.AgeSignalCallback {
                        override fun onComplete() {
                            result.success(true)
                        }

                        override fun onBlocked() {
                            result.success(false)
                        }
                    }, ageBlockerText, "")
                }
                initSubscriptionManager -> {
                    // isEmbedded arrives as a string, so only "true" counts as embedded. Both
                    // factories are updated first because the purchase listener below reads
                    // puzzleViewFactory.isEmbedded.
                    val arguments = call.arguments as HashMap<*, *>
                    Log.d("configMethodChannel", "isEmbedded: " + arguments["isEmbedded"])
                    val isEmbedded: Boolean = arguments["isEmbedded"] == "true"
                    puzzleViewFactory.isEmbedded = isEmbedded
                    prerollOnlyViewFactory.isEmbedded = isEmbedded
                    val hostname = arguments["hostname"] as String?
                    val uaid = arguments["uaid"] as String?

                    if (!isEmbedded && hostname != null && uaid != null) {
                        buildUserBaseUrlUseCase.setConfigs(hostname, uaid)
                    }
                    // Only the exact string "false" takes this branch. Any other value, a missing
                    // one included, takes the else branch below.
                    if ((arguments["isEmbedded"] as String?) == "false") {
                        val productIds = (arguments["productIds"] as String?)
                        // A comma-separated list is split without trimming. For example, "a,b"
                        // gives [a, b], "a, b" gives [a, " b"], and a null or blank value gives
                        // null.
                        val skuIds = if (productIds == null || productIds.isBlank()) null else productIds.split(",")
                        // subscriptionTracker is registered here, which is how the account
                        // callbacks reach sendResult. The listener below answers this config call.
                        SubscriptionManager.initialize(
                            context,
                            !CrosswordPreferencesManager.isProdEnvironment(context),
                            true,
                            hostname,
                            true,
                            true,
                            ActivityDeepLink.deepLinkScheme,
                            uaid,
                            null,
                            null,
                            null,
                            null,
                            skuIds,
                            null,
                            null,
                            subscriptionTracker,
                            object : SubscriptionManager.PurchaseInitializationListener {
                                // The flag makes the config call get exactly one reply, even if
                                // either listener method runs more than once.
                                var resultInvoked: Boolean = false
                                override fun onPurchasesInitialized(purchases: List<PurchaseReceipt>) {
                                    for (purchase in purchases) {
                                        // Purchases with this particular sku set two analytics
                                        // user properties and a crossword flag in preferences.
                                        if (purchase.sku == "com.prideria.crossword.monthly.tmobile") {
                                            analyticsGateway.setUserProperty(
                                                "d162_store_campaign",
                                                "tmobile2022_crossword"
                                            )
                                            analyticsGateway.setUserProperty(
                                                "store_campaign",
                                                "tmobile2022_crossword"
                                            )
                                            CrosswordPreferencesManager.setCrosswordTmobile(context)
                                        }
                                    }
                                    if (!resultInvoked) {
                                        result.success(true)
                                        resultInvoked = true
                                    }
                                    // This treats a stored crossword purchase (time > -1) with no
                                    // current access as lapsed. Non-embedded apps check general
                                    // access, and embedded apps check the Puzzle feature.
                                    if ((!puzzleViewFactory.isEmbedded && !SubscriptionManager.hasAccess(
                                            context
                                        ) ||
                                                (puzzleViewFactory.isEmbedded && !SubscriptionManager.hasFeatureAccess(
                                                    context,
                                                    SubscriptionFeature.Puzzle.id
                                                )))
                                        && (PreferencesManager.getCrosswordPurchaseTimeMillis(context) > -1)
                                    ) {
                                        // The cancelSubscription event also needs Adjust enabled,
                                        // a non-embedded app and a general purchase time > -1. The
                                        // duration prefs are cleared in either case.
                                        if (isAdjustEnabled && !puzzleViewFactory.isEmbedded && PreferencesManager.getPurchaseTimeMillis(
                                                context
                                            ) > -1
                                        ) {
                                            Adjust.trackEvent(AdjustEvent(adjustEventTokens["cancelSubscription"]))
                                        }
                                        PreferencesManager.clearAdjustCrosswordDurationPrefs(context)
                                    }
                                }

                                override fun onInitializationFailed() {
                                    // A failed initialization answers false, but only if no reply
                                    // has been sent yet.
                                    if (!resultInvoked) {
                                        result.success(false)
                                        resultInvoked = true
                                    }
                                }

                            },
                            60.0,
                            gupRepository,
                            buildUserBaseUrlUseCase,
                            buildUserDataUrlUseCase,
                        )
                        // The repository receives the uaid with empty maps once initialize has
                        // been called.
                        if (uaid != null) {
                            gupRepository.setConfigs(uaid, mapOf(), mapOf(), null)
                        }
                    } else {
                        // On the embedded path the uaid comes from Dart and is stored on the
                        // helper. Here the local val shadows the property, hence the qualified
                        // name. Dart gets true, and uaidInitialized runs only for a non-null uaid.
                        this@CrosswordChannelHelper.uaid = uaid
                        result.success(true)
                        if (uaid != null) {
                            uaidInitialized(uaid)
                        }
                    }
                }
                setAdConfig -> {
                    // The Dart ad config applies only when the constructor got no adUrl. Both
                    // factories get the same configuration and rebuild their ad URLs.
                    if (adUrl.isEmpty()) {
                        try {
                            val transformer = AdConfigurationImpl()
                            val adConfig: AdConfiguration = transformer.transform(call.arguments as Map<String?, Any?>)
                            puzzleViewFactory.adConfig = adConfig
                            puzzleViewFactory.assembleAdUrl(context)
                            prerollOnlyViewFactory.adConfig = adConfig
                            prerollOnlyViewFactory.assembleAdUrl(context)
                        } catch (e: InvalidEntityException) {
                            e.printStackTrace()
                        }
                    }
                }
                getInTabbedMode -> {
                    // Answers with the isTabbed value fixed at construction.
                    result.success(isTabbed)
                }
            }
        }
    }

    // Reports subscription duration milestones to Adjust, counted in days since the crossword purchase
    private fun trackSubscriptionDuration(context: Context) {
        // Runs only when Adjust is enabled and not embedded. -1 means no crossword purchase time
        // is stored.
        if (isAdjustEnabled && !puzzleViewFactory.isEmbedded) {
            val startDateMilli = PreferencesManager.getCrosswordPurchaseTimeMillis(context)
            if (startDateMilli != -1L) {
                // Once the 196-day flag is set, none of the milestone checks below run again.
                if (!PreferencesManager.getAdjustCrossword196DaysReported(context)) {
                    val now = Calendar.getInstance()
                    val nowMilli = now.timeInMillis
                    // Integer division truncates to whole days. For example, 40 days and 3 hours
                    // gives 40, which qualifies for the 31 and 15-day milestones.
                    val diffInDays = ((nowMilli - startDateMilli) / (1000 * 60 * 60 * 24)).toInt()
                    // Checks run from the largest milestone down, and each has its own reported
                    // flag. A first check on day 100 therefore sends the 95, 61, 46, 31 and 15-day
                    // events in that order within one call.
                    if (diffInDays >= 196 && !PreferencesManager.getAdjustCrossword196DaysReported(context)) {
                        val event = AdjustEvent(adjustEventTokens[ADJUST_SUBSCRIBED_196_DAYS])
                        Adjust.trackEvent(event)
                        PreferencesManager.setAdjustCrossword196DaysReported(context)
                    }
                    if (diffInDays >= 95 && !PreferencesManager.getAdjustCrossword95DaysReported(context)) {
                        val event = AdjustEvent(adjustEventTokens[ADJUST_SUBSCRIBED_95_DAYS])
                        Adjust.trackEvent(event)
                        PreferencesManager.setAdjustCrossword95DaysReported(context)
                    }
                    if (diffInDays >= 61 && !PreferencesManager.getAdjustCrosswordEvent61DaysReported(context)) {
                        val event = AdjustEvent(adjustEventTokens[ADJUST_SUBSCRIBED_61_DAYS])
                        Adjust.trackEvent(event)
                        PreferencesManager.setAdjustCrossword61DaysReported(context)
                    }
                    if (diffInDays >= 46 && !PreferencesManager.getAdjustCrosswordEvent46DaysReported(context)) {
                        val event = AdjustEvent(adjustEventTokens[ADJUST_SUBSCRIBED_46_DAYS])
                        Adjust.trackEvent(event)
                        PreferencesManager.setAdjustCrossword46DaysReported(context)
                    }
                    if (diffInDays >= 31 && !PreferencesManager.getAdjustCrosswordEvent31DaysReported(context)) {
                        val event = AdjustEvent(adjustEventTokens[ADJUST_SUBSCRIBED_31_DAYS])
                        Adjust.trackEvent(event)
                        PreferencesManager.setAdjustCrossword31DaysReported(context)
                    }
                    if (diffInDays >= 15 && !PreferencesManager.getAdjustCrosswordEvent15DaysReported(context)) {
                        val event = AdjustEvent(adjustEventTokens[ADJUST_SUBSCRIBED_15_DAYS])
                        Adjust.trackEvent(event)
                        PreferencesManager.setAdjustCrossword15DaysReported(context)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Channel names must match the names the Dart module uses on its side.
         */
        private const val ACCOUNT_CHANNEL = "com.alravik.games_module/account"
        private const val STORE_CHANNEL = "com.alravik.games_module/store"
        private const val CONFIG_CHANNEL = "com.alravik.games_module/config"
        private const val PRIVACY_CHANNEL = "com.alravik.games_module/privacy"
        private const val ANALYTICS_CHANNEL = "com.alravik.games_module/analytics"
        private const val ROUTER_CHANNEL = "com.alravik.games_module/router"
        private const val OPEN_BROWSER_CHANNEL = "com.alravik.games_module/browser"

        /**
         * Method names expected in MethodCall.method and sent through invokeMethod.
         */
        private const val signIn = "signIn"
        private const val hasAdFree = "hasAdFree"
        private const val archiveScreenView = "archiveScreenView"
        private const val getInTabbedMode = "getInTabbedMode"
        private const val signOut = "signOut"
        private const val getUser = "getUser"
        private const val onSubscribe = "onSubscribe"
        private const val ageStatusCheck = "ageStatusCheck"
        private const val createAccount = "createAccount"
        private const val initSubscriptionManager = "initSubscriptionManager"
        private const val checkReceipt = "checkReceipt"
        private const val showPrivacyPreferences = "showPrivacyPreferences"
        private const val setAdConfig = "setAdConfig"
        private const val setAdjustConfig = "setAdjustConfig"
        private const val puzzleTutorialComplete = "puzzleTutorialComplete"
        private const val puzzlePrepurchaseScreenView = "puzzlePrepurchaseScreenView"
        private const val puzzlesOpened = "puzzlesOpened"
        private const val didRenderStartScreen = "didRenderStartScreen"

        /**
         * These are keys into adjustEventTokens, not the tokens themselves. The actual tokens come
         * from Dart through setAdjustConfig or from the constructor.
         */
        private const val ADJUST_REGISTER = "register"
        private const val ADJUST_CREATE_ACCOUNT = "createAccount"
        private const val ADJUST_SUBSCRIBED_15_DAYS = "crosswordSubscriber15Days"
        private const val ADJUST_SUBSCRIBED_196_DAYS = "crosswordSubscriber196Days"
        private const val ADJUST_SUBSCRIBED_95_DAYS = "crosswordSubscriber95Days"
        private const val ADJUST_SUBSCRIBED_61_DAYS = "crosswordSubscriber61Days"
        private const val ADJUST_SUBSCRIBED_46_DAYS = "crosswordSubscriber46Days"
        private const val ADJUST_SUBSCRIBED_31_DAYS = "crosswordSubscriber31Days"
        /**
         * Method name handled by the browser channel.
         */
        private const val openExternalBrowser = "openExternalBrowser"
    }
}
