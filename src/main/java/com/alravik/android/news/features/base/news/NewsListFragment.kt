/*
 * Base fragment for scrollable news lists that ties a subclass-supplied RecyclerView, adapter and
 * click listener to subscription state and navigation. Observers created in onCreate rebuild the
 * adapter when content or ad-free access changes, and replay a click that the paywall blocked once
 * access is granted. The layout manager's scroll state goes into the instance-state bundle and is
 * restored later, either on the first child attach or on a pre-draw pass that any user scroll
 * cancels. Item taps go through the inner NewsListClickListener, which logs module analytics,
 * picks a destination from the content type, its flags and the position, and starts the matching
 * activity. A restore requested from onCreateView only schedules work if recyclerView is already
 * non-null, so createNewView has to assign it.
 */
package com.alravik.android.news.features.base.news

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.ads.getPlayerTypePromo
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.SectionType
import com.alravik.android.content.news.articles.entities.Video
import com.alravik.android.content.news.articles.entities.VideoPlaylist
import com.alravik.android.content.news.articles.entities.VrVideo
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.features.article.ActivityArticle
import com.alravik.android.news.features.base.ActivityShare
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.modal.PaywallBlockerDialogFragment
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.utils.SharingUtility
import com.alravik.android.news.features.base.utils.WinbackUtils
import com.alravik.android.news.features.base.view.ContentDebugInfoView
import com.alravik.android.news.features.base.view.PaywallView
import com.alravik.android.news.features.base.view.SavedArticleIcon
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.gallery_pager.ActivityGallery
import com.alravik.android.news.features.gallery_vertical.ActivityVerticalGallery
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.promo_detail.ActivityPromo
import com.alravik.android.news.features.saved.SavedContent
import com.alravik.android.news.features.standalone.ActivityStandaloneNews
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection
import com.alravik.android.news.features.video.ActivityVideo
import com.alravik.android.news.features.videoplaylist.ActivityVideoPlaylist
import com.alravik.android.subscriptions.SubscriptionManager
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Abstract base for list fragments: receives saved-article icon registrations and paywall button
 * callbacks, and leaves view creation, list lookup, adapter and click listener to subclasses.
 */
abstract class NewsListFragment : Fragment(),
    IconStatusUpdateRegistrationListener,
    PaywallView.InteractionHandler {

    /**
     * Assigned by subclasses or instantiateFromOldView; cleared in onDestroyView, so every use is
     * null-safe.
     */
    var recyclerView: RecyclerView? = null
    var fragmentLabel: String? = null
    /**
     * Together with targetContent and targetPosition, describes a click to replay when the first
     * access observer sees access granted; all three are reset afterwards.
     */
    protected var action: ACTION_ID? = null
    protected var targetContent: Content? = null
    protected var targetPosition = 0
    /**
     * Last known content access; the second observer in initLiveData compares each new value
     * against it to decide whether to rebuild.
     */
    protected var hasContentAccess = false
    /**
     * Last known ad-free state, used the same way as hasContentAccess.
     */
    protected var adFree = false
    /**
     * Parent passed to onCreateView; displayDebugInfo searches this container's own parent for the
     * debug overlay.
     */
    private var container: ViewGroup? = null

    // Scroll state preservation across fragment destroy/recreate.
    val SCROLL_POSITION_KEY = "SCROLL_POSITION_KEY"
    /**
     * Scroll state waiting for the pre-draw restore; cleared on success, on cancellation and in
     * onDestroyView.
     */
    private var pendingScrollState: Parcelable? = null
    /**
     * Kept so that at most one pre-draw listener is registered at a time and so it can be removed
     * later.
     */
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    /**
     * Set when the user scrolls, so a pre-draw listener that is still registered removes itself
     * without restoring.
     */
    private var restoreCancelled = false

    /**
     * Originating section passed to most launch intents; this class never assigns it, so it stays
     * null unless a subclass sets it.
     */
    protected var cstOriginatingSection: String? = null

    /**
     * Weak references let the icons be collected with their views; WeakReference does not override
     * equals, so registering one icon twice adds two entries.
     */
    private val savedArticleIcons = HashSet<WeakReference<SavedArticleIcon>>()

    /**
     * Observers are attached here, against the fragment's own lifecycle rather than the view's, so
     * they survive view destruction and recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLiveData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.container = container
        // Clears the analytics content context before a new list view is shown.
        AnalyticsUtility.setContent(null, null)
        fragmentLabel = createFragmentLabel()
        val v = createNewView(inflater, container)

        // Only a recreated fragment carries a saved scroll state; a first creation skips the
        // restore.
        if (savedInstanceState != null) {
            restoreScrollState(savedInstanceState.getParcelable(SCROLL_POSITION_KEY))
        }

        // Remove from parent if already attached
        if (v.parent != null) {
            (v.parent as ViewGroup).removeView(v)
        }

        return v
    }

    abstract fun createNewView(inflater: LayoutInflater, container: ViewGroup?): View

    /**
     * Listeners are removed while recyclerView is still set, because removePreDraw needs the list;
     * after that the view-bound references are dropped.
     */
    override fun onDestroyView() {
        container = null
        pendingScrollState = null
        recyclerView?.let { rv ->
            rv.removeOnScrollListener(onScrollListener)
            removePreDraw(rv)
        }
        recyclerView = null
        super.onDestroyView()
    }

    private fun initLiveData() {
        // Replays the pending action once access becomes true; false values are ignored and leave
        // the pending action in place. LiveData also delivers its current value when the observer
        // becomes active, so a pending action can replay as soon as the fragment starts.
        SubscriptionManager.hasAccessLiveData.observe(this, Observer { hasAccess: Boolean ->
            if (hasAccess) {
                when (action) {
                    ACTION_ID.CONTENT -> targetContent?.let {
                        getNewsListClickListener().onContentClicked(it, null, targetPosition)
                    }

                    ACTION_ID.SAVE -> {
                        targetContent?.let {
                            getNewsListClickListener().updateSaveIconAfterSubscribe(it)
                        }
                    }

                    null -> {}
                }
                action = null
                targetContent = null
                targetPosition = 0
            }
        })
        // Seeds the cached access before the change observer is registered; without a context it
        // stays false.
        context?.let {
            hasContentAccess = SubscriptionManager.hasAccess(it)
        }
        // The first delivery only marks the observer initialized. After that a rebuild happens
        // only on a real change: with a cached false, an emission of true rebuilds and caches
        // true, and a further true does nothing.
        SubscriptionManager.hasAccessLiveData.observe(this, object : Observer<Boolean> {
            private var initialized = false

            override fun onChanged(hasAccess: Boolean) {
                if (initialized && hasContentAccess != hasAccess) {
                    rebuild()
                    hasContentAccess = hasAccess
                }
                initialized = true
            }
        })

        // Same pattern for ad-free access; if getFeatureAccessLiveData returns null, no observer
        // is registered and adFree keeps its initial value.
        adFree = SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)
        SubscriptionManager
            .getFeatureAccessLiveData(SubscriptionFeature.AdFree.id)
            ?.observe(this, object : Observer<Boolean> {
                private var initialized = false

                override fun onChanged(hasSubscription: Boolean) {
                    if (initialized && adFree != hasSubscription) {
                        rebuild()
                        adFree = hasSubscription
                    }
                    initialized = true
                }
            })
    }

    /**
     * Regenerates the adapter's content and then refreshes every row; it does nothing while the
     * adapter is null.
     */
    private fun rebuild() {
        getFrontAdapter()?.let {
            it.rebuildContent()
            it.notifyDataSetChanged()
        }
    }

    /**
     * Ads are refreshed before they resume, and the save icons are refreshed because the saved set
     * may have changed while the fragment was not visible.
     */
    override fun onResume() {
        super.onResume()
        getFrontAdapter()?.refreshAds()
        getFrontAdapter()?.resumeAds()
        SavedContent.refreshIconSet(savedArticleIcons)
    }

    /**
     * Ads are paused before the superclass call, while the adapter is still reachable.
     */
    override fun onPause() {
        getFrontAdapter()?.pauseAds()
        super.onPause()
    }

    override fun onStop() {
        getFrontAdapter()?.stopAds()
        super.onStop()
    }

    /**
     * Stores the layout manager's state so onCreateView can restore it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(SCROLL_POSITION_KEY, saveScrollState())
    }

    /**
     * Returns null when there is no list or layout manager, and restoreScrollState then ignores
     * it.
     */
    fun saveScrollState(): Parcelable? {
        recyclerView?.let {
            val lm = it.layoutManager
            if (lm != null) return lm.onSaveInstanceState()
        }
        return null
    }

    /**
     * Picks one of two restore paths. If the layout manager exists but has no children yet, the
     * state is applied on the first child attach. In every other case, including a missing list or
     * layout manager, the pre-draw path is used.
     */
    fun restoreScrollState(scrollState: Parcelable?) {
        if (scrollState == null) return
        val rv = recyclerView
        if (rv != null) {
            val lm = rv.layoutManager
            if (lm != null && lm.childCount == 0) {
                // Adapter may be rebuilding children, restore scroll after they attach.
                restoreScrollStateWhenReady(scrollState)
                return
            }
        }
        // Defer restore until layout has a chance to measure children.
        requestRestore(scrollState)
    }

    /**
     * The one-shot listener removes itself on the first attach and posts the restore to the view's
     * handler, so it runs after the current layout. If the view or its handler is gone by then,
     * nothing is restored.
     */
    private fun restoreScrollStateWhenReady(scrollState: Parcelable?) {
        val rv = recyclerView
        if (scrollState != null && rv != null) {
            rv.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    recyclerView?.removeOnChildAttachStateChangeListener(this)
                    this@NewsListFragment.view?.handler?.post {
                        recyclerView?.layoutManager?.onRestoreInstanceState(scrollState)
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    // no-op
                }
            })
        }
    }

    /**
     * The scroll listener is removed before it is added so that repeated requests never register
     * it twice.
     */
    private fun requestRestore(state: Parcelable?) {
        if (state == null) return
        pendingScrollState = state
        restoreCancelled = false
        recyclerView?.let { rv ->
            rv.removeOnScrollListener(onScrollListener)
            rv.addOnScrollListener(onScrollListener)
            scheduleRestoreOnPreDraw(rv)
        }
    }

    /**
     * Registers at most one listener. Because it reads pendingScrollState when it fires, a newer
     * request replaces the state without adding a listener. The listener runs on every frame until
     * the list has a layout manager, an adapter and children, restores once, and then unregisters.
     * Returning true lets every frame draw. requestLayout forces a pass so the listener gets a
     * chance to run.
     */
    private fun scheduleRestoreOnPreDraw(rv: RecyclerView) {
        if (preDrawListener != null) return
        preDrawListener = ViewTreeObserver.OnPreDrawListener {
            if (restoreCancelled) {
                removePreDraw(rv)
                return@OnPreDrawListener true
            }
            val state = pendingScrollState
            if (state != null && rv.layoutManager != null && rv.adapter != null && rv.childCount != 0) {
                rv.layoutManager?.onRestoreInstanceState(state)
                pendingScrollState = null
                removePreDraw(rv)
            }
            true
        }.also {
            rv.viewTreeObserver.addOnPreDrawListener(it)
        }
        rv.requestLayout()
    }

    /**
     * The field is cleared first so a later schedule can register again; removal is skipped on a
     * dead ViewTreeObserver, which would otherwise throw.
     */
    private fun removePreDraw(rv: RecyclerView) {
        preDrawListener?.let {
            preDrawListener = null
            if (rv.viewTreeObserver.isAlive) {
                rv.viewTreeObserver.removeOnPreDrawListener(it)
            }
        }
    }

    /**
     * Acts only while a restore is pending. The flag also covers a listener that was not removed
     * here, because it removes itself on its next frame.
     */
    private fun cancelPendingRestore() {
        if (pendingScrollState != null) {
            restoreCancelled = true
            pendingScrollState = null
            recyclerView?.let { removePreDraw(it) }
        }
    }

    /**
     * Stays attached after a restore finishes, where cancelPendingRestore simply does nothing.
     * RecyclerView can report onScrolled with 0,0 after a layout, so only real movement cancels.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            // A drag or fling means the user has taken over, and a late restore would jump the
            // list back.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                newState == RecyclerView.SCROLL_STATE_SETTLING
            ) {
                cancelPendingRestore()
            }
        }

        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            if (dx != 0 || dy != 0) {
                cancelPendingRestore()
            }
        }
    }

    open fun scrollToTop() {
        recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Rebinds recyclerView when an existing view is reused instead of calling createNewView.
     */
    open fun instantiateFromOldView(view: View) {
        recyclerView = findRecyclerView(view)
    }

    abstract fun findRecyclerView(view: View): RecyclerView?

    /**
     * Scrolls to [position], waiting for children to attach if none are laid out yet.
     */
    fun scrollToPosition(position: Int) {
        recyclerView?.let { rv ->
            val lm = rv.layoutManager
            if (lm != null && lm.childCount == 0) {
                scrollToPositionWhenReady(position)
                return
            }
        }
        // Also reached when the list or layout manager is missing, where it is a no-op or a direct
        // scroll.
        recyclerView?.scrollToPosition(position)
    }

    /**
     * Unlike the scroll-state restore, the scroll runs directly inside the attach callback and is
     * not posted.
     */
    private fun scrollToPositionWhenReady(position: Int) {
        recyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                recyclerView?.removeOnChildAttachStateChangeListener(this)
                recyclerView?.scrollToPosition(position)
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // no-op
            }
        })
    }

    abstract fun getFrontAdapter(): NewsListAdapter?

    override fun registerForSavedArticleUpdates(view: SavedArticleIcon) {
        savedArticleIcons.add(WeakReference(view))
    }

    /**
     * Uses the default value of the current navigation destination's "tag" argument. A missing
     * argument yields the string "null", and a fragment outside a NavHostFragment makes
     * findNavController throw.
     */
    open fun createFragmentLabel(): String {
        val currentDestination = NavHostFragment.findNavController(this).currentDestination
        return currentDestination?.arguments?.get("tag")?.defaultValue.toString()
    }

    /**
     * The target is stored even if no fragment manager is available to show the dialog. The dialog
     * gets this fragment as its target with request code 1.
     */
    fun showPaywall(content: Content, position: Int) {
        targetContent = content
        targetPosition = position
        fragmentManager?.let {
            val paywallDialog = PaywallBlockerDialogFragment()
            paywallDialog.setTargetFragment(this, 1)
            paywallDialog.show(it, "paywall_dialog")
        }
    }

    abstract fun getNewsListClickListener(): NewsListClickListener

    /**
     * Only screenName and entryPoint are used. An empty screen name leaves the current analytics
     * screen unchanged. The entry point is adjusted by WinbackUtils before the subscription screen
     * opens.
     */
    override fun onSubscribeClicked(
        analyticsKey: String?,
        isPopupNeeded: Boolean,
        screenName: String,
        roadblockName: String,
        entryPoint: String,
        buttonLabel: CharSequence
    ) {
        activity?.let {
            if (screenName.isNotEmpty()) {
                AnalyticsUtility.setScreenName(screenName)
            }
            ActivitySubscriptionSelection.showPreview(
                it, null, false,
                WinbackUtils.winbackAdjustedEntryPoint(it, entryPoint),
                false, null,
                AnalyticsUtility.getGpsSourceFromEntryPoint(
                    it,
                    entryPoint
                )
            )
        }
    }

    /**
     * Does nothing while detached; otherwise sets a non-empty screen name and starts login.
     */
    override fun onSignInClicked(analyticsKey: String?, screenName: String) {
        context?.let {
            if (screenName.isNotEmpty()) {
                AnalyticsUtility.setScreenName(screenName)
            }
            SubscriptionManager.launchLogin(it)
        }
    }

    /**
     * Forwards the tracking query parameters to account creation; the other arguments are only
     * used for the screen name.
     */
    override fun onCreateAccountClicked(
        analyticsKey: String?,
        trackingQsps: String?,
        screenName: String
    ) {
        context?.let {
            if (screenName.isNotEmpty()) {
                AnalyticsUtility.setScreenName(screenName)
            }
            SubscriptionManager.launchCreateAccount(it, trackingQsps)
        }
    }

    /**
     * Open inner class, so subclasses can override routing and it can read fragment state such as
     * the adapter and cstOriginatingSection.
     */
    open inner class NewsListClickListener : NewsListEventListener,
        NewsListLaunchController,
        DebugContentPresenter,
        LocalPublicationNameProvider {
        /**
         * Hands the shorter overloads to NewsListEventListener's default implementations.
         */
        override fun onContentClicked(content: Content, view: View?, position: Int) {
            super<NewsListEventListener>.onContentClicked(content, view, position)
        }

        override fun onContentClicked(content: Content, view: View?, position: Int, sectionType: SectionType?) {
            super<NewsListEventListener>.onContentClicked(content, view, position, sectionType)
        }

        /**
         * Logs a module tap for local and "your sections" content, then routes by type. Other
         * section types skip analytics and are only routed.
         */
        override fun onContentClicked(
            content: Content,
            view: View?,
            position: Int,
            sectionType: SectionType?,
            sectionName: String?
        ) {
            val moduleName =  when (sectionType) {
                SectionType.LOCAL -> "localnews"
                SectionType.YOURSECTIONS -> "yourSections"
                else -> ""
            }
            if (moduleName.isNotBlank()) {
                if (sectionType == SectionType.LOCAL) {
                    // Local taps report a 1-based position relative to the first local item. For
                    // example, local content starting at index 3 with a tap at position 5 reports
                    // 5-3+1 = 3; without a local item the offset is 0, so it reports position+1.
                    var headerOffset = 0
                    getFrontAdapter()?.model?.newsListItems?.let { listItems ->
                        headerOffset = indexOfFirstLocalContentItem(listItems)
                    }
                    context?.let { context ->
                        AnalyticsUtility.gaModuleArticleTap(
                            context,
                            moduleName,
                            content,
                            position - headerOffset + 1
                        )
                    }
                } else {
                    context?.let { AnalyticsUtility.gaModuleArticleTap(it, moduleName, content, null) }
                }
            }
            // The order of checks matters: the promo flag wins over any type, VrVideo is tested
            // before Video, and galleries split on the sentinel positions before falling back to a
            // normal gallery. Content matching none of the branches is ignored.
            when (content) {
                is Article -> {
                    articleLauncher(content, position, sectionType)
                }

                else -> {
                    if (content.isPromo) {
                        launchStandalonePromo(content)
                    } else if (content is VrVideo) {
                        launchVrVideo(content as Video, position)
                    } else if (content is Video) {
                        launchVideo(content, position)
                    } else if (content is AssetGallery &&
                        position == STANDALONE_CONTENT) {
                        launchGallery(content)
                    } else if (content is AssetGallery &&
                        position == MODULE_CONTENT) {
                        launchModuleGallery(
                            content,
                            requireContext().resources.getBoolean(R.bool.isTablet)
                        )
                    } else if (content is AssetGallery) {
                        launchGallery(content, position, sectionType)
                    } else if (content is VideoPlaylist) {
                        launchVideoPlaylist(content, position)
                    }
                }
            }
        }

        /**
         * Returns the index of the first item with either local-news view type, or 0 when none
         * exists.
         */
        private fun indexOfFirstLocalContentItem(newsListItems: List<NewsListViewModel.NewsListItem>): Int  {
            for (item in newsListItems) {
                // View types that mark where the local content begins
                if (item.viewType == PhoneSectionNewsListViewModel.ViewTypes.VIEW_TYPE_LOCAL_NEWS ||
                    item.viewType == TabletSectionNewsListViewModel.ViewTypes.VIEW_TYPE_LOCAL_NEWS
                ) {
                    return newsListItems.indexOf(item)
                }
            }
            return 0
        }

        /**
         * Sentinel positions open the standalone screens and the promo flag picks the promo
         * variant: sentinel+promo gives the standalone promo, sentinel alone the standalone
         * article, promo alone the in-article promo, and neither a regular article.
         */
        private fun articleLauncher(
            content: Article,
            position: Int,
            sectionType: SectionType?
        ) {
            if (SPECIAL_POSITIONS_LIST.contains(position) && content.isPromo) {
                launchStandalonePromo(content)
            } else if (SPECIAL_POSITIONS_LIST.contains(position)) {
                launchStandaloneArticle(content)
            } else if (content.isPromo) {
                launchPromo(content, sectionType)
            } else {
                launchArticle(content, sectionType)
            }
        }

        override fun onNativeAdClicked(useNative: Boolean, contentId: String, url: String?) {
            // No-op
        }

        /**
         * Toggles the saved state. An item is added only when there is space, together with
         * generic, Adjust and GA events. If there is no space nothing changes, but the icon is
         * still redrawn.
         */
        override fun onSaveClicked(content: Content, view: View?) {
            if (SavedContent.containsKey(content.id)) {
                SavedContent.remove(content.id)
            } else if (SavedContent
                    .isSavedArticlesSpaceAvailable(context)
            ) {
                AnalyticsUtility
                    .trackGenericEvent("Saved Article | Section Front", requireContext())
                AnalyticsUtility.trackAdjustEvent(requireContext(), R.string.adjustArticleSaved)
                context?.let {
                    AnalyticsUtility.gaArticleSave(it, content)
                }
                SavedContent.put(content.id)
            }
            val icon = view as? SavedArticleIcon
            icon?.updateImage()
        }

        @Suppress("kotlin:S2259")
        override fun onShareClicked(content: Content, view: View?) {
            val shareIntent = SharingUtility
                .createShareContentIntent(
                    context?.applicationContext, content,
                    ActivityShare.ShareFrom.FRONT
                )
            if (shareIntent != null) {
                context?.startActivity(shareIntent)
            }
        }

        /**
         * Shows debug info only on a long press with both content and a view and when the debug
         * preference is on.
         */
        override fun onLongClicked(content: Content?, view: View?, position: Int) {
            if (content != null &&
                view != null && PreferencesManager.getContentDebugInfoEnabled(view.context)
            ) {
                displayDebugInfo(content)
            }
        }

        override fun launchVrVideo(vrVideo: Video, position: Int) {
            // No-op for front
        }

        /**
         * Gallery, tag-gallery index and video navigation modules get the media-index intent; all
         * other modules get the front intent, which also carries the publication name and
         * originating section. requireContext throws if the fragment is detached.
         */
        override fun launchVideo(video: Video, position: Int) {
            val currentModule = ActivityNavigation.getCurrentModule()
            val ctx = requireContext()
            val playerTypePromo = getPlayerTypePromo(ctx)
            val intent: Intent =
                if (currentModule.navigationType == NavModule.NavType.GALLERY ||
                    currentModule.navigationType == NavModule.NavType.TAGGALLERYINDEX ||
                    currentModule.navigationType == NavModule.NavType.VIDEO
                ) {
                    ActivityVideo.getExternalIntentForMediaIndex(
                        context, video, ActivityNavigation.getCurrentModule().analyticsTrackingName,
                        position, playerTypePromo
                    )
                } else {
                    ActivityVideo.getExternalIntentForFront(
                        context,
                        video,
                        currentModule.analyticsTrackingName,
                        position,
                        getPublicationNameIfInLocalContext(position),
                        cstOriginatingSection,
                        playerTypePromo
                    )
                }
            context?.let {
                it.startActivity(intent)
            }
        }

        override fun launchVideoPlaylist(videoPlaylist: VideoPlaylist, position: Int) {
            val intent: Intent = ActivityVideoPlaylist.getExternalIntentForFront(
                context,
                videoPlaylist,
                ActivityNavigation.getCurrentModule().analyticsTrackingName,
                position,
                getPublicationNameIfInLocalContext(position),
                cstOriginatingSection
            )
            context?.startActivity(intent)
        }

        /**
         * Phones open the gallery id in the article screen, and tablets replace that intent with
         * the paged gallery.
         */
        override fun launchGallery(gallery: AssetGallery, position: Int, sectionType: SectionType?) {
            context?.let { ctx ->
                var intent = ActivityArticle.getLaunchIntent(context,
                    gallery.id, ActivityNavigation.getCurrentSection().name,
                    ActivityNavigation.getCurrentModule().name, sectionType, cstOriginatingSection, null)
                if (ctx.resources.getBoolean(R.bool.isTablet)) {
                    intent = ActivityGallery
                            .getLaunchIntentForFrontAssetGallery(context,
                                gallery, position, getPublicationNameIfInLocalContext(position),
                                cstOriginatingSection)
                }
                ctx.startActivity(intent)
            }
        }

        /**
         * Tablets open the paged gallery with the MODULE_CONTENT position and no publication name;
         * phones open the vertical inline gallery.
         */
        override fun launchModuleGallery(gallery: AssetGallery, isTablet: Boolean) {
            val intent = if (isTablet) {
                ActivityGallery.getLaunchIntentForFrontAssetGallery(requireContext(),
                    gallery, MODULE_CONTENT, null, cstOriginatingSection)
            } else {
                ActivityVerticalGallery
                    .createInlineGalleryIntent(requireContext(), gallery, cstOriginatingSection, null)
            }
            requireContext().startActivity(intent)
        }

        /**
         * Phones open the vertical gallery and tablets the paged gallery, both at the
         * STANDALONE_CONTENT position.
         */
        override fun launchGallery(gallery: AssetGallery) {
            context?.let { ctx ->
                var intent = ActivityVerticalGallery.createFrontAssetGalleryIntent(
                    ctx, gallery, STANDALONE_CONTENT, cstOriginatingSection,
                    getPublicationNameIfInLocalContext(STANDALONE_CONTENT)
                )
                if (ctx.resources.getBoolean(R.bool.isTablet)) {
                    intent = ActivityGallery
                            .getLaunchIntentForFrontAssetGallery(
                                ctx, gallery,
                                STANDALONE_CONTENT,
                                getPublicationNameIfInLocalContext(STANDALONE_CONTENT),
                                cstOriginatingSection
                            )
                }
                ctx.startActivity(intent)
            }
        }

        override fun launchArticle(article: Article, sectionType: SectionType?) {
            val intent = ActivityArticle.getLaunchIntent(
                context,
                article.id, ActivityNavigation.getCurrentSection().name,
                ActivityNavigation.getCurrentModule().name, sectionType, cstOriginatingSection, null
            )
            context?.let { ctx ->
                ctx.startActivity(intent)
            }
        }

        /**
         * The section name is uppercased with Locale.US so the result does not depend on the
         * device locale.
         */
        override fun launchStandaloneArticle(article: Article) {
            val intent = ActivityStandaloneNews
                .getFrontClickLaunchIntent(context, article.id, article.siteCode,
                    ActivityNavigation.getCurrentSection().name.uppercase(
                        Locale.US
                    ), cstOriginatingSection)
            context?.let { ctx ->
                ctx.startActivity(intent)
            }
        }

        /**
         * Unlike launchArticle, this passes no originating section to the article screen.
         */
        override fun launchPromo(promo: Article, sectionType: SectionType?) {
            val intent = ActivityArticle.getLaunchIntent(
                context, promo.id, ActivityNavigation.getCurrentSection().name,
                ActivityNavigation.getCurrentModule().name, sectionType, null
            )
            context?.let { ctx ->
                ctx.startActivity(intent)
            }
        }

        override fun launchStandalonePromo(promo: Article) {
            val intent = ActivityPromo.getPromoArticleIntent(
                context, promo, ActivityNavigation
                    .getCurrentSection().name
            )
            context?.let { ctx ->
                ctx.startActivity(intent)
            }
        }

        override fun launchStandalonePromo(content: Content) {
            val intent = ActivityPromo.getPromoArticleIntent(
                context, content.id, ActivityNavigation
                    .getCurrentSection().name, false
            )
            context?.let { ctx ->
                ctx.startActivity(intent)
            }
        }

        /**
         * Runs the same toggle as onSaveClicked without the Adjust event. It redraws iconToUpdate
         * instead of a clicked view and clears it so each stored icon is refreshed only once.
         */
        override fun updateSaveIconAfterSubscribe(content: Content) {
            if (SavedContent.containsKey(content.id)) {
                SavedContent.remove(content.id)
            } else if (SavedContent
                    .isSavedArticlesSpaceAvailable(context)
            ) {
                AnalyticsUtility
                    .trackGenericEvent("Saved Article | Section Front", requireContext())
                SavedContent.put(content.id)
                context?.let { ctx ->
                    AnalyticsUtility.gaArticleSave(ctx, content)
                }
            }
            if (iconToUpdate != null) {
                iconToUpdate!!.updateImage()
                iconToUpdate = null
            }
        }

        /**
         * Returns null in this base listener, so launches from here pass no publication name
         * unless a subclass overrides it.
         */
        override fun getPublicationNameIfInLocalContext(position: Int): String? = null

        /**
         * Looks for the debug overlay in the container's parent, not in the fragment's own view;
         * if the container or overlay is missing, nothing is shown.
         */
        override fun displayDebugInfo(content: Content) {
            val viewParent = if (container != null) container!!.parent else null
            val parent = if (viewParent is ViewGroup) viewParent else null
            val v = parent?.findViewById<ContentDebugInfoView>(R.id.view_debug_info)
            if (v != null) {
                v.visibility = View.VISIBLE
                v.displayDebugInfo(content)
            }
        }

        /**
         * Icon to redraw after a save that waited on subscription; updateSaveIconAfterSubscribe
         * reads and clears it.
         */
        override var iconToUpdate: SavedArticleIcon? = null
            get() = field
            set(value) {
                field = value
            }

        /**
         * Precondition: the fragment must be a SectionNewsListFragment whose adapter model is a
         * TabletSectionNewsListViewModel; anything else, including a null adapter, makes the casts
         * throw.
         */
        fun onLoadMoreClicked(context: Context, content: Content) {
            val viewModel = (this@NewsListFragment as SectionNewsListFragment).frontAdapter?.model
            val articleIds: List<String> =
                (viewModel as TabletSectionNewsListViewModel).loadMoreIds
            context.startActivity(
                ActivityArticle.getAssetListLaunchIntent(
                    context,
                    content.id, articleIds, cstOriginatingSection
                )
            )
        }
    }

    /**
     * Kind of click to replay once access is granted.
     */
    enum class ACTION_ID {
        CONTENT, SAVE
    }

    companion object {
        /**
         * Negative sentinels passed instead of a real adapter position to mark standalone and
         * module content.
         */
        const val STANDALONE_CONTENT = -1
        const val MODULE_CONTENT = -2
        val SPECIAL_POSITIONS_LIST = listOf(STANDALONE_CONTENT, MODULE_CONTENT)
    }
}
