/*
 * Shows the user's saved articles as a list, fetched by id through loadContentsList, and switches
 * between a shimmer skeleton, the recycler view and an error or empty view. createNewView, or
 * instantiateFromOldView when an earlier view is reused, binds those views. loadContent hides the
 * list and error view and starts the skeleton. It then either passes an empty array straight to
 * updateData or requests the contents, whose results reach updateData or showError through
 * SavedArticlesContentLoader. updateData builds a fresh SavedArticlesAdapter and invalidates the
 * menu so the clear-all item follows SavedContent. onResume reloads when the adapter's item count
 * no longer matches the expected count including ads.
 */
package com.alravik.android.news.features.saved

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.alravik.android.common.ui.view.ErrorHandlingView
import com.alravik.android.content.news.articles.loadContentsList
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.SectionType
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.components.decorators.SimpleItemDecorator
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.simple_news.SimpleNewsListFragment
import com.alravik.android.news.features.base.tool_tip.SimpleTooltipUtils
import com.alravik.android.news.features.base.utils.SavedArticlesManager
import com.alravik.android.news.features.base.view.setWideScreenHorizontalMargins
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.gallery_pager.ActivityGallery
import com.alravik.android.news.features.gallery_vertical.ActivityVerticalGallery
import com.alravik.android.news.features.standalone.ActivityStandaloneNews
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.ParselyUtility

class SavedArticlesFragment : SimpleNewsListFragment() {
    private lateinit var skeleton: ShimmerFrameLayout
    private lateinit var errorHandlingView: ErrorHandlingView

    /**
     * Also stored as cstOriginatingSection and passed as the front name to trackFront in
     * updateData.
     */
    override val analyticsFrontName: String
        get() = "saved articles"
    /**
     * Null until updateData gets non-empty contents, and reset to null for the empty state and in
     * showError; onResume uses null to decide whether a first load is needed.
     */
    private var frontAdapter: SavedArticlesAdapter? = null
    private val newsListClickListener: SavedArticlesClickListener =
        SavedArticlesClickListener()

    override fun getFrontAdapter(): SavedArticlesAdapter? = frontAdapter

    override fun getNewsListClickListener(): SavedArticlesClickListener = newsListClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ParselyUtility.pause()
    }

    override fun createNewView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.saved_articles_view, container, false)
        // recyclerView is held by the base class; findRecyclerView resolves it to this layout's
        // saved_articles_recycler_view.
        recyclerView = findRecyclerView(view)
        skeleton = view.findViewById(R.id.skeleton)
        errorHandlingView = view.findViewById(R.id.error_handling_view)
        skeleton.setWideScreenHorizontalMargins()

        recyclerView?.layoutManager = layoutManager
        recyclerView?.addItemDecoration(SimpleItemDecorator(resources.getDimensionPixelOffset(R.dimen.page_gap_half)))
        // A fresh view has no adapter yet, so loading starts right away with the skeleton showing.
        loadContent()

        return view
    }

    override fun instantiateFromOldView(view: View) {
        super.instantiateFromOldView(view)
        skeleton = view.findViewById(R.id.skeleton)
        errorHandlingView = view.findViewById(R.id.error_handling_view)
        skeleton.setWideScreenHorizontalMargins()
        recyclerView?.let {
            val adapter: RecyclerView.Adapter<*>? = it.adapter
            if (adapter != null && adapter is SavedArticlesAdapter) {
                // The reused adapter gets this fragment's listener again because
                // SavedArticlesClickListener is an inner class, so clicks must route through the
                // listener bound to this instance.
                frontAdapter = adapter as SavedArticlesAdapter?
                frontAdapter?.newsListClickListener = newsListClickListener
                frontAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun findRecyclerView(view: View): RecyclerView {
        return view.findViewById(R.id.saved_articles_recycler_view)
    }

    override fun onResume() {
        super.onResume()
        var savedArticlesCount = SavedContent.size()
        val hasAdFree: Boolean = SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)
        //Account for ad loads in the cache size if the user does not have an ad free subscription
        if (!hasAdFree) {
            // Integer division adds one slot per AD_FREQUENCY (5) articles. For example, 12 saved
            // articles give 12 + 12/5 = 14, which is the size SavedArticlesViewModel builds, with
            // ads before the 6th and 11th articles. 10 articles give 12, because the view model
            // appends a trailing ad.
            savedArticlesCount += (savedArticlesCount / SavedArticlesViewModel.Constants.AD_FREQUENCY)
        }
        // When there is no adapter and nothing is saved, nothing is reloaded, and the empty view
        // set by the last updateData stays in place.
        if (frontAdapter == null && savedArticlesCount != 0) {
            loadContent()
        } else if (frontAdapter != null) {
            //If cached adapter does not match the data (due to removed saved article)
            if (frontAdapter == null || frontAdapter?.itemCount != savedArticlesCount) {
                loadContent()
            }
        }
        // Runs even when loadContent was just called, so the adapter refreshed here may be
        // replaced once the new contents arrive.
        if (frontAdapter != null) {
            val adapter = frontAdapter as SavedArticlesAdapter
            adapter.updateRemovedContentList()
            adapter.notifyDataSetChanged()
        }

        AnalyticsUtility.setScreenName("saved")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menuHost: FragmentActivity = requireActivity()

        // Bound to viewLifecycleOwner at RESUMED, so the menu is added only while the view is
        // resumed and is removed when the view is destroyed.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.saved_articles_fragment_menu, menu)
                menu.findItem(R.id.clear_all)?.let {
                    // Re-evaluated each time the menu is created; updateData calls invalidateMenu,
                    // so clearing the list hides this item.
                    it.isVisible = SavedContent.size() != 0
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.clear_all) {
                    val context = context
                    //If user has not logged in then display a tooltip
                    if (context != null) {
                        val fragment = this@SavedArticlesFragment
                        val savedTooltip = ApplicationConfiguration.getAppConfig().getSavedRegistrationTooltipText(context)
                        // The account tooltip appears only when the user is logged out and the
                        // configured text is non-blank; its onComplete callback then opens the
                        // same clear dialog.
                        if (!SubscriptionManager.isLoggedIn(context) && !savedTooltip.isBlank()) {
                            SimpleTooltipUtils.showCreateAccountToolTip(
                                context,
                                savedTooltip,
                                view,
                                object : SubscriptionManager.LoginStatusCheckListener {
                                    override fun onComplete() {
                                        fragment.showClearDialog()
                                    }
                                },
                                4,
                                48
                            )
                        } else {
                            fragment.showClearDialog()
                        }
                    }

                    // The clear_all item counts as handled even without a context, when no dialog
                    // appears.
                    return true
                }

                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    fun showClearDialog() {
        // Clearing wipes SavedContent and then passes an empty array to updateData, which drops
        // the adapter, shows the empty message and hides the clear-all item.
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.section_saved_articles_list_clear_dialog_message))
            .setPositiveButton(getString(R.string.section_saved_articles_list_clear_dialog_option_clear)) { dialog, _ ->
                if (context != null) {
                    SavedContent.clear()
                    updateData(arrayOf())
                }
            }
            .setNegativeButton(getString(R.string.section_saved_articles_list_clear_dialog_option_cancel)) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    private fun startSkeleton() {
        skeleton.visibility = View.VISIBLE
        skeleton.startShimmerAnimation()
    }

    private fun stopSkeleton() {
        skeleton.stopShimmerAnimation()
        skeleton.visibility = View.GONE
    }

    fun loadContent() {
        recyclerView?.visibility = View.GONE
        errorHandlingView.visibility = View.GONE
        startSkeleton()
        // if they have no saved articles
        if (SavedContent.getSavedArticles().size <= 0) {
            updateData(arrayOf())
        } else {
            val articleIds: List<String> = SavedContent.getSavedArticles().getSavedArticlesIds()
            // now reverse it, the list comes out of here with the oldest saved article at index 0
            val reversedIds = articleIds.toList().asReversed()
            loadContentsList(
                ApiEnvironmentManager.isProduction(requireContext()),
                reversedIds,
                cacheTime = -1L,
                mainThreadCallback = true,
                includeSubassets = false,
                listener = SavedArticlesContentLoader(this)
            )
        }
    }

    /**
     * Analytics, the adapter and the visibility changes need an attached activity; without one,
     * only the adapter assignment and menu invalidation below run, using whatever frontAdapter
     * already holds.
     */
    fun updateData(contents: Array<Content>) {
        val activity = activity

        activity?.let {
            AnalyticsUtility.setScreenName("saved")
            AnalyticsUtility.trackFront(
                analyticsFrontName,
                containsVideo(contents),
                activity,
                null
            )
            cstOriginatingSection = analyticsFrontName

            if (contents.isNotEmpty()) {
                // A new adapter is built for every result because SavedArticlesViewModel takes its
                // contents only at construction.
                frontAdapter = SavedArticlesAdapter(
                    activity,
                    contents.toList(),
                    newsListClickListener
                )
                recyclerView?.visibility = View.VISIBLE
                stopSkeleton()
                errorHandlingView.visibility = View.GONE
            } else {
                frontAdapter = null
                recyclerView?.visibility = View.GONE
                stopSkeleton()
                errorHandlingView.visibility = View.VISIBLE
                errorHandlingView.setData(
                    errorHandlingView.resources.getString(R.string.section_saved_articles_list_empty_title),
                    errorHandlingView.resources.getString(R.string.section_saved_articles_list_empty_message),
                    false,
                    null
                )
            }
        }

        recyclerView?.adapter = frontAdapter

        getActivity()?.invalidateMenu()
    }

    /**
     * Retry on the error view calls loadContent, which hides this view again and restarts the
     * skeleton.
     */
    private fun showError() {
        frontAdapter = null
        recyclerView?.visibility = View.GONE
        stopSkeleton()
        errorHandlingView.visibility = View.VISIBLE
        errorHandlingView.setData(
            errorHandlingView.resources.getString(R.string.connectivity_title),
            errorHandlingView.resources.getString(R.string.connectivity_error_message),
            true
        ) { loadContent() }
    }

    /**
     * Returns true as soon as any item is VIDEO, VRVIDEO or VIDEO_PLAYLIST; this result tells
     * trackFront whether the front contains video.
     */
    private fun containsVideo(contents: Array<Content>) : Boolean {
        if (contents.isEmpty()) return false

        for (content in contents) {
            when (content.contentType) {
                Content.ContentType.VIDEO,
                Content.ContentType.VRVIDEO,
                Content.ContentType.VIDEO_PLAYLIST -> return true
                else -> {}
            }
        }
        return false
    }

    inner class SavedArticlesClickListener : SimpleNewsListClickListener() {
        override fun onContentClicked(
            content: Content, view: View?, position: Int,
            sectionType: SectionType?, sectionName: String?
        ) {
            view?.let {
                val context = it.context
                // The position is zero-based, and the analytics event receives it one-based.
                AnalyticsUtility.gaModuleArticleTap(
                    context,
                    "saved articles", content, position + 1
                )
            }
            super.onContentClicked(content, view, position, sectionType, sectionName)
        }

        override fun launchArticle(article: Article, sectionType: SectionType?) {
            context?.let {
                val launchIntent = ActivityStandaloneNews.getSavedArticleLaunchIntent(
                    it,
                    article.id,
                    article.siteCode
                )
                // The open is tracked only when a context exists, so it always comes together with
                // the launch.
                SavedArticlesManager.trackActionArticleOpened(it)
                it.startActivity(launchIntent)
            }
        }

        /**
         * Phones get the vertical gallery; tablets, detected through the isTablet resource, get
         * the paged gallery instead.
         */
        override fun launchGallery(gallery: AssetGallery, position: Int, sectionType: SectionType?) {
            context?.let {
                var intent = ActivityVerticalGallery.createSavedGalleryIntent(it, gallery)
                if (it.resources.getBoolean(R.bool.isTablet)) {
                    intent = ActivityGallery.getLaunchIntentForSavedAssetGallery(it, gallery)
                }

                it.startActivity(intent)
            }
        }
    }

    /**
     * A nested class rather than an inner class, so it holds the fragment through an explicit
     * reference that loadContent supplies.
     */
    class SavedArticlesContentLoader(
        private val savedArticlesFragment: SavedArticlesFragment
    ) : ContentRetrievalListener<List<Content?>> {
        override fun onResponse(contentsList: List<Content?>) {
            // Null entries are dropped before updateData. If every id resolves to null, the empty
            // state is shown.
            savedArticlesFragment.updateData(contentsList.filterNotNull().toTypedArray())
        }

        override fun onError(error: Exception) {
            savedArticlesFragment.showError()
        }
    }
}
