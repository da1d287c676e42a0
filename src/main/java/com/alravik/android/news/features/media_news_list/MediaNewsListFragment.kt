/*
 * Shows one media section front as a grid of cards, with swipe-to-refresh, an error panel with a
 * retry button, and per-module analytics. onCreate resolves the NavModule from the fragment
 * arguments. createNewView (fresh view) or instantiateFromOldView (reused view) binds the widgets
 * and calls loadContent, which picks a presenter by the module's navigation type and registers
 * this fragment as its view. Results arrive either through setData, or through makeGalleryCalls,
 * whose loader answers in getGalleries and then setDayGalleryData. Both data paths install a new
 * adapter, span lookup and spacing decoration. The inner click listener puts opening and saving
 * behind a paywall for modules that are not free.
 */
package com.alravik.android.news.features.media_news_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.SectionType
import com.alravik.android.news.R
import com.alravik.android.news.features.base.LocalSectionPagerFragment
import com.alravik.android.news.features.base.SectionPagerFragment
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.news.NewsListAdapter
import com.alravik.android.news.features.base.news.NewsListFragment
import com.alravik.android.news.features.base.tool_tip.SimpleTooltipUtils
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.base.view.SavedArticleIcon
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.ErrorMessageUtility
import com.alravik.android.utils.NavigationTransformer
import com.alravik.android.utils.ParselyUtility

class MediaNewsListFragment : NewsListFragment(), MediaPresenter.MediaListView, DayInPicturesMultiLoader.GalleriesLoaderListener {

    /**
     * Stays null until loadContent runs; each call to loadContent replaces it with a new
     * presenter.
     */
    var mediaPresenter: MediaPresenter? = null
    private var listener: MediaNewsListFragmentInteractionListener? = null
    /**
     * The lateinit view fields are bound only in createNewView or instantiateFromOldView, so
     * touching them before either has run throws.
     */
    lateinit var errorLayout: RelativeLayout
    lateinit var errorMessage: TextView
    lateinit var retryButton: Button
    lateinit var swipeContainer: SwipeRefreshLayout
    lateinit var layoutManager: GridLayoutManager
    /**
     * Kept so the previous spacing decoration can be removed before a new one is added on each
     * data load.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    private lateinit var navModule: NavModule
    private var frontAdapter: NewsListAdapter? = null
    private val newsListClickListener = MediaNewsListClickListener()

    override fun getFrontAdapter(): NewsListAdapter? {
        return frontAdapter
    }

    fun setFrontAdapter(frontAdapter: NewsListAdapter?) {
        this.frontAdapter = frontAdapter
    }

    override fun getNewsListClickListener(): MediaNewsListClickListener {
        return newsListClickListener
    }

    override fun onResume() {
        super.onResume()
        val isPager = parentFragment is SectionPagerFragment
        // Tracks only when data is already shown, loading has finished, the fragment is not hosted
        // by a SectionPagerFragment and isOnScreen holds; otherwise the data setters do the
        // tracking when content arrives while resumed.
        if (frontAdapter != null && mediaPresenter?.isLoading() == false && !isPager && isOnScreen()) {
            trackFront(mediaPresenter?.contentLoader?.mainFeed?.sectionCst)
        }
        AnalyticsUtility.setScreenName("sectionfront")
        ParselyUtility.trackFront(ActivityNavigation.currentModule)
    }

    override fun findRecyclerView(view: View): RecyclerView {
        return view.findViewById(R.id.list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            val navigation = NewsContent.getNavigation(it, R.raw.nav_config, NavigationTransformer())
            // navModule is lateinit and is set only when a context exists here; loadContent,
            // isOnScreen, trackFront and the click listener all depend on it.
            navModule = navigation.getModuleByName(arguments?.getString("NAV_MODULE_ARG"))
        }
    }

    override fun createNewView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.media_front_view, container, false)
        recyclerView = findRecyclerView(view)
        errorLayout = view.findViewById(R.id.error_layout)
        errorMessage = errorLayout.findViewById(R.id.front_error_message)
        retryButton = view.findViewById(R.id.retry_button)
        swipeContainer = view.findViewById(R.id.swipeContainer)
        // Two columns on tablets unless the small-tablet-portrait flag is set; one column
        // otherwise.
        val spanCount = if (resources.getBoolean(R.bool.isTablet) && !resources.getBoolean(R.bool.isSmallTabletPortrait)) 2 else 1
        layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView?.layoutManager = layoutManager
        // Moves the refresh spinner's end position to twice the action bar height.
        swipeContainer.setProgressViewOffset(false, 0,
            resources.getDimension(R.dimen.abc_action_bar_default_height_material).toInt() * 2)
        retryButton.setOnClickListener {
            mediaPresenter?.onRetryClicked()
        }
        loadContent()
        return view
    }

    override fun instantiateFromOldView(view: View) {
        super.instantiateFromOldView(view)
        errorLayout = view.findViewById(R.id.error_layout)
        errorMessage = errorLayout.findViewById(R.id.front_error_message)
        retryButton = view.findViewById(R.id.retry_button)
        swipeContainer = view.findViewById(R.id.swipeContainer)
        retryButton.setOnClickListener {
            mediaPresenter?.onRetryClicked()
        }
        // Assumes the reused RecyclerView still carries the GridLayoutManager installed by
        // createNewView.
        layoutManager = recyclerView?.layoutManager as GridLayoutManager
        // Only a MediaNewsListAdapter is re-adopted: its click and icon-registration listeners are
        // pointed at this fragment instance and its rows are redrawn.
        if (recyclerView?.adapter != null && recyclerView?.adapter is MediaNewsListAdapter) {
            frontAdapter = recyclerView?.adapter as MediaNewsListAdapter
            (frontAdapter as MediaNewsListAdapter).newsListClickListener = getNewsListClickListener()
            (frontAdapter as MediaNewsListAdapter).iconStatusUpdateRegistrationListener = this
            (frontAdapter as MediaNewsListAdapter).notifyDataSetChanged()
        }
        loadContent()
    }

    fun loadContent() {
        // A TAGGALLERYINDEX module gets a DayInPicturesPresenter, which drives the gallery path
        // through makeGalleryCalls; any other type gets a plain MediaPresenter.
        val presenter: MediaPresenter = if (navModule.navigationType === NavModule.NavType.TAGGALLERYINDEX) {
            DayInPicturesPresenter()
        } else {
            MediaPresenter()
        }
        // The view is assigned before loading starts so the presenter's callbacks reach this
        // fragment.
        presenter.view = this
        presenter.loadNavModule(navModule, false)
        mediaPresenter = presenter
        // Pull-to-refresh is handled by the presenter that is current at the time of the call.
        swipeContainer.setOnRefreshListener(presenter)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the interaction interface, otherwise attaching fails with a
        // RuntimeException.
        if (context is MediaNewsListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement MediaNewsListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun setData(contents: List<Content>?, frontHeadlines: Map<String, String>?) {
        // Null or empty results are ignored, so any previously displayed adapter stays in place.
        if (contents == null || contents.isEmpty()) {
            return
        }
        // Returns without effect when the fragment has no activity, because the adapter needs one.
        val activity = activity ?: return

        if (resources.getBoolean(R.bool.isTablet) && !resources.getBoolean(R.bool.isSmallTabletPortrait)) {
            if (layoutManager.spanSizeLookup != null) {
                // On a two-column layout the first item spans both columns. With an even count of
                // 4, positions 0 and 3 span 2, so 1 and 2 share one row. With an odd count of 5,
                // positions 1 to 4 fill two rows, and position 5, which equals the size, spans 2.
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        if (contents.size % 2 == 0) {
                            //Even number of items in the list
                            return if (position == 0 || position == contents.size - 1) {
                                2
                            } else {
                                1
                            }
                        } else {
                            return if (position == 0 || position == contents.size) {
                                2
                            } else {
                                1
                            }
                        }
                    }
                }
            }
        }

        val newsListClickListener = getNewsListClickListener()
        val name = ActivityNavigation.currentModule.name
        val adapter = MediaNewsListAdapter(activity, contents,
            frontHeadlines, newsListClickListener, name, this)
        if (isResumed && isOnScreen())
            // Tracking happens only when the fragment is resumed and on screen.
            trackFront(mediaPresenter?.contentLoader?.mainFeed?.sectionCst)
        frontAdapter = adapter
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        // Decorations accumulate on a RecyclerView, so the old one is removed first; without this,
        // spacing would grow on every reload.
        itemDecoration?.let { recyclerView?.removeItemDecoration(it) }
        val spaceSize: Int = if (resources.getBoolean(R.bool.isTablet)) {
            R.dimen.card_spacing
        } else {
            //phones
            R.dimen.glossy_card_spacing
        }
        // The spacing decoration is told whether the model is a VR media front.
        itemDecoration = MediaSpaceItemDecoration(resources.getDimensionPixelOffset(spaceSize), adapter.model.isVRMediaFront)
        recyclerView?.addItemDecoration(itemDecoration!!)
    }

    override fun setDayGalleryData(galleries: List<AssetGallery>?) {
        if (galleries == null || galleries.isEmpty()) {
            return
        }

        // Uses the same span rule as setData, based on the gallery count.
        if (resources.getBoolean(R.bool.isTablet) && !resources.getBoolean(R.bool.isSmallTabletPortrait)) {
            if (layoutManager.spanSizeLookup != null) {
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        if (galleries.size % 2 == 0) {
                            //Even number of items in the list
                            return if (position == 0 || position == galleries.size - 1) {
                                2
                            } else {
                                1
                            }
                        } else {
                            return if (position == 0 || position == galleries.size) {
                                2
                            } else {
                                1
                            }
                        }
                    }
                }
            }
        }
        // The span lookup above is installed even if this returns early because the activity is
        // gone.
        val activity = activity ?: return
        frontAdapter = DayInPicturesListAdapter(activity, galleries, getNewsListClickListener(), this)

        if (isResumed && isOnScreen()) {
            trackFront(mediaPresenter?.contentLoader?.mainFeed?.sectionCst)
        }

        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = frontAdapter
        itemDecoration?.let { recyclerView?.removeItemDecoration(it) }
        val spaceSize: Int = if (resources.getBoolean(R.bool.isTablet)) {
            R.dimen.card_spacing
        } else {
            //phones
            R.dimen.glossy_card_spacing
        }
        // Gallery fronts never use the VR spacing variant.
        itemDecoration = MediaSpaceItemDecoration(resources.getDimensionPixelOffset(spaceSize), false)
        recyclerView?.addItemDecoration(itemDecoration!!)
    }

    override fun hideProgressBar() {
        recyclerView?.visibility = View.VISIBLE
        // Stops the refresh spinner and re-enables swipe so the user can refresh again.
        swipeContainer.isRefreshing = false
        swipeContainer.isEnabled = true
    }

    override fun showError(e: Exception?) {
        // The whole swipe container, list included, is hidden while the error panel shows;
        // hideError reverses this.
        swipeContainer.visibility = View.GONE
        errorMessage.text = ErrorMessageUtility.getErrorMessageWithException(context, e)
        errorLayout.visibility = View.VISIBLE
    }

    override fun hideError() {
        errorLayout.visibility = View.GONE
        swipeContainer.visibility = View.VISIBLE
    }

    override fun showProgressBar() {
        // The list is hidden while the spinner runs, and hideProgressBar shows it again.
        recyclerView?.visibility = View.GONE
        swipeContainer.isRefreshing = true
    }

    override fun makeGalleryCalls(dayGalleryElements: Array<Content>) {
        // Gallery ids are collected in the same order as the day gallery elements.
        val listOfGalleryIds: MutableList<String> = ArrayList()

        for (content in dayGalleryElements) {
            listOfGalleryIds.add(content.id)
        }
        val builder = DayInPicturesMultiLoader.GalleryBuilder(context?.applicationContext)
        // The loader is kept in a field, and results come back to getGalleries because this
        // fragment is passed as the listener.
        loader = builder.withIds(listOfGalleryIds).build()
        loader?.load(this)
    }

    override fun getGalleries(assetGalleries: MutableList<AssetGallery>?) {
        // A detached fragment returns early, because the data setter reads resources, which needs
        // an attached fragment.
        if (context == null) {
            return
        }
        setDayGalleryData(assetGalleries)
        hideProgressBar()
    }

    /**
     * Inside a SectionPagerFragment this defers to that pager's check for this module; inside a
     * LocalSectionPagerFragment it is always false; with any other parent, or none, it is true.
     */
    fun isOnScreen(): Boolean {
        val parentFragment = parentFragment
        return if (parentFragment is SectionPagerFragment) {
            parentFragment.isNavModuleOnScreen(navModule)
        } else parentFragment !is LocalSectionPagerFragment
    }

    /**
     * True once either data setter, or instantiateFromOldView, has installed an adapter.
     */
    fun isDataDisplayed(): Boolean {
        return frontAdapter != null
    }

    private var loader: DayInPicturesMultiLoader? = null

    fun trackFront(cst: String?) {
        // Does nothing while detached.
        context?.let {
            AnalyticsUtility.trackMediaIndex(navModule, it, cst)
        }
    }

    override fun createFragmentLabel(): String {
        // Appends the module name so each module's instance gets a distinct label.
        return super.createFragmentLabel() + "_" + navModule.name
    }

    inner class MediaNewsListClickListener : NewsListClickListener() {

        override fun onContentClicked(content: Content, view: View?, position: Int, sectionType: SectionType?, sectionName: String?) {
            context?.let {
                // For a non-free module with the front paywall enabled, the paywall replaces
                // opening the article. With no context, the click goes straight to the default
                // handling.
                if (!navModule.isFree() && Utils.isFrontPaywallEnabled(it)) {
                    showPaywall(content, position)
                    return
                }
            }
            super.onContentClicked(content, view, position, sectionType, sectionName)
        }

        override fun onSaveClicked(content: Content, view: View?) {
            context?.let {
                if (!navModule.isFree() && Utils.isFrontPaywallEnabled(it)) {
                    // The paywall is shown with position -1 for saves, and the tapped icon is
                    // remembered in iconToUpdate.
                    showPaywall(content, -1)
                    view?.let { v -> iconToUpdate = v as SavedArticleIcon }
                } else {
                    context?.let { ctx ->
                        val tooltipText = ApplicationConfiguration.getAppConfig().getSavedRegistrationTooltipText(ctx)
                        // A logged-out user with non-blank tooltip text gets the create-account
                        // tooltip instead of an immediate save. If view is null in that case,
                        // nothing happens.
                        if (!SubscriptionManager.isLoggedIn(ctx) && !tooltipText.isBlank()) {
                            if (view != null) {
                                SimpleTooltipUtils.showCreateAccountToolTip(
                                    ctx, tooltipText, view,
                                    object : SubscriptionManager.LoginStatusCheckListener {
                                        override fun onComplete() {
                                            // Save only once the user has signed in from the tooltip
                                            if (SubscriptionManager.isLoggedIn(ctx)) {
                                                // Inside the anonymous listener, a plain super would
                                                // refer to that object's supertype, so the label is
                                                // needed to reach the base click listener's save.
                                                super@MediaNewsListClickListener.onSaveClicked(content, view)
                                            }
                                        }
                                    }, 4, 48)
                            }
                        } else {
                            // A logged-in user, or blank tooltip text, saves at once through the
                            // base behaviour.
                            super.onSaveClicked(content, view)
                        }
                    }
                }
            }
        }
    }

    /**
     * The host activity must implement this; onAttach enforces it.
     */
    interface MediaNewsListFragmentInteractionListener {
        fun onSettingsIconClicked()
    }

    companion object {
        @JvmStatic
        fun newInstance(navModuleName: String): MediaNewsListFragment {
            val args = Bundle()
            // The key must match the one onCreate reads. Keeping it in the arguments lets the
            // module name survive fragment recreation.
            args.putString("NAV_MODULE_ARG", navModuleName)
            val fragment = MediaNewsListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
