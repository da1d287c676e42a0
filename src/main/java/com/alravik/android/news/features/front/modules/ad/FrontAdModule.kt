/*
 * Supplies an ad slot view for a front page, built on the first getView call and cached until
 * refresh discards it. initAdView returns an empty placeholder when there is no Activity or the
 * user has ad-free access; otherwise it builds targeting parameters and creates a DfpAdRetriever,
 * whose view becomes the slot. The retriever's callbacks report results to
 * paramountAdRequestListener, keyed by adCount, and can hide the cached view. pause, resume and
 * stop forward to the current retriever, and refresh destroys it so that the next getView starts a
 * new request.
 */
package com.alravik.android.news.features.front.modules.ad

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alravik.android.ads.AdParams
import com.alravik.android.ads.AdUtility
import com.alravik.android.ads.DfpAdRetriever
import com.alravik.android.ads.getFrontPageType
import com.alravik.android.extensions.findActivity
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.base.view.Front
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.RemoteConfig
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.subscriptions.SubscriptionManager
import com.google.android.gms.ads.AdSize

open class FrontAdModule(
    var context: Context,
    val adCount: Int,
    val cst: String?,
    val ssts: String?,
    val sectionUrl: String? = null,
    private val logString: String = "front",
    private val positionName: String? = null,
    var paramountAdRequestListener: AdUtility.ParamountAdRequestListener? = null,
    var adInteractionListener: AdUtility.AdInteractionListener? = null,
    val isBigStory: Boolean = false,
    var adSize: AdSize? = null,
    val saveAdSize: (AdSize) -> Unit = { }
) : Front.FrontModule() {

    class Constants {
        companion object {
            const val PARAMOUNT_AD_COUNT = 949470677
        }
    }

    private var view: View? = null
    private var isStale = false
    private var adRetriever: DfpAdRetriever? = null
    private var adRequestListener: AdUtility.AdRequestListener? = null

    // A View can have only one parent, so the cached view is detached from its old container
    // before it is returned for reuse; otherwise adding it to the new container would throw.
    override fun getView(container: ViewGroup?): View = this.view?.also {
        (it.parent as? ViewGroup)?.removeView(it)
    } ?: initAdView().also {
        this.view = it
    }

    override fun update(context: Context?) {}

    // The view is detached and cleared, and the retriever is destroyed and dropped, so the next
    // getView call goes through initAdView and makes a new ad request.
    fun refresh() {
        view?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        view = null
        adRetriever?.destroyAd()
        adRetriever = null
        isStale = true
    }

    // Unlike refresh, the retriever and the cached view are kept, so getView still returns the
    // same view after stop.
    fun stop() {
        adRetriever?.destroyAd()
    }

    fun pause() {
        adRetriever?.pause()
    }

    fun resume() {
        adRetriever?.resume()
    }

    // An explicit positionName always wins; otherwise adCount 0 gives "section_front_top", and any
    // other count, such as 2, gives "section_front_bottom".
    private fun getAdPositionName() = this.positionName ?: when (adCount) {
        0 -> "section_front_top"
        else -> "section_front_bottom"
    }

    @Suppress("LongMethod")
    private fun initAdView(): View {
        // If findActivity throws IllegalStateException, the original context is used, which then
        // fails the Activity check below.
        val context: Context = try {
            this.context.findActivity()
        } catch (ise: IllegalStateException) {
            this.context
        }

        // The placeholder path creates no retriever, so pause, resume and stop do nothing for this
        // module.
        if (context !is Activity || SubscriptionManager.hasSubscriptionFeatureAccess(SubscriptionFeature.AdFree.id)) {
            return View(context)
        } else {
            val sectionSst = Utils.getCategory(ssts)

            val adParams = AdParams.MutableBuilder(context)
                .setQqid(SubscriptionManager.getGupUser(context)?.commaSeparatedQqid)
                .setPageType(getFrontPageType(sectionSst))
                .setContentUrl(sectionUrl)
                .setAdCount(adCount)
                .setCst(cst)
                .setSsts(sectionSst)
                .setIsNightMode(PreferencesManager.getNightModeEnabled(context))
                .setAbTestVariant(RemoteConfig.variantsAssigned("|"))
                .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
                .setLastActiveTimestamp(PreferencesManager.getLastActivityTimestamp(context))
                .setTestUserTraitsPair(PreferencesManager.getTestUserTraitEnabled(context))
                .setSubscriberStatus(SubscriptionManager.getLicenseDFP(context))
                .setUserGuid(SubscriptionManager.getAnonymousId(context)).apply {
                    // Big stories get extra "big-story" feature and "disasters" category targeting
                    // on top of the common parameters.
                    if (isBigStory) {
                        setFeatures("big-story")
                        setCategoryValue("disasters")
                    }
                }.build()

            adRequestListener = object : AdUtility.AdRequestListener {
                override fun onAdRetrieved(adPosition: String) {
                    adRetriever?.let {
                        // A retriever without an adView counts as a failed request, and the
                        // callback returns before the size check.
                        val adView = adRetriever?.adView ?: run {
                            paramountAdRequestListener?.onAdNotRetrieved(adCount)
                            return
                        }

                        // A 1px-high creative marks a Paramount ad
                        if (adView.adSize!!.height == 1) {
                            paramountAdRequestListener?.onParamountAdRetrieved(adCount)
                        } else {
                            paramountAdRequestListener?.onNonParamountAdRetrieved(adCount)
                        }
                    }
                }

                // The reported size is kept on the module and passed to saveAdSize, and a later
                // initAdView passes it to getAd.
                override fun onAdRetrieved(adPosition: String, adSize: AdSize) {
                    this@FrontAdModule.adSize = adSize
                    saveAdSize(adSize)
                }

                // On failure the slot is collapsed before the listener is told, using the same
                // adCount as the success callbacks.
                override fun onAdNotRetrieved(adPosition: String) {
                    hideAd()
                    paramountAdRequestListener?.onAdNotRetrieved(adCount)
                }
            }

            // A listener supplied by the caller is kept; only when none was given does a default
            // one hide the slot on collapse.
            adInteractionListener = adInteractionListener ?: object : AdUtility.AdInteractionListener() {
                override fun collapseAd(adCount: Int) {
                    hideAd()
                }
            }

            val adConfig = ApplicationConfiguration.getAdConfig(context.applicationContext)
            val adRetriever = DfpAdRetriever(
                context,
                adConfig,
                getAdPositionName(),
                cst,
                adParams,
                adRequestListener,
                adInteractionListener,
                logString,
                ApplicationConfiguration.getAppConfig(context).ads,
                ApplicationConfiguration.getAppConfig(context).siteCode
            )
            isStale = false
            // The retriever is stored before getAd runs because onAdRetrieved reads
            // this.adRetriever, and getAd receives the last known size, which is null on the first
            // build.
            this.adRetriever = adRetriever
            return adRetriever.getAd(this.adSize)
        }
    }

    // hideAd acts only on the cached view, and getView assigns that view only after initAdView
    // returns, so a hide that happens before then changes nothing.
    private fun hideAd() {
        view?.visibility = View.GONE
        view?.findViewById<ViewGroup>(R.id.paramount_header_layout)?.visibility = View.GONE
    }
}
