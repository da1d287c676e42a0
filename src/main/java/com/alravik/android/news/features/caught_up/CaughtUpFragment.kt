package com.alravik.android.news.features.caught_up

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.alravik.android.ads.AdParams
import com.alravik.android.ads.AdUtility
import com.alravik.android.ads.DfpAdRetriever
import com.alravik.android.common.ui.view.CircularProgressBar
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.content.news.articles.loadContentsList
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.features.FeedRecAiUseCase
import com.alravik.android.news.features.article.morelikethis.TrainParselyProfileUseCase
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.ReaderProfileRepositoryOld
import com.alravik.android.news.features.caught_up.domain.FrozenCatchUpIds
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.RemoteConfig
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.ErrorMessageUtility
import com.google.android.gms.ads.admanager.AdManagerAdView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class CaughtUpFragment : Hilt_CaughtUpFragment(), CaughtUpView.CaughtUpViewListener {
    lateinit var pager: CaughtUpViewPager
    private var adapter: CaughtUpPagerAdapter? = null
    private var progressBar: CircularProgressBar? = null
    private var counter: TextView? = null
    private var itemView: View? = null
    private var loadingProgressBar: ProgressBar? = null
    private var errorView: LinearLayout? = null
    private var errorDescription: TextView? = null
    private var retry: Button? = null

    //Ad Components
    private var ad: View? = null
    private lateinit var dfpAdRetriever: DfpAdRetriever
    private lateinit var adRequestListener: AdUtility.AdRequestListener
    private lateinit var adInteractionListener: AdUtility.AdInteractionListener
    private var caughtUpCheck: ImageView? = null
    private val caughtUpViewModel: CaughtUpViewModel by viewModels()
    private var caughtUpPageCallback: OnPageChangeCallback? = null

    @Inject
    lateinit var trainParselyProfileUseCase: TrainParselyProfileUseCase

    private val list = ArrayList<CaughtUpItem>()
    private val contentItems: ArrayList<Content> = arrayListOf()
    private val CAUGHT_UP_AD_POSITION = "caught_up_transitional"
    private val cst: String = "homepage"

    //Ad Slot for inserting Ads
    private var normalAdSlot: Int = 4
    /**
     * Single-shot 2.5 s limit on waiting for the ad. When it runs out, the ad is dropped and the
     * articles load without it. Both ad listeners cancel it, so only one of the paths goes on to
     * load.
     */
    private val adTimeout: CountDownTimer = object : CountDownTimer(2500, 2500) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            dfpAdRetriever.destroyAd()
            ad = null
            loadArticles()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_caught_up, container, false)
        pager = rootView.findViewById(R.id.pager)
        loadingProgressBar = rootView.findViewById(R.id.progress_bar)
        errorView = rootView.findViewById(R.id.error_view)
        errorDescription = rootView.findViewById(R.id.description)
        retry = rootView.findViewById(R.id.retry)
        return rootView
    }

    /**
     * Unregisters from the pager so the callback does not outlive the view.
     */
    override fun onDestroyView() {
        adTimeout.cancel()
        adapter = null
        caughtUpPageCallback?.let {
            pager.viewPager2.unregisterOnPageChangeCallback(it)
            caughtUpPageCallback = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Add menu items here
                menuInflater.inflate(R.menu.caught_up_fragment_menu, menu)
                // Looks up the action-view widgets before updating them. Every
                // invalidateOptionsMenu call recreates the menu, which recomputes the counter.
                getMenuItems(menu)
                updateMenuItems()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Ad-free subscribers skip the ad request and its timeout entirely.
        caughtUpViewModel.frozenIdsLiveData.observe(viewLifecycleOwner) {
            if (SubscriptionManager.hasFeatureAccess(
                    context,
                    SubscriptionFeature.AdFree.id
                )
            ) {
                loadArticles()
            } else {
                loadAd()
            }
        }
        caughtUpViewModel.fetchFrozenCatchUpIdsByType()
    }

    private fun loadAd() {
        val adParamsBuilder: AdParams.MutableBuilder =
            AdParams.MutableBuilder(context)
                .setQqid(context?.let { SubscriptionManager.getGupUser(it) }?.commaSeparatedQqid)
                .setPageType(AdUtility.PageType.HOME_FRONT).setAdCount(1).setIsNightMode(
                    PreferencesManager.getNightModeEnabled(context)
                ).setAbTestVariant(
                    RemoteConfig.variantsAssigned("|")
                ).setHasEverLoggedIn(SubscriptionManager.isKnownUser()).setLastActiveTimestamp(
                    PreferencesManager.getLastActivityTimestamp(context)!!
                ).setTestUserTraitsPair(
                    PreferencesManager.getTestUserTraitEnabled(context)
                ).setCst(
                    cst
                )

        context?.let {
            adParamsBuilder.setSubscriberStatus(SubscriptionManager.getLicenseDFP(it))
                .setUserGuid(SubscriptionManager.getAnonymousId(it))
        }
        val adParams = adParamsBuilder.build()
        adRequestListener = object : AdUtility.AdRequestListener {
            override fun onAdRetrieved(adPosition: String) {
                adTimeout.cancel()
                val adContainer =
                    ad?.findViewById<ViewGroup>(R.id.adViewContainer)
                if (adContainer?.getChildAt(0) is AdManagerAdView) {
                    ad = adContainer.getChildAt(0)
                    // The ad is kept only when the first child of the container is an
                    // AdManagerAdView whose height is exactly 1. Anything else means the pager
                    // gets no ad page.
                    if ((ad as AdManagerAdView).adSize!!.height != 1)
                        ad = null
                } else {
                    ad = null
                }
                loadArticles()
            }

            override fun onAdNotRetrieved(adPosition: String) {
                adTimeout.cancel()
                ad?.visibility = View.GONE
                ad = null
                loadArticles()
            }
        }
        adInteractionListener = object : AdUtility.AdInteractionListener() {
            // Takes the single ad page out of the adapter's contents at normalAdSlot.
            override fun collapseAd(adCount: Int) {
                ad = null
                adapter?.contents?.apply {
                    this.remove(this[normalAdSlot])
                }
                adapter?.notifyDataSetChanged()
            }
        }

        val adConfig = ApplicationConfiguration.getAdConfig(context)
        val ads = ApplicationConfiguration.getAppConfig(context).ads
        val siteCode = ApplicationConfiguration.getAppConfig(context).siteCode
        dfpAdRetriever = DfpAdRetriever(
            activity, adConfig, CAUGHT_UP_AD_POSITION, cst, adParams, adRequestListener,
            adInteractionListener, "CaughtUp", ads, siteCode
        )
        ad = dfpAdRetriever.ad
        adTimeout.start()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies read or unread styling to the current page, since stories may have been read
        // elsewhere while paused.
        adapter?.updateView(pager.currentItem)
    }

    private fun loadArticles() {
        // Once an adapter exists, later calls do nothing. This covers the timeout, a late ad
        // callback, a retry, or the frozen ids emitting again. With no frozen ids, an empty id
        // list is requested.
        if (adapter == null) {
            pager.visibility = View.GONE
            errorView?.visibility = View.GONE
            loadingProgressBar?.visibility = View.VISIBLE
            val ids = caughtUpViewModel.frozenIdsLiveData.value?.current?.toList() ?: emptyList()
            loadContentsList(
                true, ids, cacheTime = 0, mainThreadCallback = false, includeSubassets = false,
                listener = CaughtUpContentRetrievalListener(this, caughtUpViewModel.frozenIdsLiveData.value)
            )
        }
    }

    fun setDataFeed(data: ContentFeed) {
        val contents = data.contents
        setData(contents, null)
    }

    fun setData(normalContent: List<Content>, specialContent: List<Content>?) {
        var content = normalContent
        pager.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        loadingProgressBar?.visibility = View.GONE

        // The entertainment list replaces the normal one only when the frozen ids are flagged as
        // entertainment.
        if (specialContent != null && caughtUpViewModel.frozenIdsLiveData.value?.isEntertainment == true) {
            content = specialContent
        }
        contentItems.clear()
        contentItems.addAll(content)
        // Drops the previous callback before installing a new adapter, so retries and reloads
        // never stack page listeners.
        caughtUpPageCallback?.let {
            pager.viewPager2.unregisterOnPageChangeCallback(it)
        }
        caughtUpPageCallback = null
        adapter = CaughtUpPagerAdapter(context, getCaughtUpItems(contentItems), this, ad)
        pager.adapter = adapter

        caughtUpPageCallback = object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                AnalyticsUtility.setScreenName("caughtup")
                if (position < list.size && list[position].viewType == CAUGHT_UP_CONTENT) {
                    val contentItem = list[position].content
                    contentItem?.let {
                        // Refreshes the read styling of this page and the next one, so the
                        // following card already shows its state when swiped in.
                        updateViewState(position, it.id)
                        updateViewState(position + 1, getContentId(position + 1))
                        trackData(it, position)
                    }

                } else if (list[position].viewType == CAUGHT_UP_AD) {
                    context?.let {
                        AnalyticsUtility.gaScreenView(
                            it,
                            null,
                            null,
                            "interstitialad",
                            null,
                            null,
                            cst,
                            null,
                            false,
                            null
                        )

                    }
                }
                activity?.invalidateOptionsMenu()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        }
        caughtUpPageCallback?.let(pager::registerOnPageChangeCallback)
        // The page callback only fires on changes, so the first page is reported by hand once the
        // pager has laid out. That way the opening story is tracked without a swipe.
        pager.post { caughtUpPageCallback?.onPageSelected(pager.currentItem) }
        context?.let { PreferencesManager.setCaughtUpUserEdFrontCardSeen(it, true) }
        activity?.invalidateOptionsMenu()
    }

    fun updateViewState(position: Int, contentId: String?) {
        adapter?.getCaughtUpViewAt(position)?.let { view ->
            contentId?.let {
                if (RealmDb.isConsumed(contentId)) {
                    view.updateGreyState()
                } else {
                    view.unReadState()
                }
            }
        }
    }

    private fun getContentId(position: Int): String? {
        return if (position < list.size && list[position].viewType == CAUGHT_UP_CONTENT) {
            return list[position].content?.id
        } else {
            null
        }
    }


    fun trackData(content: Content, position: Int) {
        val id: String = content.id
        // Read state is captured before trackViewedContent below marks the story, so the label
        // reflects the state before this view.
        val gaValue = if (RealmDb.isConsumed(id)) {
            "caughtup|read"
        } else {
            "caughtup|unread"
        }
        context?.let {
            val contentArticle = content as Article
            AnalyticsUtility.trackArticle(
                contentArticle, "", null,
                "caughtup", -1, "caughtup|" + getAssetPosition(position),
                gaValue, "caughtup", it, false, null
            )
            ReaderProfileRepositoryOld.updateSectionsProfile(content, it)
            contentArticle?.let { article ->
                val siteCode: String = article.siteCode
                FeedRecAiUseCase.trainRecAi(it, id, siteCode)
                val gai = SubscriptionManager.getAnonymousId(it)
                val hostname = ApplicationConfiguration.getAppConfig(it).hostname
                trainParselyProfileUseCase.trainParselyProfile(
                    it,
                    gai,
                    article.url,
                    hostname
                )
            }
        }

        RealmDb.trackViewedContent(id)
    }

    fun getMenuItems(menu: Menu?) {
        itemView = menu?.findItem(R.id.caught_up_count)?.actionView
        progressBar = itemView?.findViewById(R.id.progress_bar)
        counter = itemView?.findViewById(R.id.counter)
        caughtUpCheck = itemView?.findViewById(R.id.caught_up_check)
    }

    fun updateMenuItems() {
        val unreadArticles = getUnreadArticlesCount()
        if (unreadArticles == 0) {
            // With no stories the unread count is also 0, but the check mark stays hidden.
            if (contentItems.isNotEmpty()) {
                caughtUpCheck?.visibility = View.VISIBLE
            }
            counter?.visibility = View.GONE
            progressBar?.visibility = View.GONE

        } else {
            caughtUpCheck?.visibility = View.GONE
            counter?.visibility = View.VISIBLE
            progressBar?.visibility = View.VISIBLE
            counter?.text = unreadArticles.toString()
            // Progress is read over total. For example, 10 stories with 3 unread gives 7 of 10.
            progressBar?.setData(contentItems.size - unreadArticles, contentItems.size)
        }
    }

    fun getUnreadArticlesCount(): Int {
        var count = 0
        for (item in contentItems) {
            if (!RealmDb.isConsumed(item.id)) {
                count++
            }
        }
        return count
    }

    private fun showErrorView(e: java.lang.Exception?) {
        pager.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
        loadingProgressBar?.visibility = View.GONE
        if (e != null && context != null) {
            errorDescription?.text = ErrorMessageUtility.getErrorMessageWithException(context, e)
        }
        retry?.setOnClickListener {
            loadArticles()
        }
    }

    /**
     * Rebuilds the shared list in place: optional intro, content with at most one ad page, then
     * the end screen, which is always last. Call it after contentItems is filled, because the
     * unread counts below read contentItems.
     */
    private fun getCaughtUpItems(data: List<Content>): MutableList<CaughtUpItem> {
        if (list.isNotEmpty()) {
            list.clear()
        }
        if (context != null && !PreferencesManager.hasCaughtUpFrontCardSeen(context)) {
            list.add(CaughtUpItem(null, CAUGHT_UP_INTRO_SCREEN))
            // The intro takes index 0, so the ad moves one place later to keep the same number of
            // stories before it.
            normalAdSlot++
        }

        if (getUnreadArticlesCount() > 0)
            caughtUpViewModel.sortContent(data)

        // With 1–3 unread stories, the ad goes right after them. For example, 2 unread puts it at
        // index 2. This overrides the intro shift above.
        if (getUnreadArticlesCount() < 4 && getUnreadArticlesCount() > 0)
            normalAdSlot = getUnreadArticlesCount()
        // With fewer than 4 stories, no ad page is built.
        if (contentItems.size < 4)
            ad = null
        for (item in data) {
            if (ad is AdManagerAdView) {
                // The ad is inserted when the list has reached the slot index, so it lands exactly
                // at normalAdSlot. For example, with slot 4 and no intro, it follows four stories.
                if (list.size == normalAdSlot) {
                    list.add(CaughtUpItem(null, CAUGHT_UP_AD))
                }
            }
            list.add(CaughtUpItem(item, CAUGHT_UP_CONTENT))
        }
        list.add(CaughtUpItem(null, CAUGHT_UP_NORMAL_END_SCREEN))
        return list
    }

    private fun getAssetPosition(position: Int): String {
        // With the intro at index 0, pager positions are already 1-based for stories. For example,
        // 10 stories with the intro: position 1 gives "1of10". Without the intro, position 0 gives
        // "1of10".
        val adOffset = if (list.indexOfFirst { it.viewType == CAUGHT_UP_AD } in 0 until position) 1 else 0
        if (list[0].viewType == CAUGHT_UP_INTRO_SCREEN) {
            return "${position - adOffset}of${contentItems.size}"
        } else {
            return "${position + 1 - adOffset}of${contentItems.size}"
        }
    }

    override fun onTopStoriesButtonClick() {
        (activity as ActivityNavigation).navigateToTopStories()
    }

    /**
     * Holds the fragment weakly so a pending request does not keep it alive. Responses that arrive
     * after the fragment is gone, or with no frozen ids, are dropped.
     */
    private class CaughtUpContentRetrievalListener(
        view: CaughtUpFragment,
        val ids: FrozenCatchUpIds?
    ) :
        ContentRetrievalListener<List<Content?>> {
        private val ref: WeakReference<CaughtUpFragment> = WeakReference(view)

        override fun onResponse(data: List<Content?>) {
            val fragment: CaughtUpFragment? = ref.get()
            if (fragment != null && ids != null) {
                // Splits the response by the frozen id sets. Items in neither set are discarded.
                val content = data.filterNotNull().filter { item -> ids.normalIds.contains(item.id) }
                val contentSpecial = data.filterNotNull().filter { item -> ids.entertainmentIds.contains(item.id) }
                fragment.setData(content, contentSpecial)
            }
        }

        override fun onError(e: java.lang.Exception) {
            val fragment: CaughtUpFragment? = ref.get()
            fragment?.showErrorView(e)
        }
    }

    /**
     * View types for CaughtUpItem. Only CAUGHT_UP_CONTENT items carry content.
     */
    companion object {
        const val CAUGHT_UP_INTRO_SCREEN = 100
        const val CAUGHT_UP_CONTENT = 101
        const val CAUGHT_UP_NORMAL_END_SCREEN = 102
        const val CAUGHT_UP_ENTERTAINMENT_END_SCREEN = 103
        const val CAUGHT_UP_AD = 104
    }

    data class CaughtUpItem(val content: Content?, val viewType: Int)
}
