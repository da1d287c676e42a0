/*
 * Wraps the GUP login and user-data endpoints behind one shared companion object that holds
 * configuration, session keys and the current listener. initialize must run first: it stores URLs
 * and collaborators, marks the object usable only for a non-empty user base URL, and may prepare
 * login suffixes and a ChromeCustomTab. Login flows open that tab or fall back to ActivityGup. Tab
 * redirects return through handleCustomTabsPath, which stores keys and fans out user-data requests
 * whose callbacks come back to the companion. The companion forwards each callback to the stored
 * listener and drops it on cancel, error or the last expected success.
 */
package com.alravik.android.subscriptions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.util.Log

import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsIntent

import com.alravik.android.content.gup.entities.GupBucketRequest
import com.alravik.android.content.gup.entities.GupBucketResponse
import com.alravik.android.content.gup.entities.GupUser
import com.alravik.android.content.gup.impl.GupStatus
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.alravik_user_platform.GupContent
import com.alravik.android.alravik_user_platform.GupContentKt
import com.alravik.android.news.core.ui.ChromeCustomTab
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase
import com.alravik.android.subscriptions.domain.GupRepository
import com.alravik.android.subscriptions.domain.UrlData

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Used to abstract GUP API's away from user
 */
class Gup {

    /**
     * The companion is both the custom tab callback and a GupListener, so it can hand itself to
     * ChromeCustomTab and to user-data requests and then relay each event to whichever listener
     * the latest launch call stored.
     */
    companion object: CustomTabsCallback(), GupListener {

        private lateinit var gupRepository: GupRepository
        private lateinit var buildUserBaseUrlUseCase: BuildUserBaseUrlUseCase
        private lateinit var buildUserDataUrlUseCase: BuildUserDataUrlUseCase

        /**
         * Replaced by every launch call and cleared by onCancel, onError and the success that
         * brings requestCount to 0, so only the most recent flow receives callbacks.
         */
        private var listener: GupListener? = null

        /**
         * Both base URLs start empty; loginBaseUrl feeds every login, create-account and activate
         * URL, while userBaseUrl only decides whether initialize sets initialized.
         */
        private var loginBaseUrl = String()
        private var userBaseUrl = String()

        /**
         * Returns the user base URL for Gup to use.
         *
         * @param uaid The UAID to build the URL for. If this is not provided the default URL is used.
         *
         * @return The user base URL for Gup to use.
         */
        private fun getUserBaseUrl(uaid: String? = null): String {
            return buildUserBaseUrlUseCase.execute(uaid)
        }

        /**
         * Filled from the login-authenticated redirect and read on login-success; anonymousId is
         * read by the user-data requests but is not assigned anywhere in this object.
         */
        private var sessionKey: String? = null
        private var anonymousId: String? = null

        /**
         * Long-lived session key, set on initialize and by a completed custom tab login.
         */
        private var longLivedSessionKey: String? = null

        /**
         * Device targeting ID sent along with every GUP URL that is built.
         */
        var deviceTargetingId: String? = null

        private var defaultUAID = String()
        private var uaidFeature: Map<String, String>? = null
        private var localPublications: List<String>? = null
        /**
         * The three suffixes stay empty until initialize finds a supported custom tab package, and
         * getLoginUrl treats an empty loginUrlSuffix as "no tab login available".
         */
        private var loginUrlSuffix = String()
        private var createAccountUrlSuffix = String()
        private var activateUrlSuffix = String()
        internal lateinit var gupContentKt: GupContentKt
        private var tab: ChromeCustomTab? = null
        private var initialized = false
        /**
         * Set from the return value of the listener-based requestUserData after a tab login and
         * counted down in onSuccess; retrievingUser is true meanwhile so a hidden tab is not
         * reported as a cancel.
         */
        private var requestCount = 0
        private var retrievingUser = false
        /**
         * Checked in this order by substring match, so a path holding more than one marker is
         * handled as the first one listed.
         */
        private val TAB_MESSAGES = listOf("login-authenticated/", "login-success/", "login-cancel/")

        // Library-wide scope so callers are not forced to run inside a coroutine
        private val mainScope = MainScope()

        /**
         * Must be called before any request or launch method; the request methods do nothing, or
         * report an error, until it has set initialized.
         */
        internal fun initialize(
            context: Context,
            customTabsEnabled: Boolean,
            useAndroidAppUrls: Boolean,
            loginBaseUrl: String,
            userBaseUrl: String,
            defaultUAID: String,
            uaidFeature: Map<String, String>? = null,
            localPublications: List<String>? = null,
            customScheme: String?,
            llsKey: String?,
            gupContentKt: GupContentKt,
            gupRepository: GupRepository,
            buildUserBaseUrlUseCase: BuildUserBaseUrlUseCase,
            buildUserDataUrlUseCase: BuildUserDataUrlUseCase
        ){
            // Here "instance" is the companion itself, so these writes replace the shared state
            // seen by every later call.
            this.let { instance ->
                instance.loginBaseUrl = loginBaseUrl
                instance.userBaseUrl = userBaseUrl
                instance.defaultUAID = defaultUAID
                instance.localPublications = localPublications
                instance.uaidFeature = uaidFeature
                instance.gupRepository = gupRepository
                instance.gupContentKt = gupContentKt
                instance.buildUserBaseUrlUseCase = buildUserBaseUrlUseCase
                instance.buildUserDataUrlUseCase = buildUserDataUrlUseCase
                // Seeds the stored long-lived key that the parameterless-key requestUserData
                // overload sends later.
                instance.longLivedSessionKey = llsKey
                // initialized is only ever set to true here, and only for a non-empty userBaseUrl;
                // an empty URL leaves every request method a no-op.
                if (userBaseUrl.isNotEmpty()) instance.initialized = true
                Log.d("AdID", "Gup.initialize()")
            }
            // If custom tabs are enabled but supportedPackage returns null, neither branch assigns
            // tab or the suffixes, so they keep their previous values, empty on a first call.
            if (customTabsEnabled && customScheme != null) {
                ChromeCustomTab.supportedPackage(context)?.let {
                    val customSchemeUrl =
                        if (!useAndroidAppUrls)
                            "$customScheme://"
                    else
                            ("android-app://" + context.applicationContext.packageName + "/" + customScheme + "/")
                    this.loginUrlSuffix =
                        "authenticate/?authenticated-url=" + customSchemeUrl + "login-authenticated/" +
                                "&success-url=" + customSchemeUrl + "login-success/" +
                                "&cancel-url=" + customSchemeUrl + "login-cancel/"
                    this.createAccountUrlSuffix =
                            "authenticate/?requested-state=create-account" +
                            "&authenticated-url=" + customSchemeUrl + "login-authenticated/" +
                            "&success-url=" + customSchemeUrl + "login-success/" +
                            "&cancel-url=" + customSchemeUrl + "login-cancel/"
                    this.activateUrlSuffix =
                        "account-lookup/?authenticated-url=" + customSchemeUrl + "login-authenticated/" +
                                "&success-url=" + customSchemeUrl + "login-success/" +
                                "&cancel-url=" + customSchemeUrl + "login-cancel/"
                    // The companion is passed as the tab's callback, which routes navigation
                    // events to onNavigationEvent below.
                    this.tab = ChromeCustomTab(context, loginBaseUrl, this)
                }
            } else {
                this.tab = null
            }
        }

        /**
         * Returns null when custom tabs were not set up, since the login suffix is then empty.
         */
        fun getLoginUrl(longLivedSessionKey: String?, anonymousId: String?, qsps: String? = null): String? {
            if (loginUrlSuffix.isEmpty()) return null
            return buildLoginUrl(loginUrlSuffix, longLivedSessionKey, anonymousId, qsps)
        }

        /**
         * The referrer tells the opened page which app launched it; NO_HISTORY keeps the tab off
         * the back stack once the user leaves it, and NEW_TASK with CLEAR_TOP control the task it
         * opens in.
         */
        private fun addIntentExtras(customTabsIntent: CustomTabsIntent, packageName: String) {
            customTabsIntent.intent.putExtra(
                Intent.EXTRA_REFERRER,
                Uri.parse("android-app://$packageName")
            )
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        /**
         * Stores the listener first so redirects handled through handleCustomTabsPath reach it;
         * without a tab, the whole flow, including the session key, goes to ActivityGup instead.
         */
        fun launchLogin(
            context: Context,
            longLivedSessionKey: String?,
            sessionKey: String?,
            anonymousId: String?,
            gupListener: GupListener?,
            qsps: String? = null
        ) {
            this.listener = gupListener
            tab?.let {
                val customTabsIntent = it.buildIntent()
                addIntentExtras(customTabsIntent, context.packageName)
                it.show(
                    buildLoginUrl(loginUrlSuffix, longLivedSessionKey, anonymousId, qsps),
                    customTabsIntent
                )
            } ?: ActivityGup.launchLogin(context, gupListener, longLivedSessionKey, sessionKey, anonymousId, qsps)
        }

        /**
         * Passes null as the long-lived key, so the create-account URL carries only the anonymous
         * id and qsps.
         */
        fun launchCreateAccount(
            context: Context,
            gupListener: GupListener,
            anonymousId: String?,
            qsps: String? = null
        ) {
            this.listener = gupListener
            tab?.let {
                val customTabsIntent = it.buildIntent()
                addIntentExtras(customTabsIntent, context.packageName)
                it.show(
                    buildLoginUrl(createAccountUrlSuffix, null, anonymousId, qsps),
                    customTabsIntent
                )
            } ?: ActivityGup.launchCreateAccount(context, gupListener, anonymousId, qsps)
        }

        /**
         * The ActivityGup fallback receives only the listener and qsps; the anonymous id is used
         * on the tab path alone.
         */
        fun launchActivateAccess(
            context: Context,
            gupListener: GupListener,
            anonymousId: String?,
            qsps: String? = null
        ) {
            this.listener = gupListener
            tab?.let {
                val customTabsIntent = it.buildIntent()
                addIntentExtras(customTabsIntent, context.packageName)
                it.show(
                    buildLoginUrl(activateUrlSuffix, null, anonymousId, qsps),
                    customTabsIntent
                )
            } ?: ActivityGup.launchActivate(context, gupListener, qsps)
        }

        override fun onSuccess(user: GupUser, jsonUser: String, featureName: String?) {
            listener?.onSuccess(user, jsonUser, featureName)
            // The check uses requestCount after the decrement, so the listener and retrievingUser
            // are cleared on the success that brings the count to 0.
            // With requestCount 3, successes leave 2, 1, 0 and the third one clears.
            if (--requestCount <= 0) {
                listener = null
                retrievingUser = false
            }
        }

        /**
         * The listener is kept here because user-data results follow this callback.
         */
        override fun onAuthenticated(llSessionKey: String?, sessionKey: String?) {
            listener?.onAuthenticated(llSessionKey, sessionKey)
        }

        /**
         * Clearing the listener ensures that a late callback from an abandoned flow is not
         * delivered.
         */
        override fun onCancel() {
            listener?.onCancel()
            listener = null
        }

        override fun onError(failOpen: Boolean, isNetworkError: Boolean) {
            listener?.onError(failOpen, isNetworkError)
            listener = null
        }

        /**
         * Parses the query of the redirect path into a map, keeping any parameter name and
         * limiting values to URL-legal characters and spaces. For repeated names, the last value
         * wins. Returns false when no marker matches.
         */
        fun handleCustomTabsPath(path: String): Boolean {

            val sanitizer = UrlQuerySanitizer()
            sanitizer.allowUnregisteredParamaters = true
            sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getUrlAndSpaceLegal())
            sanitizer.parseUrl(path)
            val parameters =
                sanitizer.parameterList.associate { it.mParameter to it.mValue  }
            val result = TAB_MESSAGES.firstOrNull {
                path.contains(it)
            }?.let { key ->
                handleDeepLinkPath(key, parameters)
            } ?: false
            return result
        }

        /**
         * Returns true for every recognised marker except login-success with no keys, which
         * returns false. Markers not listed fall through and still return true.
         */
        private fun handleDeepLinkPath(path: String, params: Map<String, String>?): Boolean {
            when (path) {
                "login-authenticated/" -> {
                    // Both fields are overwritten even when a parameter is missing, so a redirect
                    // without lls-key clears any long-lived key set by initialize.
                    longLivedSessionKey = params?.get("lls-key")
                    sessionKey = params?.get("session-key")
                    if (longLivedSessionKey == null && sessionKey == null) {
                        // With neither key present, the redirect is reported as a fail-open,
                        // non-network error and the listener is dropped.
                        onError(true, false)
                    } else
                    handleDeepLinkPath("login-success/", params)
                }
                "login-success/" -> {
                    if (longLivedSessionKey == null && sessionKey == null)
                        return false
                    retrievingUser = true
                    onAuthenticated(longLivedSessionKey, sessionKey)
                    // Uses the stored anonymousId field, not the one passed to launchLogin. With
                    // two merged feature/publication keys this returns 3, and onSuccess releases
                    // the listener after the third success.
                    requestCount = requestUserData(longLivedSessionKey, anonymousId, this)
                }
                "login-cancel/" -> {
                    onCancel()
                }
            }
            return true
        }

        /**
         * Only maps the event code to a name for the log; the super call keeps
         * CustomTabsCallback's own handling.
         */
        override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
            super.onNavigationEvent(navigationEvent, extras)
            val navEvent = when (navigationEvent) {
                NAVIGATION_STARTED -> "NAVIGATION_STARTED"
                NAVIGATION_FINISHED -> "NAVIGATION_FINISHED"
                NAVIGATION_FAILED -> "NAVIGATION_FAILED"
                NAVIGATION_ABORTED -> "NAVIGATION_ABORTED"
                TAB_SHOWN -> "TAB_SHOWN"
                TAB_HIDDEN -> "TAB_HIDDEN"
                else -> "other"
            }
            Log.w("CustomTabs", "onNavigationEvent: Code = $navEvent")
            // Hiding the tab while no user is being retrieved counts as a cancel.
            if (navigationEvent == TAB_HIDDEN && !retrievingUser) {
                onCancel()
            }
        }

        /**
         * Clears the long-lived key and then requests user data for the default base URL with no
         * keys, with the companion as listener, so the current listener gets the resulting
         * logged-out user. requestCount is not updated by this call.
         */
        fun gupLogout() {
            if (initialized) {
                GupContent.gupLogout2(getUserBaseUrl())
                longLivedSessionKey = null
                requestUserData(null, null, null, this)
            }
        }


        // Map of UAID to publicationId
        fun uaidPublicationMap(localPublications: List<String>?): Map<String, String> {
            return localPublications?.associateBy { getNativeUaid(it) } ?: emptyMap()
        }

        /**
         * Works on a copy, so the caller's uaidFeature map is untouched; on a key clash the
         * publication entry replaces the feature name. Feature {"u1" to "puzzle"} plus a
         * publication whose native UAID is "u1" leaves one entry with the publication as its
         * value.
         */
        fun mergeFeaturesAndPublications(
            uaidFeature: Map<String, String>?,
            localPublications: List<String>?,
        ): Map<String, String> {
            val featuresAndPublicationMap = uaidFeature?.toMutableMap() ?: mutableMapOf()
            return featuresAndPublicationMap.apply {
                putAll(uaidPublicationMap(localPublications))
            }
        }

        /**
         * Uses the stored long-lived key and anonymous id rather than taking them as arguments.
         */
        fun requestUserData(
            uaidFeatureMap: Map<String, String>? = null,
            localPublications: List<String>,
            saveUser: (GupUser, String, String) -> Unit,
        ) {
            requestUserData(longLivedSessionKey, anonymousId, uaidFeatureMap, localPublications, saveUser)
        }

        /**
         * Sends one request for the default base URL plus one per merged key, each handler
         * receiving that key's feature or publication value. Nothing is counted, so these results
         * never touch requestCount or the listener.
         */
        private fun requestUserData(
            llSessionKey: String?,
            anonymousId: String?,
            uaidFeature: Map<String, String>? = null,
            localPublications: List<String>? = null,
            saveUser: (GupUser, String, String) -> Unit,
        ) {
            if (initialized) {
                // Native UAID
                val requestUrl = buildUrl(
                    getUserBaseUrl(),
                    "user/",
                    llSessionKey,
                    anonymousId,
                )
                print("Gup user url: ${getUserBaseUrl()}")
                GupContent.requestUserDataRaw(requestUrl, GupUserHandler(saveUser))

                // UAID feature and publication urls
                val featuresAndPublications = mergeFeaturesAndPublications(uaidFeature, localPublications)
                featuresAndPublications.keys.forEach {
                    val requestUrl = buildUrl(
                        getUserBaseUrl(it),
                        "user/",
                        llSessionKey,
                        anonymousId
                    )
                    print("Gup user url: ${getUserBaseUrl(it)}")
                    GupContent.requestUserDataRaw(requestUrl, GupUserHandler(saveUser, featuresAndPublications[it]))
                }
            }
        }

        /**
         * Returns the number of requests sent, 1 for the default URL plus one per merged key, or 0
         * when not initialized; the local requestCount shadows the field, which the caller assigns
         * from this result.
         */
        fun requestUserData(
            longLivedSessionKey: String?,
            anonymousId: String?,
            listener: GupListener,
        ): Int {
            if (initialized) {
                var requestCount = 0
                // Native UAID
                GupContent.requestUserDataRaw(
                    buildUrl(
                        getUserBaseUrl(),
                        "user/",
                        longLivedSessionKey,
                        anonymousId,
                    ),
                    GupUserListener(listener)
                )
                requestCount += 1

                // UAID feature and publication urls
                val featuresAndPublications = mergeFeaturesAndPublications(uaidFeature, localPublications)
                featuresAndPublications.keys.forEach {
                    val requestUrl = buildUrl(
                        getUserBaseUrl(it),
                        "user/",
                        longLivedSessionKey,
                        anonymousId
                    )
                    val featureName = featuresAndPublications[it]
                    // Only the feature named "puzzle" has its request URL handed to its listener.
                    val listenerForFeature = GupUserListener(listener, featureName, if (featureName == "puzzle") requestUrl else null)
                    requestCount += 1
                    GupContent.requestUserDataRaw(requestUrl, listenerForFeature)
                }
                return requestCount
            }
            return 0
        }

        /**
         * Looks up the first uaidFeature key whose value equals featureName and uses it as the
         * UAID; local publications are not searched. With no match, or a null featureName,
         * getUserBaseUrl gets null.
         */
        fun requestUserData(
            longLivedSessionKey: String?,
            anonymousId: String?,
            featureName: String? = null,
            listener: GupListener
        ) {
            var publicationId: String? = null
            if (featureName != null && uaidFeature != null) {
                for (key in uaidFeature!!.keys) {
                    if (uaidFeature!![key] == featureName) {
                        publicationId = key
                        break
                    }
                }
            }
            if (initialized) {
                GupContent.requestUserDataRaw(buildUrl(getUserBaseUrl(publicationId), "user/", longLivedSessionKey, anonymousId), GupUserListener(listener, featureName))
            }
        }

        /**
         * Runs the receipt check on dispatcher and delivers the result on responseDispatcher; when
         * not initialized neither callback is ever called.
         */
        fun <T : GupStatus> validatePurchaseCoroutine(
            purchase: Any,
            anonymousId: String?,
            llSessionKey: String?,
            onSuccess: (T) -> Unit,
            onError: () -> Unit,
            dispatcher: CoroutineDispatcher = Dispatchers.IO,
            responseDispatcher: CoroutineDispatcher = Dispatchers.Main
        ) {
            if(initialized) {
                mainScope.launch(dispatcher) {
                    val result = gupContentKt.validateReceipt<T>(getUserBaseUrl(), anonymousId, llSessionKey, purchase)
                    // Failures are logged here and then reported through onError without the
                    // exception.
                    result.exceptionOrNull()?.printStackTrace()
                    withContext(responseDispatcher) {
                        result.fold(
                            onSuccess = { onSuccess(it) },
                            onFailure = { onError() }
                        )
                    }
                }
            }
        }

        fun buildLoginUrl(suffix: String, llSessionKey: String?, anonymousId: String?, qsps: String? = null): String {
            return buildUrl(loginBaseUrl, suffix, llSessionKey, anonymousId, qsps)
        }

        /**
         * Every URL picks up the deviceTargetingId current at build time, so it must be set before
         * requests that should carry it.
         */
        private fun buildUrl(
            baseUrl: String,
            suffix: String,
            llSessionKey: String?,
            anonymousId: String? = null,
            qsps: String? = null
        ): String {
            return buildUserDataUrlUseCase.execute(
                UrlData (
                    baseUrl,
                    suffix,
                    llSessionKey,
                    anonymousId,
                    qsps,
                    deviceTargetingId
                )
            )
        }

        fun updateSubscription(
            llSessionKey: String?,
            purchase: Any,
            uaid: String? = null,
            listener: StatusListener? = null
        ) {
            if (initialized) {
                val handler = GupStatusListener(listener)
                // The map stays empty when no long-lived key is given, so the update is sent
                // without lls-key.
                val params = mutableMapOf<String, String>()
                llSessionKey?.let {
                    params["lls-key"] = it
                }
                GupContent.updateSubscription(getUserBaseUrl(uaid), params, purchase, handler)
            }
        }

        /**
         * Like postAccountCreatedEvent, this silently does nothing before initialization and
         * always uses the default user base URL.
         */
        fun postSubscribeEvent(
            guid: String
        ) {
            if (initialized) {
                GupContent.postSubscribeEvent(getUserBaseUrl(), guid)
            }
        }

        fun postAccountCreatedEvent(
            guid: String
        ) {
            if (initialized) {
                GupContent.postAccountCreatedEvent(getUserBaseUrl(), guid)
            }
        }

        /**
         * Fetches the user topic preferences.
         *
         * @param listener Content retrieval listener for the endpoint
         * @param clientId the client id for the request
         * @param longLivedSessionKey Long-lived session key
         * @param atyponid Atypon ID
         * @param cam_eid registration ID
         * @param anonymousId null or the anonymous id
         * @param uaid optional UAID used to pick the user base URL
         */
        fun getUserTopicPreferences(
            listener: ContentRetrievalListener<GupBucketResponse>,
            clientId: String?,
            longLivedSessionKey: String?,
            atyponid: String?,
            cam_eid: String?,
            anonymousId: String?,
            uaid: String? = null
        ) {
            // Unlike the other request methods, this one reports a missing initialization to the
            // listener instead of staying silent.
            if(initialized) {
                GupContent.getUserTopicPreferences(
                    getUserBaseUrl(uaid),
                    listener,
                    clientId,
                    longLivedSessionKey,
                    atyponid,
                    cam_eid,
                    anonymousId
                )
            } else {
                listener.onError(Exception("GUP user base URL not set"))
            }
        }

        /**
         * Sends an update of a GUP bucket.
         *
         * @param listener listener for response
         * @param request the bucket update to send
         * @param clientId the client id for the request
         * @param longLivedSessionKey Long-lived session key
         * @param atyponid Atypon ID
         * @param camEid registration ID
         * @param anonymousId null or the anonymous id
         * @param uaid optional UAID used to pick the user base URL
         */
        fun updateGupBucket(
            listener: ContentRetrievalListener<Unit>,
            request: GupBucketRequest,
            clientId: String?,
            longLivedSessionKey: String?,
            atyponid: String?,
            camEid: String?,
            anonymousId: String?,
            uaid: String? = null
        ) {
            // When not initialized, the listener is never called.
            if(initialized) {
                GupContent.updateGupBucket(
                    getUserBaseUrl(uaid),
                    listener,
                    request,
                    clientId,
                    longLivedSessionKey,
                    atyponid,
                    camEid,
                    anonymousId
                )
            }
        }
    }
}
