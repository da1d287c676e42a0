/*
 * Lays out and binds the items of a two-up module in a horizontal list and reports module
 * impressions to analytics. The first onCreateViewHolder call fixes one item width, which
 * onBindViewHolder applies to every holder and the personalized holder also receives. When a
 * holder attaches, a one-shot pre-draw check tracks its impression if at least VISIBLE_THRESHOLD
 * of its height is on screen. Otherwise a lasting pre-draw listener keeps checking, and it is
 * recorded in impressionListeners so that detaching removes it.
 */
package com.alravik.android.news.features.front.modules.twoup

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.VisibleForTesting
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.common.utils.ScreenSizes
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.applyWideScreenMarginRule
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.news.NewsListAdapter
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.news.SectionNewsListAdapter
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.news.SectionNewsListViewModel
import com.alravik.android.news.features.base.news.listitems.NewsLetterModuleNewsListItem
import com.alravik.android.news.features.base.news.modules.ui.PersonalizedViewHolder
import com.alravik.android.news.features.base.view.SectionCollapsibleView
import com.alravik.android.news.features.base.view.horizontalMarginWideScreen
import com.alravik.android.news.features.front.modules.PersonalizeModuleFactoryWrapper
import com.alravik.android.news.features.front.modules.newsletter.NewsLetterModuleView
import com.alravik.android.news.features.front.modules.newsletter.NewsLetterModuleViewHolder

class TwoUpNewsListAdapter(
    private val context: Context,
    // position from the parent adapter
    private val parentPosition: Int,
    private val onClose: (index: Int) -> Unit,
    private val sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
    private val personalizeModuleFactoryWrapper: PersonalizeModuleFactoryWrapper,
) : ListAdapter<NewsListViewModel.NewsListItem, RecyclerView.ViewHolder>(NewsListItemDiffCallback()) {

    /**
     * Computed once, on the first onCreateViewHolder call; zero means it has not been computed
     * yet.
     */
    private var itemWidth = 0
    private val isWideScreen = context.sizeClass == SizeClass.Wide
    /**
     * Passed to AnalyticsUtility on every impression call, so all items of this adapter share this
     * one set instance.
     */
    private val modulesTracked: MutableSet<String> = mutableSetOf()
    // The pre-draw listener each holder still waits on, so that a detach can remove it.
    private val impressionListeners = HashMap<RecyclerView.ViewHolder, ViewTreeObserver.OnPreDrawListener>()

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Computed only once, from the item count at that moment, so later list changes do not
        // resize items. With screen width 1200, margin 40 and page gap 16, two items on a wide
        // screen give (1200 - 80 - 16) / 2 = 552, while any other size class gives 1200 - 80 =
        // 1120 whatever the count.
        if (itemWidth == 0) {
            //subtract horizontal_margins and page_gap * (number of items -1)
            val numItems = itemCount
            val horizontalMarginSum = if(context.applyWideScreenMarginRule) context.horizontalMarginWideScreen() *2
            else context.resources.getDimension(R.dimen.wide_section_horizontal_margin).toInt() * 2

            val combinedPageGaps = if (numItems > 1) {
                context.resources.getDimension(R.dimen.page_gap).toInt() * (numItems -1)
            } else {
                0
            }
            val screenWidth = (ScreenSizes.getScreenWidth(context))
            itemWidth = if (isWideScreen) {
                (screenWidth - horizontalMarginSum - combinedPageGaps) / numItems
            } else {
                screenWidth - horizontalMarginSum
            }
        }
        return when (viewType) {
            9 -> SectionNewsListAdapter.AdViewHolder(
                parent,
                null,
                ""
            )
            // Built after itemWidth is set above, because the holder takes the width when it is
            // constructed.
            13 -> buildPersonalizedViewHolder()
            15 -> NewsLetterModuleViewHolder(
                NewsLetterModuleView(parent.context),
                null,
                ""
            ) {
                onClose(it)
            }

            else -> NewsListAdapter.CollapseViewHolder(parent.context, null, "")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuses the existing layout params when present, so their other settings survive, and
        // forces the cached width on every bind.
        val layoutParams = holder.itemView.layoutParams
            ?: RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.width = itemWidth
        holder.itemView.layoutParams = layoutParams

        val item = getItem(position)
        // Each cast relies on the view-type mapping in onCreateViewHolder matching the item class;
        // a CollapseViewHolder gets no binding here.
        if (holder is PersonalizedViewHolder) {
            item as NewsListViewModel.NewsListPersonalizedContentItem
            holder.bind(
                item,
                personalizeModuleFactoryWrapper.create(
                    item.config,
                    item.feedContentIds,
                    item.refresh,
                    item.shimmer,
                    item.navModuleName,
                    item.cst
                ),
                sectionNewsListClickListener,
                null,
                parentPosition
            )
        } else if(holder is NewsLetterModuleViewHolder) {
            holder.bind(item as NewsLetterModuleNewsListItem)
        } else if (holder is SectionNewsListAdapter.AdViewHolder) {
            item as SectionNewsListViewModel.SectionNewsListAdItem
            holder.bindAdaptive(item)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The position is captured now, so the deferred check tracks the item bound at attach
        // time; a holder with no adapter position is skipped.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val view = holder.itemView
        // Runs once just before the next draw, after layout, when the view's visible rect can be
        // measured.
        OneShotPreDrawListener.add(view) {
            if (isHalfVisible(view)) {
                trackModuleImpression(position)
            } else {
                trackModuleImpressionWhenViewIsDrawn(holder)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Drops a still-pending listener so it cannot fire after the view leaves the window; if
        // the impression was already tracked, nothing is found and nothing happens.
        impressionListeners.remove(holder)?.let { holder.itemView.viewTreeObserver.removeOnPreDrawListener(it) }
    }

    private fun getModuleNameForTracking(position: Int): String? {
        // A position outside the current list gives null, and only view types 13 and 15 produce a
        // name, so every other type goes untracked.
        val item = currentList.getOrNull(position) ?: return null
        return when (item.viewType) {
            13 -> {
                item as NewsListViewModel.NewsListPersonalizedContentItem
                val config  = item.config
                config.analyticsTag
            }
            15 -> {
                item as NewsLetterModuleNewsListItem
                item.viewModel.getFullAnalyticsName()
            }
            // handle more module types here
            else -> {
                null
            }
        }
    }

    @VisibleForTesting
    internal fun trackModuleImpression(position: Int) {
        // track with parent's position
        val parentAdapterPosition = if (isWideScreen) 0 else position
        val moduleName = getModuleNameForTracking(position)
        moduleName?.let {
            AnalyticsUtility.gaModuleImpressionInformation(
                context, modulesTracked, it, parentPosition + parentAdapterPosition + 1
            )
        }
    }

    @VisibleForTesting
    internal fun isHalfVisible(view: View): Boolean {
        val rect = Rect()
        // A view with no part on screen gets false from getGlobalVisibleRect and is treated as not
        // visible.
        if (view.getGlobalVisibleRect(rect)) {
            // Ratio of on-screen height to full measured height; for example, 300 visible out of
            // 500 gives 0.6, which passes the 0.55 threshold.
            val percentageHeightVisible = rect.height() / view.measuredHeight.toFloat()
            return percentageHeightVisible >= VISIBLE_THRESHOLD
        }
        return false
    }

    @VisibleForTesting
    internal fun trackModuleImpressionWhenViewIsDrawn(holder: RecyclerView.ViewHolder) {
        // Read again at registration time; NO_POSITION means the holder no longer maps to an item,
        // so nothing is registered.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val vto = holder.itemView.viewTreeObserver
        // Stays registered until the view is at least VISIBLE_THRESHOLD visible or is detached;
        // returning true never cancels the draw.
        vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val view = holder.itemView
                if (isHalfVisible(view)) {
                    trackModuleImpression(position)
                    // Removing the listener and its map entry means this registration sends its
                    // impression at most once.
                    vto.removeOnPreDrawListener(this)
                    impressionListeners.remove(holder)
                }
                return true
            }
        }.also { impressionListeners[holder] = it })
    }

    private fun buildPersonalizedViewHolder(): PersonalizedViewHolder =
        PersonalizedViewHolder(
            SectionCollapsibleView(context),
            itemWidth,
            null,
            ""
        ) { onClose(it) }

    companion object {
        /**
         * Fraction of a view's height that must be on screen before its impression counts.
         */
        private const val VISIBLE_THRESHOLD = 0.55f
    }
}
