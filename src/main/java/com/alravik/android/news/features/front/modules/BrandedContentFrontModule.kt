package com.alravik.android.news.features.front.modules

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alravik.android.ads.AdParams
import com.alravik.android.ads.AdUtility
import com.alravik.android.ads.DfpAdRetriever
import com.alravik.android.ads.getFrontPageType
import com.alravik.android.common.ui.view.pxToDp
import com.alravik.android.content.news.articles.entities.Classification
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.OrientationClass
import com.alravik.android.news.core.ui.orientationClass
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.base.view.Front
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.RemoteConfig
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.subscriptions.SubscriptionManager
import com.google.android.gms.ads.AdSize
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class BrandedContentFrontModule @Inject constructor(
    @ApplicationContext
    private val context: Context,
) : Front.FrontModule() {

    private companion object {
        const val AD_ID = "native-front_tile"
        const val AD_LOG = "Front"
    }

    /** Ad request listener */
    private var adRequestListener: AdUtility.AdRequestListener? = null

    /** Ad interaction listener */
    private var adInteractionListener: AdUtility.AdInteractionListener? = null

    /** [DfpAdRetriever] instance */
    private var adRetriever: DfpAdRetriever? = null

    /** [View] instance to be retrieved by client */
    private var view: View? = null

    /** Whether an ad request is pending */
    private var requestInProgress = false

    /** Whether the ad has been retrieved */
    private var isAdRetrieved = false

    /** Device orientation */
    private var isOrientationLandscape = context.orientationClass == OrientationClass.Landscape

    /** Night mode state */
    private var isNightModeEnabled = PreferencesManager.getNightModeEnabled(context)

    /** URL of this section (stream) */
    private var sectionUrl: String? = null

    /** CST of this section (stream) */
    private var sectionCst: String? = null

    /** Section / Subsection of this section (stream) */
    private var sectionSsts: Classification? = null

    /**
     * Initializes ad module with section data.
     *
     * @param sectionUrl URL of this section
     * @param sectionCst CST of this section
     * @param sectionSsts Section and subsection class of this section
     */
    fun initModule(
        sectionUrl: String?,
        sectionCst: String?,
        sectionSsts: Classification?,
        onAdRetrieved: (View) -> Unit
    ) {
        // The current orientation and night mode are compared with the values stored by the last
        // request.
        val newIsOrientationLandscape = context.orientationClass == OrientationClass.Landscape
        val newIsNightModeEnabled = PreferencesManager.getNightModeEnabled(context)

        // If device orientation, night mode state, or section data hasn't changed, ad request not needed.
        if (isOrientationLandscape == newIsOrientationLandscape &&
            isNightModeEnabled == newIsNightModeEnabled &&
            this.sectionUrl == sectionUrl &&
            this.sectionCst == sectionCst &&
            this.sectionSsts?.section == sectionSsts?.section &&
            this.sectionSsts?.subsection == sectionSsts?.subsection) return

        // This clears the flag before the new request so getView() cannot hand out the previous
        // ad.
        isAdRetrieved = false
        isOrientationLandscape = newIsOrientationLandscape
        isNightModeEnabled = newIsNightModeEnabled

        this.sectionUrl = sectionUrl
        this.sectionCst = sectionCst
        this.sectionSsts = sectionSsts

        initAdView(onAdRetrieved)
    }

    /**
     * Returns a placeholder [View]; the ad is delivered through the callback [getView].
     */
    override fun getView(container: ViewGroup?): View {
        // The placeholder is empty and is never the ad itself.
        return View(context)
    }

    /**
     * Main [View] getter for native front ad
     */
    fun getView(onAdRetrieved: (View) -> Unit) {
        // A View can have only one parent, and adding one that still has a parent throws, so the
        // ad is detached first.
        if (isAdRetrieved) {
            view?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
                onAdRetrieved.invoke(view)
            }
            return
        }
        // With no ad ready, a new request starts. initAdView() drops it while another is pending.
        initAdView(onAdRetrieved)
    }

    /**
     * Refreshing happens through initModule(), which compares the stored state, so this is
     * intentionally empty.
     */
    override fun update(context: Context?) {}

    /**
     * Cleans up resources in use
     */
    fun destroy() {
        // After this, isAdRetrieved is false, so the next getView() issues a fresh request.
        adRetriever?.destroyAd()
        view = null
        isAdRetrieved = false
    }

    /**
     * Initializes the ad view.
     */
    private fun initAdView(onAdRetrieved: (View) -> Unit = {}) {

        // Avoid continuous ad request in quick succession
        if (requestInProgress) return else requestInProgress = true
        // The previous ad counts as unavailable until the new request reports success.
        isAdRetrieved = false

        // Build ad request
        val adParams: AdParams = AdParams.MutableBuilder(context)
            .setQqid(SubscriptionManager.getGupUser(context)?.commaSeparatedQqid)
            .setPageType(getFrontPageType(sectionSsts))
            .setContentUrl(sectionUrl)
            .setCst(sectionCst)
            .setSsts(sectionSsts)
            .setAbTestVariant(RemoteConfig.variantsAssigned("|"))
            .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
            .setLastActiveTimestamp(PreferencesManager.getLastActivityTimestamp(context))
            .setTestUserTraitsPair(PreferencesManager.getTestUserTraitEnabled(context))
            .setIsNightMode(isNightModeEnabled)
            .setSubscriberStatus(SubscriptionManager.getLicenseDFP(context))
            .setUserGuid(SubscriptionManager.getAnonymousId(context)).build()

        // Setup ad request listener
        adRequestListener = object : AdUtility.AdRequestListener {

            override fun onAdRetrieved(adPosition: String) {
                // The pending flag is cleared on success and on failure, so a later request can
                // run.
                requestInProgress = false

                // Resize view accordingly after ad retrieval
                adRetriever?.let { retriever ->
                    val defaultSize = context.resources.getDimension(R.dimen.branded_content_height).toInt()
                    // AdSize takes dp, so the pixel dimension is converted. Width spans the
                    // container.
                    retriever.getAdView()?.setAdSizes(AdSize(AdSize.FULL_WIDTH, context.pxToDp(defaultSize)))

                    // Post a delayed message to show the ad
                    Handler(Looper.getMainLooper())
                        .postDelayed({ view?.let {
                            // The flag is set only when the delayed task still finds a view. If
                            // destroy() ran within the 700 ms, the callback is skipped.
                            isAdRetrieved = true
                            onAdRetrieved.invoke(it)
                        } }, 700)
                }
            }

            override fun onAdNotRetrieved(adPosition: String) {
                // On failure the view is hidden rather than removed, and it can still be shown by
                // a later request.
                requestInProgress = false
                hideAd()
            }
        }

        // Setup ad interaction listener
        if (adInteractionListener == null) {
            // The interaction listener is created once and reused across requests. The request
            // listener is rebuilt each time to capture the latest callback.
            adInteractionListener = object : AdUtility.AdInteractionListener() {
                override fun onBrandedContentAdClicked(useNative: Boolean, contentId: String, url: String) {
                    Utils.launchBrandedContent(context, useNative, contentId, url)
                }

                override fun collapseAd(adCount: Int) {
                    hideAd()
                }
            }
        }

        adRetriever?.destroyAd()
        adRetriever = DfpAdRetriever(
            context,
            ApplicationConfiguration.getAdConfig(context.applicationContext),
            AD_ID,
            sectionCst,
            adParams,
            adRequestListener,
            adInteractionListener,
            AD_LOG,
            ApplicationConfiguration.getAppConfig(context).ads,
            ApplicationConfiguration.getAppConfig(context).siteCode
        )

        // This view is handed to the caller only later, through the delayed success callback or
        // getView().
        view = adRetriever?.getAd()
    }

    private fun hideAd() {
        view?.visibility = View.GONE
    }
}
