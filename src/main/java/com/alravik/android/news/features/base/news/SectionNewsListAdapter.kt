/*
 * Provides the shared base for section front list adapters, including the view holders for ads,
 * galleries, branded content, topics, oembed cards, promos and errors, and the state behind
 * continuous load more. Subclasses supply the model and the list-editing hooks declared abstract
 * here, while the base class handles scrolling, ad lifecycle and position mapping. A load-more
 * holder's bind checks and sets an in-flight flag, adds the configured interval to a running
 * search count and starts a cursor-based asset search. The ExtraContentRetrievalListener clears
 * the flag, sorts the results newest first and posts them to the main thread, where the abstract
 * continuousLoadMore receives them. Regular and premium loading each keep their own count,
 * in-flight flag and cursor-reset flag, and share one request handle. The cached two-up index list
 * must be invalidated whenever newsListItems changes, which addItem and removeItem already do.
 */
package com.alravik.android.news.features.base.news

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.ads.AdParams
import com.alravik.android.ads.AdUtility
import com.alravik.android.ads.DfpAdRetriever
import com.alravik.android.ads.getFrontPageType
import com.alravik.android.ads.ui.ParamountLayout
import com.alravik.android.common.ui.view.ErrorHandlingView
import com.alravik.android.common.ui.view.dpToPx
import com.alravik.android.configuration.entities.AdConfiguration
import com.alravik.android.configuration.entities.ContentApiFeatures
import com.alravik.android.configuration.impl.FrontElementType
import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.gup.entities.GupUser
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.DEFAULT_CONTENT_TYPES
import com.alravik.android.content.news.articles.defaultSiteCode
import com.alravik.android.content.news.articles.determineSiteCode
import com.alravik.android.content.news.articles.loadAssetSearchUsingCursor
import com.alravik.android.content.news.articles.resetCursor
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.content.news.articles.entities.Classification
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.impl.contentapi.SearchParameters
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.features.base.AdapterInlineGallery
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontUtilities
import com.alravik.android.news.features.base.news.listitems.TwoUpModuleNewsListItem
import com.alravik.android.news.features.base.targeting.TargetingConfigModuleImpl
import com.alravik.android.news.features.base.targeting.TargetingConfiguration
import com.alravik.android.news.features.base.targeting.TargetingConfigurationImpl
import com.alravik.android.news.features.base.targeting.module_components.AnalyticsImpl
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.utils.NavModuleContentLoader
import com.alravik.android.news.features.base.utils.UrlProducer
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.base.view.ContinuousLoadMoreView
import com.alravik.android.news.features.base.view.FeaturedTopicsFrontView
import com.alravik.android.news.features.base.view.FrontOembed
import com.alravik.android.news.features.base.view.HideAdDialogView
import com.alravik.android.news.features.base.view.LocalPromoView
import com.alravik.android.news.features.base.view.SuggestedTopicsFrontView
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.RemoteConfig
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.front.modules.BrandedContentFrontModule
import com.alravik.android.news.features.front.modules.DayInPicturesModule
import com.alravik.android.news.features.front.modules.PersonalizeModuleFactoryWrapper
import com.alravik.android.news.features.front.modules.ad.FrontAdModule
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.utils.SubscriptionMessagingHelper
import com.alravik.android.subscriptions.SubscriptionManager
import com.taboola.android.homepage.TBLHomePage
import java.lang.ref.WeakReference

/**
 * The annotation silences compiler warnings about null comparisons on values whose types the
 * compiler treats as non-null.
 */
@Suppress("SENSELESS_COMPARISON")
abstract class SectionNewsListAdapter(
    context: Context,
    var navModuleContentLoader: NavModuleContentLoader,
    sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
    val paramountAdRequestListener: AdUtility.ParamountAdRequestListener,
    val adInteractionListener: AdUtility.AdInteractionListener,
    val brandedContentFrontModule: BrandedContentFrontModule,
    var iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener,
    val personalizeModuleFactoryWrapper: PersonalizeModuleFactoryWrapper
) : NewsListAdapter(context){

    /**
     * Set only while the adapter is attached to a RecyclerView and null otherwise, so saving or
     * restoring the scroll position does nothing while detached.
     */
    protected var recyclerView: RecyclerView? = null

    /**
     * The newsListItems list on this model is the single source for the excluded asset ids, the
     * two-up indexes and addItem/removeItem.
     */
    abstract override val model: SectionNewsListViewModel

    /**
     * The spacer view
     */
    abstract var brandedContentView: ViewGroup?

    /**
     * Inserts the spacer view into the RecyclerView content
     */
    abstract fun setBrandedContentTile()

    /**
     * Removes the spacer tile
     */
    abstract fun removeBrandedContentTile()

    /**
     * A no-op by default, so subclasses override it only if they need to react to the screen
     * resuming.
     */
    open fun notifyResume() {}

    abstract fun onSaveInstanceState(outState: Bundle)

    abstract fun onViewStateRestored(savedInstanceState: Bundle?)

    abstract fun getElementTypePosition(type: FrontElementType): Int

    abstract fun getLocalSectionFirstItemAdapterPosition(): Int

    // MARK: Saved Articles
    /**
     * Call when the Saved Articles button state may need to be updated
     */
    abstract fun updateSavedArticles()

    /**
     * Remove the Saved Articles button from the news list
     */
    abstract fun removeSavedArticles()

    /**
     * Call when the Your Sections need to be updated
     */
    abstract fun updateYourSections()

    /**
     * Call when the local storylines and secondary storylines items need to be updated
     */
    abstract fun updateLocalItems()

    /**
     * Update the ParamountLayout when it needs to be changed
     */
    abstract fun updateParamountAd(paramountMode: ParamountLayout.ParamountMode, adCount: Int)

    /**
     * Hide the ParamountLayout when it needs to be removed from the view
     */
    abstract fun hideParamountAd(adCount: Int)

    /**
     * Remove the Local Promo from the news list
     */
    abstract fun removeLocalPromo()

    /**
     * Remove the Enhanced Feedback from the news list
     */
    abstract fun removeEnhancedFeedback()

    /**
     * Subclasses register galleries here; resumeAds, pauseAds and stopAds forward each lifecycle
     * call to every entry, and stopAds does not clear the list.
     */
    internal var inlineGalleryAdapters: MutableList<AdapterInlineGallery> = mutableListOf()

    /**
     * Typed as the section listener so view holders can call section-only callbacks, such as
     * refresh or local promo actions, through it.
     */
    override var newsListClickListener = sectionNewsListClickListener

    /**
     * Fixed once at construction; when true, getFinalPosition returns positions unchanged because
     * no two-up offset applies.
     */
    private val isWideScreen: Boolean
    /**
     * Created by the first DayGalleryViewHolder bind and reused, with its context and listener
     * updated, by every later bind of any gallery holder.
     */
    var dayInPicturesModule: DayInPicturesModule? = null
    /**
     * Replaced with a new instance on each getBrandedContentTile call; this field keeps the latest
     * one referenced for as long as the adapter lives.
     */
    private var brandedContentTileInteractionListener: BrandedContentTileInteractionListener? = null

    /**
     * Both the regular and premium holders write into this one handle, so it refers to whichever
     * search was started most recently.
     */
    private var continuousLoadMoreCancelableRequest: CancelableRequest? = null
    /**
     * A running total that each bind increases by the config's searchInterval. For example, with
     * an interval of 10, three binds give 30, and that total is passed to continuousLoadMore. A
     * cursor reset sets it back to 0.
     */
    private var continuousLoadMoreSearchCount = 0
    private var premiumContinuousLoadMoreSearchCount = 0
    /**
     * Lets attemptCursorResetIfNeeded reset the cursor only once until markCursorRetryAvailable or
     * resetContinuousLoadMoreState clears the flag again.
     */
    private var continuousLoadMoreHasAttemptedCursorReset = false
    private var premiumContinuousLoadMoreHasAttemptedCursorReset = false
    /**
     * True from the moment a bind starts a search until the listener gets a response or an error.
     * While it is true, further binds return early instead of starting a duplicate request.
     */
    private var continuousLoadMoreInFlight = false
    private var premiumContinuousLoadMoreInFlight = false

    /**
     * Null means the indexes must be recomputed from newsListItems on the next twoUpIndexes call.
     */
    private var cachedTwoUpIndexes: List<Int>? = null

    init {
        // The size class is read from the constructor context, so a later configuration change
        // does not update isWideScreen on this instance.
        var sizeClass = context.sizeClass
        isWideScreen = sizeClass == SizeClass.Wide
    }

    /**
     * Resets CL assetsearch state.
     */
    protected fun resetContinuousLoadMoreState() {
        // Clears the counts and both flag pairs for both kinds at once, so the next bind of either
        // holder starts a fresh cycle from a count of zero.
        continuousLoadMoreSearchCount = 0
        premiumContinuousLoadMoreSearchCount = 0
        continuousLoadMoreHasAttemptedCursorReset = false
        premiumContinuousLoadMoreHasAttemptedCursorReset = false
        continuousLoadMoreInFlight = false
        premiumContinuousLoadMoreInFlight = false
    }

    /**
     * Allows a follow up cursor reset.
     */
    protected fun markCursorRetryAvailable(isPremium: Boolean) {
        // Only the flag for the requested kind is cleared, which lets the next
        // attemptCursorResetIfNeeded call for that kind reset the cursor again.
        if (isPremium) {
            premiumContinuousLoadMoreHasAttemptedCursorReset = false
        } else {
            continuousLoadMoreHasAttemptedCursorReset = false
        }
    }

    /**
     * Attempts one cursor reset per retrieval cycle.
     */
    protected fun attemptCursorResetIfNeeded(isPremium: Boolean): Boolean {
        // Each kind keeps its own flag, so a premium reset does not use up the regular kind's
        // single reset, and the reverse.
        val alreadyAttemptedReset = if (isPremium) {
            premiumContinuousLoadMoreHasAttemptedCursorReset
        } else {
            continuousLoadMoreHasAttemptedCursorReset
        }

        // Once a reset has happened in this cycle, the method returns false and leaves the cursor
        // and the count as they are.
        if (alreadyAttemptedReset) {
            return false
        }

        // The flag is set and the count zeroed before the cursor is reset, so the restarted cursor
        // and the running total begin together.
        if (isPremium) {
            premiumContinuousLoadMoreHasAttemptedCursorReset = true
            premiumContinuousLoadMoreSearchCount = 0
        } else {
            continuousLoadMoreHasAttemptedCursorReset = true
            continuousLoadMoreSearchCount = 0
        }

        // Restarts the content library's paging cursor for the selected kind; returning true tells
        // the caller a reset happened.
        resetCursor(isPremium = isPremium)
        return true
    }

    /**
     * Picks the regular or premium in-flight flag according to isPremium.
     */
    private fun isLoadMoreInFlight(isPremium: Boolean): Boolean {
        return if (isPremium) premiumContinuousLoadMoreInFlight else continuousLoadMoreInFlight
    }

    private fun setLoadMoreInFlight(isPremium: Boolean, inFlight: Boolean) {
        if (isPremium) {
            premiumContinuousLoadMoreInFlight = inFlight
        } else {
            continuousLoadMoreInFlight = inFlight
        }
    }

    /**
     * Keeps the attached view so that saveScrollPosition and restoreScrollPosition can reach its
     * layout manager.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Drops the reference so the adapter does not keep a detached view alive.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    private fun saveScrollPosition(): Parcelable? {
        // Returns null when the adapter is detached or the RecyclerView has no layout manager.
        return recyclerView?.layoutManager?.onSaveInstanceState()
    }

    private fun restoreScrollPosition(scrollState: Parcelable?) {
        // Does nothing when the state is null or the adapter is not attached.
        scrollState?.let { state ->
            val view = this.recyclerView ?: return@let
            // Posting runs the restore on a later main-thread message, after the work currently
            // running has finished, rather than immediately.
            view.post {
                view.layoutManager?.onRestoreInstanceState(state)
            }
        }
    }

    /**
     * Resumes the base adapter's ads first, then each registered inline gallery.
     */
    override fun resumeAds() {
        super.resumeAds()

        for (adapterInlineGallery in inlineGalleryAdapters) {
            adapterInlineGallery.onResume()
        }
    }

    override fun pauseAds() {
        super.pauseAds()

        for (adapterInlineGallery in inlineGalleryAdapters) {
            adapterInlineGallery.onPause()
        }
    }

    /**
     * Destroys every inline gallery and then the branded content module; the gallery list keeps
     * its entries afterwards.
     */
    override fun stopAds() {
        super.stopAds()

        for (adapterInlineGallery in inlineGalleryAdapters) {
            adapterInlineGallery.onDestroy()
        }

        brandedContentFrontModule.destroy()
    }

    /**
     * Returns the native front tile ad view, or null in three cases: adConfig is null, the
     * retriever produces no ad, or the ad view is not a ViewGroup.
     */
    protected fun getBrandedContentTile(
        context: Context,
        sectionUrl: String?,
        adConfig: AdConfiguration?,
        sectionCst: String?,
        sectionSsts: Classification?
    ): ViewGroup? {
        if (adConfig == null) {
            return null
        }
        var adTile: View

        // When there is no user, the qqid passed to the builder is null.
        val gupUser: GupUser? = SubscriptionManager.getGupUser(context)

        // Collects page type, content URL, cst, ssts, A/B variants, login, activity, night mode
        // and subscriber values into the targeting parameters for this one request.
        val adParams = AdParams.MutableBuilder(context)
            .setQqid(gupUser?.commaSeparatedQqid)
            .setPageType(getFrontPageType(sectionSsts))
            .setContentUrl(sectionUrl)
            .setCst(sectionCst)
            .setAbTestVariant(RemoteConfig.variantsAssigned("|"))
            .setSsts(sectionSsts)
            .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
            .setLastActiveTimestamp(PreferencesManager.getLastActivityTimestamp(context))
            .setTestUserTraitsPair(PreferencesManager.getTestUserTraitEnabled(context))
            .setIsNightMode(PreferencesManager.getNightModeEnabled(context))
            .setSubscriberStatus(SubscriptionManager.getLicenseDFP(context))
            .setUserGuid(SubscriptionManager.getAnonymousId(context))
            .build()

        // The new listener holds the adapter and context only weakly. Through it, the ad's load
        // and collapse events insert or remove the tile.
        brandedContentTileInteractionListener = BrandedContentTileInteractionListener(this, context)
        // The context must be an Activity, because the cast throws a ClassCastException for any
        // other Context.
        adTile = DfpAdRetriever(context as Activity,
            adConfig,
            "native-front_tile",
            sectionCst,
            adParams,
            object : AdUtility.AdRequestListener {
                override fun onAdRetrieved(adPosition: String) {}

                override fun onAdNotRetrieved(adPosition: String) {
                    // Only the phone subclass removes the tile when no ad is retrieved; other
                    // subclasses leave their tile in place.
                    if (this@SectionNewsListAdapter is PhoneSectionNewsListAdapter) {
                        removeBrandedContentTile()
                    }
                }
            },
            brandedContentTileInteractionListener,
            "Front",
            ApplicationConfiguration.getAppConfig(context).ads,
            ApplicationConfiguration.getAppConfig(context).siteCode
        ).ad ?: return null

        // Any ad view that is not a ViewGroup is discarded, because callers expect a container
        // they can place in the list.
        if (adTile is ViewGroup) {
            return adTile
        } else {
            return null
        }
    }

    /**
     * Returns true only when the config exists and is enabled, the device-specific feed suffix is
     * non-empty, the phone suffix is non-empty, and the module is either named "home" or is the
     * first child of some navigation module.
     */
    protected fun isContinuousLoadMoreEnabled(
        context: Context,
        navModule: NavModule
    ): Boolean {

        val continuousLoadMoreConfig = ApplicationConfiguration.getAppConfig(context).continuousLoadMoreConfig
        if (continuousLoadMoreConfig == null) {
            return false
        }
        // The isTablet resource decides whether the tablet or the phone feed suffix is checked
        // here.
        if (context.resources.getBoolean(R.bool.isTablet)) {
            if (navModule.attributes.feedUrlSuffixTablet == null || navModule.attributes.feedUrlSuffixTablet!!.isEmpty()) {
                return false
            }
        } else {
            if (navModule.attributes.feedUrlSuffixPhone == null || navModule.attributes.feedUrlSuffixPhone!!.isEmpty()) {
                return false
            }
        }

        // The navigation config is read from the raw resource on every call.
        val listOfModules = NewsContent.getNavigation(context, R.raw.nav_config).allModules
        // For example, if some module's children start with a module named like navModule,
        // isModuleFront is true; modules with null or empty children never match.
        val isModuleFront = listOfModules.any { it.children?.firstOrNull()?.name == navModule.name }
        val onForThisFront = continuousLoadMoreConfig.enabled && (isModuleFront || navModule.name == "home")
        val enoughParams = navModule.attributes.feedUrlSuffixPhone?.isNotEmpty() == true

        return onForThisFront && enoughParams
    }

    /**
     * Follows the same checks as isContinuousLoadMoreEnabled, except that the name "foryou" stands
     * in for "home" and a For You front returns true before any suffix check.
     */
    protected fun isPremiumContinuousLoadMoreEnabled(
        context: Context,
        navModule: NavModule
    ): Boolean {

        val premiumContinuousLoadMoreConfig = ApplicationConfiguration.getAppConfig(context).premiumContinuousLoadMoreConfig
        if (premiumContinuousLoadMoreConfig == null) {
            return false
        }

        // For You is always enabled for premium assetsearch CL
        if (premiumContinuousLoadMoreConfig.enabled && FrontUtilities.isForYouFront(navModule)) {
            return true
        }

        if (context.resources.getBoolean(R.bool.isTablet)) {
            if (navModule.attributes.feedUrlSuffixTablet == null || navModule.attributes.feedUrlSuffixTablet!!.isEmpty()) {
                return false
            }
        } else {
            if (navModule.attributes.feedUrlSuffixPhone == null || navModule.attributes.feedUrlSuffixPhone!!.isEmpty()) {
                return false
            }
        }

        val listOfModules = NewsContent.getNavigation(context, R.raw.nav_config).allModules
        val isModuleFront = listOfModules.any { it.children?.firstOrNull()?.name == navModule.name }
        // When the premium config is disabled, this is false even for a module that appears in the
        // navigation.
        val onForThisFront = premiumContinuousLoadMoreConfig.enabled && (isModuleFront || navModule.name == "foryou")
        val enoughParams = navModule.attributes.feedUrlSuffixPhone?.isNotEmpty() == true

        return onForThisFront && enoughParams
    }

    /**
     * Ids of the content items already in the list, when the content API is set to exclude them.
     */
    fun getExcludedAssetIds(context: Context): List<String> {
        // Returns the ids of the NewsListContentItem entries only, in list order and with any
        // duplicates kept. The list is empty when contentApiFeatures is missing or excludeAssetIds
        // is off.
        val contentApiFeatures: ContentApiFeatures? = ApplicationConfiguration.getAppConfig(context).contentApiFeatures
        if (contentApiFeatures != null && contentApiFeatures.excludeAssetIds) {
            return model.newsListItems
                .filterIsInstance<NewsListViewModel.NewsListContentItem>()
                .map { it.content.id }
        }
        return emptyList()
    }

    /**
     * Handles the regular load-more row. Each bind that passes the position and in-flight checks
     * starts one reverse-chronological asset search, excluding the ids given at construction.
     */
    inner class ContinuousLoadMoreViewHolder(
        view: View,
        private val navModule: NavModule,
        private val excludedAssetIds: List<String>,
        val homePage: TBLHomePage?,
        val sectionName: String
        ) : RecyclerView.ViewHolder(view) {

        private val contentView: ContinuousLoadMoreView
        init {
            // The item view must be a ContinuousLoadMoreView, or the cast throws when the holder
            // is created.
            contentView = itemView as ContinuousLoadMoreView
        }

        fun bind() {

            val position = bindingAdapterPosition
            // NO_POSITION means the holder is not currently bound to an adapter item, so no search
            // starts for it.
            if (position == RecyclerView.NO_POSITION || isLoadMoreInFlight(false)) {
                return
            }

            // The flag is set before the search is issued, so a rebind while the request is
            // pending returns at the check above.
            setLoadMoreInFlight(isPremium = false, inFlight = true)

            val continuousLoadMoreConfig = ApplicationConfiguration.getAppConfig(context).continuousLoadMoreConfig
            if (continuousLoadMoreConfig == null) {
                return
            } else {
                // The count grows before the request is sent. For example, with searchInterval 20,
                // the first bind sends 20 and the second sends 40, until a cursor reset zeroes it.
                continuousLoadMoreSearchCount += continuousLoadMoreConfig.searchInterval
                contentView.visibility = View.VISIBLE
                // The taxonomy filter is the parent module's name, or null when the module has no
                // parent.
                val parentStrings = navModule.parent?.let { listOf(it.name) }
                val siteCode = defaultSiteCode
                // Requests one page of searchInterval items for the default site code, over a "7d"
                // date range, leaving out the already listed asset ids.
                val easyAssetSearchParams = SearchParameters(
                    contentTypes = DEFAULT_CONTENT_TYPES,
                    size = continuousLoadMoreConfig.searchInterval,
                    siteCode = siteCode,
                    dateRangeParameter = "7d",
                    taxonomyIds = parentStrings,
                    excludedAssets = excludedAssetIds
                )

                // The listener is created with isPremium false, so the response clears the regular
                // flag and reports the regular search count.
                continuousLoadMoreCancelableRequest = loadAssetSearchUsingCursor(
                    isProductionDeployed = ApiEnvironmentManager.isProduction(context),
                    endpoint = "asset_reverse_chron",
                    searchParameters = easyAssetSearchParams,
                    cachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH,
                    listener = ExtraContentRetrievalListener(false)
                )
            }
        }
    }

    /**
     * Handles the premium load-more row. Its search filters on the front name as taxonomy, the
     * determined site code and the "premium" product name over a "30d" range, using the
     * asset_by_ssts endpoint.
     */
    inner class PremiumContinuousLoadMoreViewHolder(view: View, private val frontName: String) : RecyclerView.ViewHolder(view) {

        private val contentView: ContinuousLoadMoreView
        init {
            contentView = itemView as ContinuousLoadMoreView
        }

        fun bind() {
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION || isLoadMoreInFlight(true)) {
                return
            }

            setLoadMoreInFlight(isPremium = true, inFlight = true)

            val premiumContinuousLoadMoreConfig = ApplicationConfiguration.getAppConfig(context).premiumContinuousLoadMoreConfig
            if (premiumContinuousLoadMoreConfig == null) {
                return
            } else {
                // Premium counting is kept apart from the regular total, so the two kinds never
                // add to each other.
                premiumContinuousLoadMoreSearchCount += premiumContinuousLoadMoreConfig.searchInterval
                contentView.visibility = View.VISIBLE
                val parentStrings = listOf(frontName)
                val siteCode = listOf(determineSiteCode(defaultSiteCode))
                val tagList = listOf("premium")
                val easyAssetSearchParams = SearchParameters(
                    contentTypes = DEFAULT_CONTENT_TYPES,
                    size = premiumContinuousLoadMoreConfig.searchInterval,
                    siteCodes = siteCode,
                    byProductName = tagList,
                    dateRangeParameter = "30d",
                    taxonomyIds = parentStrings
                )

                // Passing isPremiumSearch true lets the content library page this search with the
                // premium cursor, which is the same cursor resetCursor(isPremium = true) restarts.
                continuousLoadMoreCancelableRequest = loadAssetSearchUsingCursor(
                    isProductionDeployed = ApiEnvironmentManager.isProduction(context),
                    endpoint = "asset_by_ssts",
                    searchParameters = easyAssetSearchParams,
                    cachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH,
                    listener = ExtraContentRetrievalListener(true),
                    isPremiumSearch = true
                )
            }
        }
    }

    /**
     * Receives both kinds of search. The in-flight flag is cleared before anything else, so a
     * following bind can issue the next page.
     */
    inner class ExtraContentRetrievalListener(val isPremium: Boolean) : ContentRetrievalListener<Array<Content?>> {
        override fun onResponse(data: Array<Content?>) {
            setLoadMoreInFlight(isPremium, false)
            // Null entries are dropped. The count passed on is read when the response arrives, so
            // it includes every bind made up to that point.
            handleContinuousLoadMore(data.filterNotNull().toTypedArray(), if (isPremium) premiumContinuousLoadMoreSearchCount else continuousLoadMoreSearchCount)
        }
        override fun onError(e: Exception) {
            setLoadMoreInFlight(isPremium, false)
            // An error reaches continuousLoadMore as null content, which is how subclasses tell a
            // failure apart from an empty result.
            handleContinuousLoadMore(null, if (isPremium) premiumContinuousLoadMoreSearchCount else continuousLoadMoreSearchCount)
        }
        /**
         * Sorts the array in place by dateCreated with the arguments swapped, which gives
         * descending order; for example, items dated day 1 and day 3 come out with day 3 first.
         */
        private fun handleContinuousLoadMore(data: Array<Content>?, searchCount: Int) {
            // Newest first
            data?.sortWith { content, content1 -> content1.dateCreated.compareTo(content.dateCreated) }
            // Posting to the main looper makes continuousLoadMore run on the main thread, whatever
            // thread delivered the response.
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                continuousLoadMore(data, searchCount, isPremium)
            }
        }
    }

    /**
     * Converts section position into final position.
     */
    protected fun getFinalPosition(position: Int): Int {
        // On narrow screens, adds one for each counted two-up index strictly below position. For
        // example, with two-up items at 2 and 5, position 6 becomes 8, while position 5 becomes 6.
        var newPosition = position
        if (!isWideScreen) {
            newPosition += twoUpIndexes().count { 
                it < position 
            }
        }
        return newPosition
    }
    
    /**
     * Gets indexes of items for two up.
     */
    private fun twoUpIndexes(): List<Int> {

        // The cached list is returned as is, so it stays valid only if every change to
        // newsListItems is followed by invalidateTwoUpIndexesCache.
        cachedTwoUpIndexes?.let {
            return it
        }
        
        val twoUpIndexes = mutableListOf<Int>()
        model.newsListItems.forEachIndexed { index, item ->
            when (item) {
                is TwoUpModuleNewsListItem -> {
                    // Only two-up items holding more than one module are counted; a two-up item
                    // with a single module adds no offset.
                    if (item.viewModel.modulesSize() > 1) twoUpIndexes.add(index)
                }
            }
        }
        
        cachedTwoUpIndexes = twoUpIndexes
        return twoUpIndexes
    }

    /**
     * Must be called after any direct change to newsListItems so that getFinalPosition recomputes
     * the indexes.
     */
    protected fun invalidateTwoUpIndexesCache() {
        cachedTwoUpIndexes = null
    }

    /**
     * Gets newest-first content, or null on error, together with the running search count and the
     * kind that produced it. It always runs on the main thread.
     */
    abstract fun continuousLoadMore(contentList: Array<Content>?, searchCount: Int, isPremium: Boolean)

    fun addItem(item: NewsListViewModel.NewsListItem) {
        // Appends to the end of the list and drops the two-up cache, since the list has changed.
        model.newsListItems.add(item)
        invalidateTwoUpIndexesCache()
    }

    fun removeItem(position: Int) {
        // removeAt throws IndexOutOfBoundsException when position is outside the list, and in that
        // case the cache is not invalidated.
        model.newsListItems.removeAt(position)
        invalidateTwoUpIndexesCache()
    }

    /**
     * Inflates the ad_wrapper layout. The ParamountLayout holds the ad view, with the header and
     * footer views around it.
     */
    open class AdViewHolder(parent: ViewGroup, val homePage: TBLHomePage?, val sectionName: String) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ad_wrapper,
            parent,
            false)
        ) {

        var paramountLayout: ParamountLayout =
            itemView.findViewById(R.id.ad_view_parent)
        val header: View = itemView.findViewById(R.id.paramount_header_layout)
        val footer: View = itemView.findViewById(R.id.paramount_footer_layout)

        open fun bind(
            data: SectionNewsListViewModel.SectionNewsListAdItem,
            adapter: SectionNewsListAdapter,
            positionIsMoreStories: ((Int) -> Boolean)?
        ) {
            // Only the call's side effects matter here, because its Boolean result is discarded.
            positionIsMoreStories?.invoke(bindingAdapterPosition)
            
            // The adapter caches one FrontAdModule per viewType. It is created on the first bind
            // of that type and reused by every later bind, together with the listener built at
            // that time.
            if (adapter.frontAdModules[data.viewType] == null) {
                // A paramount result switches the adapter's layout mode, while a failure hides
                // this holder's views and tells the adapter; a non-paramount result changes
                // nothing.
                val adRequestListener = object : AdUtility.ParamountAdRequestListener {
                    override fun onParamountAdRetrieved(adCount: Int) {
                        adapter.updateParamountAd(ParamountLayout.ParamountMode.PARAMOUNT, adCount)
                    }

                    override fun onNonParamountAdRetrieved(adCount: Int) {}

                    override fun onAdNotRetrieved(adCount: Int) {
                        paramountLayout.visibility = View.GONE
                        header.visibility = View.GONE
                        footer.visibility = View.GONE
                        adapter.hideParamountAd(adCount)
                    }
                }

                // The trailing lambda writes any size the module reports back into the item, so
                // later binds of the same data pass the updated size.
                adapter.frontAdModules[data.viewType] = FrontAdModule(itemView.context,
                    data.adCount,
                    data.cst,
                    data.ssts,
                    data.adUrl,
                    "front",
                    data.positionName,
                    adRequestListener,
                    adapter.adInteractionListener,
                    data.isBigStoryOn,
                    data.adSize
                ) { adSize -> data.adSize = adSize }
            }

            // Old children are cleared so that the layout holds only the module's current view.
            if (paramountLayout.childCount > 0) {
                paramountLayout.removeAllViews()
            }

            val view: View? = adapter.frontAdModules[data.viewType]?.getView(paramountLayout)

            if (view != null) {
                paramountLayout.addView(view)
            }

            // The mode is assigned only when it differs from the item's mode, so a matching layout
            // is not updated again.
            if (paramountLayout.paramountMode != data.paramountMode) {
                paramountLayout.paramountMode = data.paramountMode
            }

            // The footer is shown and the paramount hide-ad dialog is configured only in PARAMOUNT
            // mode; any other mode hides the footer and uses the standard dialog.
            val paramount = paramountLayout.paramountMode == ParamountLayout.ParamountMode.PARAMOUNT
            if(paramount) {
                footer.visibility = View.VISIBLE
            } else {
                footer.visibility = View.GONE
            }

            if (paramount) {
                HideAdDialogView.configureParamount(itemView, "front")
            } else {
                HideAdDialogView.configure(itemView, "front", false, true)
            }
        }

        /**
         * Unlike bind, this builds a new FrontAdModule on every call without caching it. Its
         * listener only hides views on failure and never calls back to the adapter.
         */
        fun bindAdaptive(data: SectionNewsListViewModel.SectionNewsListAdItem) {
            val listener = object : AdUtility.ParamountAdRequestListener {
                override fun onParamountAdRetrieved(
                    adCount: Int
                ) {}

                override fun onNonParamountAdRetrieved(adCount: Int) {}

                override fun onAdNotRetrieved(adCount: Int) {
                    paramountLayout.visibility = View.GONE
                    header.visibility = View.GONE
                    footer.visibility = View.GONE
                }
            }

            var frontAdModule: FrontAdModule? = FrontAdModule(itemView.context,
                data.adCount,
                data.cst,
                data.ssts,
                data.adUrl,
                "front",
                data.positionName,
                listener,
                isBigStory = data.isBigStoryOn)

            if (paramountLayout.childCount != 0) {
                paramountLayout.removeAllViews()
            }

            val view: View? = frontAdModule?.getView(paramountLayout)

            if (view != null) {
                paramountLayout.addView(view)
            }

            if (paramountLayout.paramountMode != data.paramountMode) {
                paramountLayout.paramountMode = data.paramountMode
            }

            val paramount = paramountLayout.paramountMode == ParamountLayout.ParamountMode.PARAMOUNT
            if(paramount) {
                footer.visibility = View.VISIBLE
            } else {
                footer.visibility = View.GONE
            }

            if (paramount) {
                HideAdDialogView.configureParamount(itemView, "front")
            } else {
                HideAdDialogView.configure(itemView, "front", false, true)
            }

            // Lets homePage decide on a swap for this position and section, offering a new empty
            // LinearLayout.
            homePage?.shouldSwapItemInSection(bindingAdapterPosition, sectionName, LinearLayout(itemView.context), null, null, null)
        }
    }

    /**
     * The root is a FrameLayout built in code, with no inflated layout. The shared
     * DayInPicturesModule view is moved into it on bind.
     */
    class DayGalleryViewHolder(
        context: Context,
        val adapter: SectionNewsListAdapter,
        val homePage: TBLHomePage?,
        val sectionName: String
    ) : RecyclerView.ViewHolder(FrameLayout(context)) {

        private val galleryFrame: FrameLayout = itemView as FrameLayout

        fun bind(newsListClickListener: SectionNewsListFragment.SectionNewsListClickListener) {

            homePage?.shouldSwapItemInSection(
                bindingAdapterPosition,
                sectionName,
                LinearLayout(itemView.context),
                null,
                null,
                null
            )
            // Registers the gallery's URL with homePage for its duplication check; when there is
            // no module or element yet, the value passed is null.
            homePage?.addClickUrlForDuplicationCheck(adapter.dayInPicturesModule?.element?.url)

            galleryFrame.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

            // Without a frontConfig, the bind stops here, after the homePage calls and the layout
            // params have already been applied.
            val frontConfig = adapter.model.frontConfig ?: return
            if (adapter.dayInPicturesModule == null) {
                // The module is created only once, with a position that getFinalPosition has
                // already adjusted for the two-up offset. Later binds keep that position and only
                // refresh the context and listener.
                adapter.dayInPicturesModule = DayInPicturesModule(
                    galleryFrame.context,
                    "Day in Pictures",
                    adapter.getFinalPosition(layoutPosition),
                    frontConfig.dayGalleryTags,
                    newsListClickListener
                )
            } else {
                adapter.dayInPicturesModule?.update(galleryFrame.context)
                adapter.dayInPicturesModule?.setNewsListClickListener(newsListClickListener)
            }

            val moduleView = adapter.dayInPicturesModule?.getView(galleryFrame)
            // A view can have only one parent, so the module view is removed from any other parent
            // before it is added here.
            if (moduleView?.parent != galleryFrame) {
                moduleView?.parent?.let {
                    val viewGroup = it as ViewGroup
                    viewGroup.removeView(moduleView)
                }
                galleryFrame.addView(adapter.dayInPicturesModule?.getView(galleryFrame))
            }
        }
    }

    class BrandedContentViewHolder(
        context: Context,
        val homePage: TBLHomePage?,
        val sectionName: String
    ) : RecyclerView.ViewHolder(FrameLayout(context)) {

        private val brandedContentFrame: FrameLayout = itemView as FrameLayout

        fun bind(data: NewsListViewModel.BrandedContentItem,
                 brandedContentFrontModule: BrandedContentFrontModule) {

            homePage?.shouldSwapItemInSection(
                bindingAdapterPosition,
                sectionName,
                LinearLayout(itemView.context),
                null,
                null,
                null
            )

            // Sizes the frame to the branded content height dimension, with half a page gap above
            // and below.
            val brandedContentHeight = brandedContentFrame.context.resources.getDimension(R.dimen.branded_content_height).toInt()
            val pageGapHalf = brandedContentFrame.context.resources.getDimension(R.dimen.page_gap_half).toInt()
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, brandedContentHeight)
            params.setMargins(0, pageGapHalf, 0, pageGapHalf)
            brandedContentFrame.layoutParams = params
            brandedContentFrame.setBackgroundColor(ContextCompat.getColor(brandedContentFrame.context, R.color.cards_card_bg))

            // The lambda moves a view into the frame only if the frame is not already its parent,
            // so repeated callbacks do not add it twice.
            val addView: (View) -> Unit = {
                if (it.parent != brandedContentFrame) {
                    it.parent?.let { parent -> (parent as ViewGroup).removeView(it) }
                    brandedContentFrame.addView(it)
                }
            }

            // Both calls get the same lambda, so whichever of them produces a view places it in
            // this frame.
            brandedContentFrontModule.initModule(data.sectionUrl, data.sectionCst, data.sectionSsts, addView)
            brandedContentFrontModule.getView(addView)
        }
    }

    class FeaturedTopicsViewHolder(
        itemView: View,
        topicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener
    ) : RecyclerView.ViewHolder(itemView) {

        val featuredTopicsFrontView: FeaturedTopicsFrontView = itemView as FeaturedTopicsFrontView

        init {
            // The follow listener is attached once, when the holder is created, and is not changed
            // by binds.
            featuredTopicsFrontView.topicFollowListener = topicFollowListener
        }

        fun bind(data: SectionNewsListViewModel.NewsListTopicsItem, modulesTracked: Set<String>) {
            featuredTopicsFrontView.requestFeaturedContent(data)
            // The impression key is "module|" followed by the item's featured topics tag, checked
            // against the set of modules already tracked.
            AnalyticsUtility.trackModuleImpression(itemView.context, modulesTracked, "module|" + data.featuredTopicsTag, null)
        }
    }

    class SuggestedTopicsViewHolder(
        itemView: View,
        topicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener?
    ) : RecyclerView.ViewHolder(itemView) {

        val suggestedTopicsFrontView: SuggestedTopicsFrontView = itemView as SuggestedTopicsFrontView

        init {
            suggestedTopicsFrontView.topicFollowListener = topicFollowListener
        }

        fun bind(data: SectionNewsListViewModel.NewsListSuggestedTopicsItem, modulesTracked: Set<String>) {
            suggestedTopicsFrontView.setData(data)
            // Uses the fixed key "suggestedTopicsModule" for every suggested topics item.
            AnalyticsUtility.trackModuleImpression(itemView.context, modulesTracked, "suggestedTopicsModule", null)
        }
    }

    class FrontOembedViewHolder(itemView: View, val homePage: TBLHomePage?, val sectionName: String) :
        RecyclerView.ViewHolder(itemView) {

        var moduleName: String? = null
        val frontOembed: FrontOembed = itemView as FrontOembed
        var analyticsTapString: String = ""
        var analyticsViewString: String = ""
        /**
         * Holds the height from before a collapse so that a later bind can restore it; null means
         * the card is not collapsed.
         */
        private var collapsedFromHeight: Int? = null

        fun bind(
            data: SectionNewsListViewModel.NewsListOembedItem,
            sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener
        ) {
            homePage?.shouldSwapItemInSection(bindingAdapterPosition, sectionName, LinearLayout(itemView.context), null, null, null)

            // The position used in analytics is one-based.
            val position = layoutPosition + 1
            val deepLink = data.deeplinkUrl
            if (deepLink != null) {
                // Collapse the card when no ad-free offer is available
                val msgHelper = SubscriptionMessagingHelper(itemView.context)
                // Collapses the card to zero height and returns before any analytics or loading
                // when the ad-free offer has no products and the deep link contains
                // "ad_free_dialog". Only the first height is stored, so repeated collapses keep
                // it.
                if (msgHelper.getOffer("adfree", SubscriptionManager.hasAccess(itemView.context), false).products.isEmpty() && deepLink.contains("ad_free_dialog")){
                    val params = frontOembed.layoutParams
                    if (collapsedFromHeight == null) collapsedFromHeight = params.height
                    params.height = 0
                    frontOembed.layoutParams = params
                    return
                }
            }
            // Restores the stored height once, then clears it so the next bind does not apply it
            // again.
            collapsedFromHeight?.let {
                val params = frontOembed.layoutParams
                params.height = it
                frontOembed.layoutParams = params
                collapsedFromHeight = null
            }

            // The tap key includes the content id when there is one, and otherwise only the
            // position and the deep link.
            if (data.contentId != null){
                analyticsTapString = "webviewcard|tap|${data.contentId}|${position}|${data.deeplinkUrl}"
            }
            else{
                analyticsTapString = "webviewcard|tap|${position}|${data.deeplinkUrl}"
            }

            // For experienceID links, the view key is built from that query parameter; if the
            // parameter is absent, the field keeps whatever value an earlier bind set.
            if (deepLink?.contains("experienceID") == true){
                val deepLinkUri = Uri.parse(deepLink)
                deepLinkUri?.let {
                    val experienceID = it.getQueryParameter("experienceID")
                    experienceID?.let {
                        analyticsViewString = "ar_experienceID=$it"
                    }
                }
            }
            else if (data.contentId != null){
                analyticsViewString = "webviewcard|view|${data.contentId}|${position}|${data.deeplinkUrl}"
            }
            else{
                analyticsViewString = "webviewcard|view|${position}|${data.deeplinkUrl}"
            }

            // Format: module|tap|current module|position|module id|
            if (data.id != null) {
                moduleName = data.id
                // The cast throws unless the configuration is a TargetingConfigurationImpl; a
                // module that is not a TargetingConfigModuleImpl is simply treated as not found.
                val targetingConfiguration = TargetingConfiguration.targetingConfiguration as TargetingConfigurationImpl
                val modules = targetingConfiguration.targetingConfigModules
                val module = modules.firstOrNull { module -> module.moduleId == data.id } as? TargetingConfigModuleImpl
                if (module != null) {
                    var track = ""
                    // The last entry of type "view" or "tap" with a non-null value wins. For
                    // example, [view "a", tap "b"] gives track "b".
                    for (targetingModuleAnalytics in module.analytics) {
                        val analytics = targetingModuleAnalytics as AnalyticsImpl
                        if (analytics.type.equals("view") && analytics.value != null) {
                            track = analytics.value!!
                        }
                        if (analytics.type.equals("tap") && analytics.value != null) {
                            track = analytics.value!!
                        }
                    }
                    // Once a matching module is found, the tap key is always replaced, while the
                    // view key is replaced only for non-null deep links without experienceID.
                    if (deepLink != null && !deepLink.contains("experienceID")) {
                        analyticsViewString = "module|view|${ActivityNavigation.getCurrentModule().name}|$position|${module.id}|$track"
                    }
                    analyticsTapString = "module|tap|${ActivityNavigation.getCurrentModule().name}|$position|${module.id}|"
                }
            }
            val msgHelper = SubscriptionMessagingHelper(itemView.context)
            // Uses the first ad-free product's id, or "notFound" when the offer has no products.
            val subId: String = msgHelper.getOffer("adfree", SubscriptionManager.hasAccess(itemView.context), false).products.getOrNull(0)?.subscriptionProductId ?: "notFound"
            // The viewed flag lives on the data item, so the view event, and any ad-free promotion
            // impression, fires once per item however often it is rebound.
            if (!data.viewed) {
                AnalyticsUtility.trackGenericEvent(
                    analyticsViewString,
                    itemView.context,
                )
                data.viewed = true

                if (data.deeplinkUrl?.contains("ad_free_dialog") == true){
                    AnalyticsUtility.gaPromotionImpression(itemView.context, subId, "adfree", "front oembed", null, "CPNADWEBVIEW")
                }
            }

            // The click listener gets this holder, so the tap key it reads is the one set during
            // this bind.
            frontOembed.setFrontOembedClickListener(
                FrontOembedItemClickListener(sectionNewsListClickListener, this, data, position, subId)
            )

            frontOembed.setAllowUserInteraction(data.allowHtmlInteraction)
            frontOembed.setDeepLinkUrl(data.deeplinkUrl)
            data.oembedHeight?.let {
                frontOembed.setOembedHeight(data.oembedHeight)
            }
            // A missing or negative padding is replaced with 16dp and stored back on the item, and
            // then applied as the web view margin.
            data.padding?.let {
                if (it < 0) {
                    data.padding = itemView.context.dpToPx(16)
                }
            } ?: run {
                data.padding = itemView.context.dpToPx(16)
            }
            data.padding?.let {
                frontOembed.setWebViewMargin(it)
            }
            frontOembed.setEdgesAndBorder(data.isEdgeToEdge, data.elevatedBorder)

            val contentId = data.contentId
            // A content id takes priority. Otherwise the HTML URL is loaded with the embedded
            // query appended, and when both are empty nothing is loaded.
            if (!contentId.isNullOrEmpty()) {
                frontOembed.loadAssetId(contentId)
            } else {
                val htmlUrl = data.htmlUrl
                if (!htmlUrl.isNullOrEmpty()) {
                    frontOembed.loadHtml(UrlProducer.appendUri(htmlUrl, "prm-embedded=true&prm-napp").toString())
                }
            }
        }

        /**
         * The three cases are a web view URL string, and a custom tab or a deep link that each
         * carry a Uri.
         */
        sealed class OembedViewType {
            class WebView(val url: String) : OembedViewType()
            class CustomTab(val url: Uri) : OembedViewType()
            class DeepLink(val url: Uri) : OembedViewType()
        }
    }

    class LocalPromoViewHolder(view: View, val homePage: TBLHomePage?, val sectionName: String) :
        RecyclerView.ViewHolder(view) {

        private val localPromoView: LocalPromoView
        init {
            localPromoView = itemView as LocalPromoView
        }

        fun bind(sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener) {

            // Only the listener is set on bind; the promo view's content is not changed here.
            homePage?.shouldSwapItemInSection(bindingAdapterPosition, sectionName, LinearLayout(itemView.context), null, null, null)

            localPromoView.setLocalPromoViewClickListener(object :
                LocalPromoView.LocalPromoViewClickListener {
                // Records the dismissal in analytics before the fragment listener removes the
                // promo.
                override fun onCloseButtonClicked(v: View) {
                    AnalyticsUtility.gaModuleDismiss(
                        itemView.context, "localnews"
                    )
                    sectionNewsListClickListener.onCloseLocalPromoClicked()
                }

                override fun onChoosePublicationsClicked(v: View) {
                    sectionNewsListClickListener.onNestedFrontEditPublicationsClicked()
                }
            })
        }
    }

    class LocalErrorViewHolder(view: View, val homePage: TBLHomePage?, val sectionName: String) :
        RecyclerView.ViewHolder(view) {

        val errorView: ErrorHandlingView = itemView.findViewById(R.id.error_view)

        fun bind(sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener) {

            homePage?.shouldSwapItemInSection(bindingAdapterPosition, sectionName, LinearLayout(itemView.context), null, null, null)

            // The error view's button asks the fragment to refresh the whole front.
            errorView.setButtonClickListener { sectionNewsListClickListener.onFrontRefreshRequested() }
        }
    }

    @Deprecated(
        message = "",
        replaceWith = ReplaceWith("ModuleHeaderViewHolder(ModuleHeader.create(...))")
    )
    /**
     * Deprecated in favour of ModuleHeaderViewHolder; it only copies the item's label into the
     * title view.
     */
    class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var sectionHeaderTitle: TextView = itemView.findViewById(R.id.header_section_title)

        fun bind(data: SectionNewsListViewModel.NewsListHeaderItem) {
            sectionHeaderTitle.text = data.label
        }
    }

    /**
     * The item must be both a ViewBinder and a View, because the constructor and bind each cast it
     * to one of these types.
     */
    class SectionNewsViewHolder(itemView: ViewBinder, val homePage: TBLHomePage?, val sectionName: String) :
        RecyclerView.ViewHolder(itemView as View) {

        fun bind(targetedContent: Boolean = false, position: Int) {
            homePage?.shouldSwapItemInSection(bindingAdapterPosition, sectionName, LinearLayout(itemView.context), null, null, null)
            (itemView as ViewBinder).onBind(targetedContent,position)
        }
    }

    /**
     * Implemented by item views so that SectionNewsViewHolder can hand binding over to the view
     * itself.
     */
    interface ViewBinder {
        /**
         * Binds the item [view][View]
         * to the item of specified [position], updating
         * the [view content][View] as needed.
         *
         * @param position The position of the item within the [adapter][RecyclerView.Adapter]
         */
        fun onBind(targetedContent: Boolean = false, position: Int)
    }

    /**
     * Set up when retrieving the branded content tile: removes the tile when the ad collapses
     * and inserts it once the ad has loaded. Holds only weak references to the adapter and context.
     */
    protected class BrandedContentTileInteractionListener(adapter: SectionNewsListAdapter, context: Context) :
        AdUtility.AdInteractionListener() {
        /**
         * Weak references keep this listener from holding the adapter or context alive; every
         * callback does nothing once its referent has been collected.
         */
        private val adapterRef = WeakReference(adapter)
        private val contextRef = WeakReference(context)

        override fun onBrandedContentAdLoaded() {
            val adapter = adapterRef.get()
            val context = contextRef.get()
            // Inserts the tile only while both references are alive, although only the adapter is
            // used.
            if (adapter != null && context != null) {
                adapter.setBrandedContentTile()
            }
        }

        override fun onBrandedContentAdClicked(useNative: Boolean, contentId: String, url: String) {
            // Launching branded content needs only the context, so a collected adapter does not
            // block it.
            val context = contextRef.get() ?: return
            Utils.launchBrandedContent(context, useNative, contentId, url)
        }

        override fun collapseAd(adCount: Int) {
            val adapter = adapterRef.get() ?: return
            // The ad count is ignored, and any collapse removes the whole tile.
            adapter.removeBrandedContentTile()
        }
    }
}
