/*
 * Sets up comScore analytics once on a background task, then keeps its consent and anonymous-ID
 * labels current and reports video ad and content playback. init stores the context and publisher
 * values that every later call reads, so it must run before the other functions. The Future of the
 * setup task is kept in comScoreInitializer. Each playback call passes that Future and the
 * previous call's Future to maybeAddMainThreadTask, and its result replaces lastTask, which links
 * every play or stop call to the one before it.
 */
package com.alravik.android.ads

import android.content.Context

import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.comscore.streaming.AdvertisementMetadata
import com.comscore.streaming.ContentMetadata
import com.comscore.streaming.StreamingAnalytics
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.addBackgroundTask
import com.alravik.android.utils.maybeAddMainThreadTask

import java.util.HashMap
import java.util.concurrent.Future

/**
 * Assigned in init; reading pubId, pubSecret, appName or appContext before init throws
 * UninitializedPropertyAccessException.
 */
private lateinit var pubId: String

private lateinit var pubSecret: String

private lateinit var appName: String

private const val CS_UCFR = "cs_ucfr"

private const val CS_FPID = "cs_fpid"

private lateinit var appContext: Context

/**
 * Non-null once setup has been scheduled; ensureInitialized checks it to schedule setup at most
 * once.
 */
private var comScoreInitializer: Future<*>? = null

private var lastTask: Future<*>? = null

private val lock = Any()

/**
 * Keeps the application context, not the caller's context, so a short-lived Activity is not held
 * in a top-level property.
 */
fun init(context: Context, publisherId: String, publisherSecret: String, applicationName: String) {
    appContext = context.applicationContext
    pubId = publisherId
    pubSecret = publisherSecret
    appName = applicationName

    ensureInitialized()
}

fun ensureInitialized() {
    // The outer check skips the lock once setup is scheduled; the inner check, done under the
    // lock, stops a second thread from scheduling setup again after the first one did.
    if (comScoreInitializer == null) {
        synchronized(lock) {
            if (comScoreInitializer == null) {
                comScoreInitializer = addBackgroundTask {
                    val labels: MutableMap<String, String?> = HashMap()
                    // A NOT_DETERMINED status (-1) is sent as an empty label; any other status is
                    // sent as its decimal text, so 1 becomes "1".
                    labels[CS_UCFR] =
                        ConsentService.authorizationStatus(
                            appContext,
                            ConsentService.Companion.COMSCORE_ID
                        )
                            .toString()
                            .let { if (it == "-1") "" else it }
                    // The first-party ID label is set only when an anonymous ID exists; otherwise
                    // the label is left out.
                    val vermontCode: String? =
                        SubscriptionManager.getAnonymousId(
                            appContext
                        )
                    if (vermontCode != null) {
                        labels[CS_FPID] = vermontCode
                    }
                    val publisherConfig = PublisherConfiguration.Builder()
                        .publisherId(pubId)
                        .persistentLabels(labels)
                        .vce(false)
                        .build()
                    Analytics.getConfiguration().addClient(publisherConfig)
                    Analytics.getConfiguration().setApplicationName(appName)
                    // comScore usage properties auto-update mode
                    Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(20500)
                    Analytics.start(appContext)
                }
            }
        }
    }
}

/**
 * Re-syncs the two persistent labels with the current consent status and anonymous ID. If comScore
 * has no publisher configuration for pubId yet, it only schedules setup and returns, because setup
 * reads fresh values itself.
 */
fun updateWithLabel(context: Context) {
    val config = Analytics.getConfiguration()
    if (config.getPublisherConfiguration(pubId) == null) {
        ensureInitialized()
        return
    }

    val authStatus =
        ConsentService.authorizationStatus(appContext, ConsentService.Companion.COMSCORE_ID)
            .toString()
            .let { if (it == "-1") "" else it }
    var needsUpdate = false
    // Both labels are compared with their stored values first, so the configuration is changed
    // only where a value actually differs.
    with(Analytics.getConfiguration().getPublisherConfiguration(pubId)) {
        if (getPersistentLabel(CS_UCFR) != authStatus) {
            setPersistentLabel(CS_UCFR, authStatus)
            needsUpdate = true
        }
        val vermontCode: String? =
            SubscriptionManager.getAnonymousId(
                context
            )
        if (vermontCode != null) {
            if (getPersistentLabel(CS_FPID) != vermontCode) {
                setPersistentLabel(CS_FPID, SubscriptionManager.getAnonymousId(context))
                needsUpdate = true
            }
        }
    }
    // A hidden event is sent only when a label changed, so repeated calls in the same state send
    // nothing.
    if (needsUpdate) {
        Analytics.notifyHiddenEvent()
    }
}

/**
 * Metadata is set before notifyPlay so that the play is attributed to the ad, not to whatever was
 * playing before.
 */
fun playVideoAdvertisement(
    comscoreStreamingTag: StreamingAnalytics,
    adMetaData: HashMap<String, String?>,
    adType: Int
) {
    // The returned Future becomes lastTask and is handed to the next play or stop call.
    lastTask = maybeAddMainThreadTask(comScoreInitializer, lastTask) {
        val comScoreAdMetaData = AdvertisementMetadata.Builder()
            .mediaType(adType)
            .customLabels(adMetaData)
            .build()
        comscoreStreamingTag.setMetadata(comScoreAdMetaData)
        comscoreStreamingTag.notifyPlay()
    }
}

fun playVideoContentPart(
    comscoreStreamingTag: StreamingAnalytics,
    contentMetaData: HashMap<String, String?>,
    contentType: Int
) {
    lastTask = maybeAddMainThreadTask(comScoreInitializer, lastTask) {
        val comScoreContentMetaData = ContentMetadata.Builder()
            .mediaType(contentType)
            .customLabels(contentMetaData)
            .build()
        comscoreStreamingTag.setMetadata(comScoreContentMetaData)
        comscoreStreamingTag.notifyPlay()
    }
}

/**
 * Reports a pause, not an end of stream, and goes through the same task chain as the play calls.
 */
fun stop(comscoreStreamingTag: StreamingAnalytics) {
    lastTask = maybeAddMainThreadTask(comScoreInitializer, lastTask) {
        comscoreStreamingTag.notifyPause()
    }
}
