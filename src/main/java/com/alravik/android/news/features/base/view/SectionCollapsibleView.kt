/*
 * Renders one collapsible module of personalized content: a header with expand, collapse and close
 * controls, a body holding a RecyclerView, a footer, optional custom header and footer views, and
 * a divider. The host must call initialize first; it stores the type, config and width, reads the
 * persisted collapsed flag, inflates one of two layouts and starts a shimmer skeleton. setData
 * then fills the header, footer and custom views, while showContents stops the skeleton and
 * installs a PersonalizeContentAdapter. The collapsed flag lives in PreferencesManager under a key
 * built from the config's analyticsTag, and the header's expand and collapse callbacks write it
 * back and redraw. The adapter reports taps through ContentClickListener, which logs analytics and
 * opens the article, video or gallery screens.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.alravik.android.ads.getPlayerTypePromo
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Video
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.applyWideScreenMarginRule
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.core.ui.components.assetcardsmall.AssetCardSmallItemDecorator
import com.alravik.android.news.core.ui.components.trendingitem.TrendingItemDecorator
import com.alravik.android.news.data.repository.TopicsCacheRepository
import com.alravik.android.news.databinding.SectionCardsBinding
import com.alravik.android.news.databinding.SectionFullWidthBinding
import com.alravik.android.news.features.article.ActivityArticle
import com.alravik.android.news.features.base.PersonalizeContentAdapter
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.news.modules.model.SectionData
import com.alravik.android.news.features.base.news.modules.model.TrendingTopicContent
import com.alravik.android.news.features.base.synchronization.ISynchronizationProcessListener
import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig
import com.alravik.android.news.features.gallery_pager.ActivityGallery
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.video.ActivityVideo
import com.alravik.android.weather.utils.IWeatherUrlProducer

import java.util.Locale

/**
 * Acts as its own adapter click listener, so every list built in showContents sends taps back to
 * this view.
 */
class SectionCollapsibleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    PersonalizeContentAdapter.ContentClickListener {

    /**
     * The suffix is appended to the config's analyticsTag to form the preference key that stores
     * each module's collapsed flag.
     */
    private companion object {
        const val SUFFIX_MODULE_COLLAPSED = "_module_collapsed"
    }

    /**
     * Read by sectionState, showContents and the swipe listener; set by initialize, so any key
     * built before that call uses a null tag.
     */
    var config: PersonalizeModuleConfig? = null
    /**
     * Set by setData; every update method returns early or does nothing while it is null.
     */
    private var data: SectionData? = null
    /**
     * When true, card modules skip the wide-screen container margins in setupContainerView; the
     * flag is also handed to the adapter.
     */
    private var isAdaptive: Boolean = false
    /**
     * Called when the header's close control is used and by showEmptyView; updateHeader draws
     * nothing until this is set.
     */
    private var onClose: (() -> Unit)? = null
    /**
     * Chooses the layout, the list orientation, the item decoration and the skeleton; a null type
     * falls into the cards layout with a horizontal list.
     */
    private var sectionCollapsibleType: SectionCollapsibleType? = null
    /**
     * Stays null until initialize inflates a layout, so every call made through it before then
     * does nothing.
     */
    private var viewHolder: ViewHolder? = null
    /**
     * Used as the width in this view's layout params and passed to the adapter; -1 equals
     * LayoutParams.MATCH_PARENT, so an unset width fills the parent.
     */
    private var itemWidth: Int = -1
    /**
     * A cached copy of the persisted flag; updateHeader, updateFooter, updateContainerView and
     * updateDivider read this value, not the preference.
     */
    private var isCollapsed = sectionState

    /**
     * Computed once, on first use, in onGalleryClicked.
     */
    private val isWideScreen: Boolean by lazy {
        context.sizeClass == SizeClass.Wide
    }

    /**
     * Ids of the contents last given to showContents, in list order; they are sent with the
     * article launch intent.
     */
    private val contentIds = mutableListOf<String>()

    /**
     * Kept so a later showContents call can remove the old listener before adding a new one;
     * otherwise each swipe would be reported once per call.
     */
    private var swipeScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * This set is passed by reference into each new adapter, so all adapters share it with the
     * host.
     */
    var modulesTracked: MutableSet<String> = mutableSetOf()

    fun initialize(
        type: SectionCollapsibleType,
        config: PersonalizeModuleConfig,
        isAdaptive: Boolean,
        itemWidth: Int,
        onClose: () -> Unit

    ) {
        this.sectionCollapsibleType = type
        this.config = config
        this.isAdaptive = isAdaptive
        this.itemWidth = itemWidth
        this.onClose = onClose
        // Read again here because the preference key depends on config.analyticsTag, and config is
        // set only on the line above.
        this.isCollapsed = sectionState
        // Must run after the fields above, since the layout choice and decorations depend on the
        // type and width.
        initView()
    }

    private fun initView() {
        // Clears any layout from an earlier initialize call so two layouts never sit side by side;
        // each call therefore starts with a new RecyclerView and no old decorations.
        removeAllViews()

        // Set the width of the module
        layoutParams = LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT)

        // Inflate the binding for the full-width or cards layout
        viewHolder = if (isSectionFullWidth()) {
            // Inflated with attachToParent true, so the layout is added to this FrameLayout
            // directly.
            val binding = SectionFullWidthBinding.inflate(
                LayoutInflater.from(context), this, true
            )
            ViewHolder.FullWidth(binding)
        } else {
            val binding = SectionCardsBinding.inflate(
                LayoutInflater.from(context), this, true
            )
            ViewHolder.Cards(binding)
        }
        // Runs only after viewHolder is assigned, since setupUi and the skeleton methods reach
        // every view through it.
        setupUi()
    }

    override fun onAttachedToWindow() {
        // Runs each time the view is attached, so the parent's clipping flags are reset again
        // after any reparenting.
        super.onAttachedToWindow()
        // Disable clipping for the view
        clipChildren = false
        clipToPadding = false

        // Ensure the parent also doesn't clip the child
        (parent as? ViewGroup)?.apply {
            clipChildren = false
            clipToPadding = false
        }
    }

    /**
     * FULL, FULL_WIDTH and VERTICAL use the full-width layout; CARDS, CARDS_WITH_SEPARATOR and a
     * null type use the cards layout.
     */
    private fun isSectionFullWidth() = (sectionCollapsibleType == SectionCollapsibleType.FULL) ||
            (sectionCollapsibleType == SectionCollapsibleType.FULL_WIDTH) ||
            (sectionCollapsibleType == SectionCollapsibleType.VERTICAL)

    /**
     * True only for the two card types; a null type is neither cards nor full width here.
     */
    private fun isSectionCards() = (sectionCollapsibleType == SectionCollapsibleType.CARDS) ||
            (sectionCollapsibleType == SectionCollapsibleType.CARDS_WITH_SEPARATOR)

    /**
     * Every named type except FULL_WIDTH lays its list out vertically, so FULL_WIDTH and a null
     * type give a horizontal list.
     */
    private fun isContentOrientationVertical() =
        (sectionCollapsibleType == SectionCollapsibleType.VERTICAL) ||
                (sectionCollapsibleType == SectionCollapsibleType.CARDS) ||
                (sectionCollapsibleType == SectionCollapsibleType.CARDS_WITH_SEPARATOR) ||
                (sectionCollapsibleType == SectionCollapsibleType.FULL)

    /**
     * Writing through sectionState also refreshes isCollapsed, so updateUi then draws the
     * collapsed state.
     */
    private fun collapse() {
        sectionState = true
        updateUi()
    }

    /**
     * If analyticsTag is null or blank, the setter writes nothing and isCollapsed keeps its old
     * value, so neither expand nor collapse changes the view.
     */
    private fun expand() {
        sectionState = false
        updateUi()
    }

    /**
     * Has no backing field: each read goes to preferences. For analyticsTag "sports" the key is
     * "sports_module_collapsed".
     */
    private var sectionState: Boolean
        get() {
            return PreferencesManager.getSectionCollapsibleState(
                context, "${config?.analyticsTag}$SUFFIX_MODULE_COLLAPSED"
            )
        }
        private set(value) {
            config?.analyticsTag?.let {
                if (it.isNotBlank()) {
                    PreferencesManager.setSectionCollapsibleState(
                        context, "${config?.analyticsTag}$SUFFIX_MODULE_COLLAPSED", value
                    )
                    // Reads the flag back from preferences rather than copying value, so
                    // isCollapsed always matches what was stored.
                    isCollapsed = sectionState
                }
            }
        }

    private fun setupUi() {
        viewHolder?.apply {
            // The list scrolls vertically or horizontally according to
            // isContentOrientationVertical and is never reversed.
            contentRecyclerView.layoutManager = LinearLayoutManager(
                contentRecyclerView.context,
                if (isContentOrientationVertical()) LinearLayoutManager.VERTICAL
                else LinearLayoutManager.HORIZONTAL,
                false
            )
            // Only the horizontal FULL_WIDTH carousel receives the carousel decorator, with bottom
            // margin, gap between cards and outer side margins.
            if (sectionCollapsibleType == SectionCollapsibleType.FULL_WIDTH) {
                // The side margin is the context's wide-screen margin when
                // applyWideScreenMarginRule holds, and the section_full_padding dimension
                // otherwise.
                val marginToUse = if (isSectionFullWidth()) {
                    if (contentRecyclerView.context.applyWideScreenMarginRule) {
                        contentRecyclerView.context.horizontalMarginWideScreen()
                    } else {
                        contentRecyclerView.resources.getDimensionPixelOffset(R.dimen.section_full_padding)
                    }
                } else {
                    contentRecyclerView.resources.getDimensionPixelOffset(R.dimen.section_full_padding)
                }
                contentRecyclerView.addItemDecoration(
                    PersonalizeCarouselItemDecorator(
                        bottomMargin = contentRecyclerView.resources.getDimensionPixelOffset(R.dimen.carousel_card_bottom_margin),
                        horizontalGap = contentRecyclerView.resources.getDimensionPixelOffset(R.dimen.carousel_card_horizontal_gap),
                        leftRightMargin = marginToUse
                    )
                )
            }

            // The separator decorator uses the small-card gap for both the space between cards and
            // the padding around the divider line.
            if (sectionCollapsibleType == SectionCollapsibleType.CARDS_WITH_SEPARATOR) {
                contentRecyclerView.addItemDecoration(
                    AssetCardSmallItemDecorator(
                        cardGap = contentRecyclerView.resources.getDimensionPixelOffset(
                            R.dimen.asset_card_small_card_gap),
                        linePadding = contentRecyclerView.resources.getDimensionPixelOffset(
                            R.dimen.asset_card_small_card_gap),
                        lineWidth = contentRecyclerView.resources.getDimensionPixelOffset(
                            R.dimen.asset_card_small_card_line_thickness),
                        dividerColor = ContextCompat.getColor(contentRecyclerView.context, R.color.ui_divider)
                    )
                )
            }

            // Plain card modules only add a gap between items and draw no divider line.
            if (sectionCollapsibleType == SectionCollapsibleType.CARDS) {
                contentRecyclerView.addItemDecoration(
                    TrendingItemDecorator(
                        itemGap = contentRecyclerView.resources.getDimensionPixelOffset(R.dimen.section_card_content_gap)
                    )
                )
            }
            // The body starts visible with the list hidden, so the skeleton started below fills
            // the space until showContents runs.
            sectionContainerView.visibility = VISIBLE
            contentRecyclerView.visibility = GONE

            setupSkeletons()
            setupContainerView()
            starSkeleton()
        }
    }

    /**
     * The horizontal skeleton exists only in the full-width layout; it gets zero margins, while
     * the vertical one uses the helper's default argument.
     */
    private fun setupSkeletons() {
        viewHolder?.apply {
            if (skeletonHorizontal != null) {
                skeletonHorizontal?.setWideScreenHorizontalMargins(0)
            }
            skeletonVertical.setWideScreenHorizontalMargins()
        }
    }

    private fun setupContainerView() {
        // Adaptive card modules keep the container's layout margins as they are.
        if (isSectionCards() && !isAdaptive) {
            viewHolder?.apply {
                containerView?.setWideScreenHorizontalMargins()
            }
        }
    }

    /**
     * Updates only the surrounding views; the list content comes from showContents, in any order
     * relative to this call.
     */
    fun setData(data: SectionData?) {
        this.data = data
        updateUi()
    }

    /**
     * Each step reads isCollapsed, so expand and collapse redraw the whole frame at once through
     * this one method.
     */
    private fun updateUi() {
        updateHeader()
        updateContainerView()
        updateFooter()
        updateCustomHeaderView()
        updateCustomFooterView()
        updateDivider()
    }

    private fun updateHeader() {
        // The header is set only when both data and onClose exist; before initialize, setData
        // draws no header.
        data?.let { sectionData ->
            onClose?.let { onCloseAction ->
                viewHolder?.sectionHeaderView?.setData(
                    data = sectionData,
                    isCollapsed = isCollapsed,
                    onExpand = {
                        this@SectionCollapsibleView.expand()
                    },
                    onCollapse = {
                        this@SectionCollapsibleView.collapse()
                    },
                    onClose = onCloseAction
                )
            }
        }
    }

    /**
     * Collapsing hides the whole body container, list and skeleton included, while header and
     * footer stay.
     */
    private fun updateContainerView() {
        viewHolder?.apply {
            if (isCollapsed) {
                sectionContainerView.visibility = GONE
            } else {
                sectionContainerView.visibility = VISIBLE
            }
        }
    }

    private fun updateFooter() {
        // The footer gets the collapsed flag too, so it can change its own look; nothing happens
        // while data is null.
        data?.let { sectionData ->
            viewHolder?.sectionFooterView?.setData(sectionData, isCollapsed)
        }
    }

    private fun updateCustomHeaderView() {
        // For full-width types other than FULL the holder gets wide-screen margins; for FULL its
        // left and right margins are set to zero; card types keep theirs.
        val view = data?.customHeaderView
        if (view != null) {
            if ((isSectionFullWidth() && sectionCollapsibleType != SectionCollapsibleType.FULL)) {
                viewHolder?.customHeaderView?.setWideScreenHorizontalMargins()
            } else if (sectionCollapsibleType == SectionCollapsibleType.FULL) {
                viewHolder?.customHeaderView?.removeHorizontalMarginsForView()
            }
            viewHolder?.customHeaderView?.apply {
                visibility = VISIBLE

                // A View can have only one parent and addView throws if it already has one, so the
                // view is first detached from any old parent; if it is already inside this holder,
                // nothing is rebuilt.
                if (view.parent != this) {
                    (view.parent as? ViewGroup)?.removeView(view)
                    removeAllViews()
                    addView(view)
                }
            }
        } else {
            // Without a custom header, the spacer is removed for VERTICAL modules and shown for
            // every other type.
            viewHolder?.spaceHeaderView?.apply {
                visibility = if (sectionCollapsibleType == SectionCollapsibleType.VERTICAL) GONE else VISIBLE
            }
        }
    }

    private fun updateCustomFooterView() {
        // Unlike the header, the footer holder is emptied and refilled on every update, and the
        // click listener is set again each time to call data's onFooterLink.
        data?.apply {
            customFooterView?.let { view ->
                if (isSectionFullWidth() && sectionCollapsibleType != SectionCollapsibleType.FULL) {
                    viewHolder?.customFooterView?.setWideScreenHorizontalMargins()
                }
                viewHolder?.customFooterView?.apply {
                    visibility = VISIBLE
                    removeAllViews()
                    addView(view)

                    view.setOnClickListener {
                        onFooterLink.invoke()
                    }
                }

            }

        }
    }

    private fun updateDivider() {
        data?.apply {
            // Expanded with showDivider gives VISIBLE; collapsed gives INVISIBLE, which keeps the
            // space; expanded without showDivider gives GONE. The cards layout has no divider, so
            // this does nothing there.
            viewHolder?.dividerView?.visibility = if (showDivider && !isCollapsed) VISIBLE else {
                if (isCollapsed) INVISIBLE else GONE
            }
        }
    }

    private fun View.removeHorizontalMarginsForView() {
        // Assigning the params back makes the view lay itself out again with the zeroed margins.
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0
        this.layoutParams = layoutParams
    }

    /**
     * Runs the close callback and then hides the container; hideEmptyView shows the container
     * again but does not undo the callback.
     */
    fun showEmptyView() {
        onClose?.invoke()
        viewHolder?.containerView?.visibility = GONE
    }

    fun notifyResume() {
        viewHolder?.apply {
            // Forwards only when the installed adapter is a PersonalizeContentAdapter; before
            // showContents there is none and the call does nothing.
            contentRecyclerView.adapter.let { adapter ->
                (adapter as? PersonalizeContentAdapter)?.notifyResume()
            }
        }
    }

    fun onOuterScroll() {
        viewHolder?.apply {
            // Same forwarding as notifyResume, used to pass scrolling of the enclosing screen down
            // to the adapter.
            contentRecyclerView.adapter.let { adapter ->
                (adapter as? PersonalizeContentAdapter)?.onOuterScroll()
            }
        }
    }

    @JvmOverloads
    fun showContents(
        contents: List<Content>,
        itemTypes: List<Int>,
        topic: FollowedTopic?,
        trendingTopicsContent: List<TrendingTopicContent> = mutableListOf(),
        onTopicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener? = null,
        newsListClickListener: SectionNewsListFragment.SectionNewsListClickListener? = null,
        preferencesRepository: IPreferencesRepository? = null,
        weatherUrlProducer: IWeatherUrlProducer? = null,
        synchronizationProcessListener : ISynchronizationProcessListener? = null,
        onUpdateSectionHeader: (SectionData) -> Unit = {},
        topicsCacheRepository : TopicsCacheRepository ? = null

    ) {
        // Reset first so the ids always match only the contents of this call, even when the list
        // below is not rebuilt.
        contentIds.clear()
        // Hides the skeleton and shows the list before the empty check, so the list is visible
        // even when no new adapter is set.
        stopShimmer()


        // Logged once per call, before the check for content.
        AnalyticsUtility.trackGenericEvent("module|" + config?.analyticsTag, context)

        // Item type 21 marks the saved articles module
        val isSaved = itemTypes.contains(21)

        // The config tag takes priority; "savedArticles" is used only when config or its tag is
        // null and type 21 is present.
        val tag =
            config?.analyticsTag ?: if (isSaved) "savedArticles" else null

        // When contents, item types and trending topics are all empty, any earlier adapter and
        // swipe listener stay in place.
        if (contents.isNotEmpty() || itemTypes.isNotEmpty() || trendingTopicsContent.isNotEmpty()) {
            viewHolder?.contentRecyclerView?.visibility = VISIBLE
            contentIds.addAll(contents.map { content ->
                content.id
            })
            // Falls back to 6 when data or its limit is null, but the adapter below receives the
            // raw, possibly null, limit.
            val itemsMaxLimit = data?.itemsMaxLimit ?: 6

            // For types [1, 11, 2, 3] and limit 2 the result is [1, 2, 11]; for [1, 2, 3] it is
            // [1, 2].
            val adjustedItemTypes = adjustItemTypesWithLimit(itemTypes, itemsMaxLimit)
            // A new adapter is built on every call, sharing the contents, the limited types, this
            // view as click listener and the modulesTracked set.
            viewHolder?.contentRecyclerView?.adapter = PersonalizeContentAdapter(
                context,
                contents,
                adjustedItemTypes,
                topic,
                tag,
                config?.position ?: 0,
                this,
                data?.itemsMaxLimit,
                trendingTopicsContent,
                config?.trendingTopicsData,
                onTopicFollowListener,
                newsListClickListener,
                weatherUrlProducer,
                preferencesRepository,
                onUpdateSectionHeader,
                synchronizationProcessListener,
                topicsCacheRepository,
                isAdaptive,
                itemWidth,
                modulesTracked
            )

            // Removes the listener from the previous call before adding the new one and saving it
            // in swipeScrollListener.
            swipeScrollListener?.let { viewHolder?.contentRecyclerView?.removeOnScrollListener(it) }
            viewHolder?.contentRecyclerView?.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires each time the list comes to rest, so one swipe gesture gives one
                    // "module|<tag>|swipe" event.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val message = "module|" + "${config?.analyticsTag}" + "|swipe"
                        AnalyticsUtility.trackGenericEvent(message, context)
                    }
                }
            }.also { swipeScrollListener = it })
        }
    }

    /**
     * Called from setupUi after the layout is inflated; it is public, so the host can show the
     * skeleton again.
     */
    fun starSkeleton() {
        getSkeletonView()?.apply {
            startShimmerAnimation()
            visibility = VISIBLE
            viewHolder?.contentRecyclerView?.visibility = GONE
        }
    }

    private fun stopShimmer() {
        // Undoes starSkeleton: the animation stops, the skeleton is removed from the layout and
        // the list is shown.
        getSkeletonView()?.apply {
            stopShimmerAnimation()
            visibility = GONE
            viewHolder?.contentRecyclerView?.visibility = VISIBLE
        }
    }

    private fun getSkeletonView(): ShimmerFrameLayout? {
        // FULL uses its own skeleton, other vertical types share the vertical one, and the rest
        // use the horizontal one, which is null in the cards layout; then neither starSkeleton nor
        // stopShimmer changes anything.
        return if (sectionCollapsibleType == SectionCollapsibleType.FULL) {
            viewHolder?.skeletonFull
        } else if (isContentOrientationVertical()) {
            viewHolder?.skeletonVertical
        } else {
            viewHolder?.skeletonHorizontal
        }
    }

    override fun onArticleClicked(article: Article, position: Int, analyticsTag: String?, modulePosition: Int?) {
        // The rank is 1-based and prefers modulePosition: position 2 with a null modulePosition
        // gives 3. No event is sent when the tag is null.
        analyticsTag?.let {
            AnalyticsUtility.gaModuleArticleTap(
                context,
                it,
                article,
                (modulePosition ?: position) + 1
            )
        }
        // Opens the article screen with the module's whole id list and data's cst value.
        context.apply {
            startActivity(
                ActivityArticle.getAssetListLaunchIntent(
                    this, article.id, contentIds, data?.cst
                )
            )
        }
    }

    override fun onVideoClicked(video: Video, position: Int, analyticsTag: String?, modulePosition: Int?) {
        analyticsTag?.let {
            AnalyticsUtility.gaModuleArticleTap(
                context, it, video, (modulePosition ?: position) + 1
            )
        }
        // Locale.US keeps the digits ASCII; tag "sports" at position 0 gives "module|sports|[1]".
        // This label uses position, not modulePosition.
        val pos = String.format(Locale.US, "module|$analyticsTag|[%d]", position + 1)
        context.apply {
            startActivity(
                ActivityVideo.getExternalIntentForPersonalizeModule(
                    context,
                    video,
                    video.classification?.section,
                    -1,
                    null,
                    pos,
                    getPlayerTypePromo(context)
                )
            )
        }
    }

    override fun onGalleryClicked(gallery: AssetGallery, position: Int, analyticsTag: String?, modulePosition: Int?) {
        analyticsTag?.let {
            AnalyticsUtility.gaModuleArticleTap(
                context, it, gallery, (modulePosition ?: position) + 1
            )
        }
        // Built the same way as the video label and used only for the wide-screen gallery screen.
        val pos = String.format(Locale.US, "module|$analyticsTag|[%d]", position + 1)
        context.apply {
            // Wide screens open the gallery screen; narrower ones open the article screen with the
            // gallery id inside the module's id list.
            startActivity(
                if (isWideScreen) ActivityGallery.getLaunchIntentForPersonalizeModule(
                    this, gallery, -1, null, pos
                )
                else {
                    ActivityArticle.getAssetListLaunchIntent(
                        this, gallery.id, contentIds, data?.cst
                    )
                }
            )
        }
    }

    override fun onSaveClicked(content: Content, view: View) {
        // Forwarded to data's callback; does nothing while data or the callback is null.
        data?.onSaveClicked?.invoke(content, view)
    }

    override fun onManageClicked() {
        // Forwarded the same way; does nothing without data or its onManage callback.
        data?.onManage?.invoke()
    }

    fun hideEmptyView() {
        viewHolder?.containerView?.visibility = VISIBLE
    }

    fun updateTitle(title: String?) {
        // These header updates pass straight through and do nothing in an empty holder or before
        // initialize.
        viewHolder?.sectionHeaderView?.updateTitle(title)
    }

    fun updateSubheading(subheading: String?) {
        viewHolder?.sectionHeaderView?.updateSubheading(subheading)
    }

    fun updateHeaderLink(headerLink: String?) {
        viewHolder?.sectionHeaderView?.updateHeaderLink(headerLink)
    }

    fun updateAccent(visibility: Boolean) {
        viewHolder?.sectionHeaderView?.updateAccent(visibility)
    }

    fun onModuleImpression(modulesTracked : Set<String>) {
        // Only a PosterCardPager used as the custom header receives impressions; the argument, not
        // the modulesTracked property, is passed on.
        data?.customHeaderView?.let {
            if(it is PosterCardPager)   {
                it.onModuleImpression(modulesTracked)
            }
        }
    }

    // Item type 11 is kept at the end, outside the limit
    private fun adjustItemTypesWithLimit(
        itemTypes: List<Int>,
        itemsMaxLimit: Int
    ): List<Int> {
        // Every 11 is removed, the rest is cut to the limit and a single 11 is added at the end,
        // so the result can hold limit plus one items.
        return if (itemTypes.contains(11)) {
            itemTypes.filterNot {
                it == 11
            }.take(itemsMaxLimit).plus(11)
        } else {
            itemTypes.take(itemsMaxLimit)
        }
    }

    /**
     * Gives both inflated layouts one shape so the rest of the class never checks which binding it
     * has; the nullable members are the views missing from one layout.
     */
    private sealed class ViewHolder {
        abstract val root: ViewGroup
        abstract val containerView: View?
        abstract val skeletonVertical: ShimmerFrameLayout
        abstract val skeletonHorizontal: ShimmerFrameLayout?
        abstract val skeletonFull: ShimmerFrameLayout?
        abstract val sectionHeaderView: SectionHeaderView?
        abstract val spaceHeaderView: Space?
        abstract val sectionContainerView: ViewGroup
        abstract val sectionFooterView: SectionFooterView?
        abstract val customHeaderView: FrameLayout?
        abstract val customFooterView: FrameLayout?
        abstract val contentContainerView: FrameLayout
        abstract val contentRecyclerView: RecyclerView
        abstract val dividerView: View?

        class FullWidth(private val binding: SectionFullWidthBinding) : ViewHolder() {
            // Each getter reads the binding on every access, and this layout supplies every view,
            // including the horizontal and full skeletons and the divider.
            override val root: ViewGroup
                get() = binding.root
            override val containerView: View
                get() = binding.containerView
            override val skeletonVertical: ShimmerFrameLayout
                get() = binding.skeletonVertical
            override val skeletonFull: ShimmerFrameLayout
                get() = binding.skeletonFull
            override val skeletonHorizontal: ShimmerFrameLayout
                get() = binding.skeletonHorizontal
            override val sectionHeaderView: SectionHeaderView
                get() = binding.sectionHeaderView
            override val spaceHeaderView: Space
                get() = binding.spaceHeaderView
            override val sectionContainerView: ViewGroup
                get() = binding.sectionContainerView
            override val sectionFooterView: SectionFooterView
                get() = binding.sectionFooterView
            override val customHeaderView: FrameLayout
                get() = binding.customHeaderView
            override val customFooterView: FrameLayout
                get() = binding.customFooterView
            override val contentContainerView: FrameLayout
                get() = binding.contentContainerView
            override val contentRecyclerView: RecyclerView
                get() = binding.contentRecyclerView
            override val dividerView: View
                get() = binding.dividerView
        }

        /**
         * The cards layout always uses the vertical skeleton; FULL and horizontal skeleton lookups
         * return null.
         */
        class Cards(private val binding: SectionCardsBinding) : ViewHolder() {
            override val root: ViewGroup
                get() = binding.root
            override val containerView: View
                get() = binding.containerView
            override val skeletonVertical: ShimmerFrameLayout
                get() = binding.skeletonVertical
            /**
             * Fixed at null because the cards layout has neither of these skeletons.
             */
            override val skeletonHorizontal: ShimmerFrameLayout? = null
            override val skeletonFull: ShimmerFrameLayout? = null
            override val sectionHeaderView: SectionHeaderView
                get() = binding.sectionHeaderView
            override val spaceHeaderView: Space
                get() = binding.spaceHeaderView
            override val sectionContainerView: ViewGroup
                get() = binding.sectionContainerView
            override val sectionFooterView: SectionFooterView
                get() = binding.sectionFooterView
            override val customHeaderView: FrameLayout
                get() = binding.customHeaderView
            override val customFooterView: FrameLayout
                get() = binding.customFooterView
            override val contentContainerView: FrameLayout
                get() = binding.contentContainerView
            override val contentRecyclerView: RecyclerView
                get() = binding.contentRecyclerView
            /**
             * Fixed at null, so updateDivider has no effect on card modules.
             */
            override val dividerView: View? = null
        }
    }
}
