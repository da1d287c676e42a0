/*
 * An abstract base adapter for simple news lists that binds three kinds of rows from
 * model.newsListItems: ad rows, light asset cards and dark gloss cards. Each ad row reuses a
 * FrontAdModule kept in adapter.frontAdModules under its adCount. The ad callbacks change the
 * model's list or its paramount flags and then notify the adapter. Impressions are checked on
 * attach by a one-shot pre-draw check. If the row is not yet half visible, a lasting pre-draw
 * listener is kept in impressionListeners until the row becomes half visible or is detached.
 */
package com.alravik.android.news.features.base.simple_news

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.ads.AdUtility
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Video
import com.alravik.android.content.news.articles.entities.VideoPlaylist
import com.alravik.android.content.news.articles.entities.VrVideo
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.news.NewsListAdapter
import com.alravik.android.news.features.base.news.NewsListFragment
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.tool_tip.SimpleTooltipUtils
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.view.FrontGlossArticle
import com.alravik.android.news.features.base.view.HideAdDialogView
import com.alravik.android.news.features.base.view.SavedArticleIcon
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.front.modules.ad.FrontAdModule
import com.alravik.android.news.features.front.view.AssetCardView
import com.alravik.android.subscriptions.SubscriptionManager

/**
 * Subclasses supply the model, and analyticsModuleName is passed to every impression event.
 */
abstract class SimpleNewsListAdapter(
    context: Context,
    override var newsListClickListener: NewsListFragment.NewsListClickListener,
    private val analyticsModuleName: String
) : NewsListAdapter(context) {

    abstract override val model: SimpleNewsListViewModel

    /**
     * The adCount is turned into the item's current position, and the flag is stored on that item,
     * so the next bind of the ad row picks the paramount or the standard hide-ad dialog.
     */
    private fun updateParamountMode(isParamount: Boolean, adCount: Int) {
        val pos = model.getPositionFromAdCount(adCount)
        (model.newsListItems[pos] as NewsListViewModel.NewsListItem).isParamount = isParamount
    }

    /**
     * The listeners below read adapter, which only bind sets, so they must not fire before this
     * holder's first bind.
     */
    open class AdViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_results_ad_layout, parent, false)) {
        protected lateinit var adapter: SimpleNewsListAdapter

        fun bind(data: NewsListViewModel.NewsListAdItem, adapter: SimpleNewsListAdapter, position: Int) {
            this.adapter = adapter
            // A module is built only the first time an adCount is bound. Later binds, including
            // from a recycled holder, reuse it, so scrolling back to an ad does not build a new
            // module.
            if (adapter.frontAdModules[data.adCount] == null) {
                adapter.frontAdModules.put(data.adCount, getNewAdModule(data))
            }
            val frameLayout: ViewGroup = itemView.findViewById(R.id.ad_frame)
            // When the module returns no view, the frame keeps its earlier children and the holder
            // keeps its current visibility.
            adapter.frontAdModules.get(data.adCount)?.getView(frameLayout)?.let {
                frameLayout.removeAllViews()
                frameLayout.addView(it)
                // A holder hidden for an earlier ad that was not retrieved shows again, unless
                // this ad's module has hidden its view as well.
                itemView.visibility = it.visibility
            }
            // isParamount is set by paramountAdRequestListener through updateParamountMode, so
            // this branch can change once the request answers and the rows are bound again.
            if (data.isParamount) {
                HideAdDialogView.configureParamount(itemView, hideAdDialogString)
            } else {
                HideAdDialogView.configure(
                    itemView, hideAdDialogString,
                    itemView.context.resources.getBoolean(R.bool.isTablet), true,
                )
            }
        }

        /**
         * Subclasses override this to supply the hide-ad dialog text; the base gives an empty
         * string.
         */
        open val hideAdDialogString: String get() = ""

        /**
         * Override point for subclasses that need another module; the base passes the item's
         * adCount, cst and ssts.
         */
        open fun getNewAdModule(data: NewsListViewModel.NewsListAdItem): FrontAdModule {
            return FrontAdModule(itemView.context, data.adCount, data.cst, data.ssts)
        }

        val adInteractionListener = object : AdUtility.AdInteractionListener() {
            override fun collapseAd(adPosition: Int) {
                // The argument is the collapsed ad's adCount. Its item is looked up now, because
                // items above it may have moved since the last bind, and the holder that built
                // the ad's module may since have been bound to another ad.
                val pos = adapter.model.getPositionFromAdCount(adPosition)
                if (pos != RecyclerView.NO_POSITION) {
                    // The item there is removed and RecyclerView is notified so the list shrinks
                    // by one.
                    adapter.model.newsListItems.removeAt(pos)
                    adapter.notifyItemRemoved(pos)
                }
            }
        }

        /**
         * For either retrieved case, the item's flag is updated and every row is bound again so
         * the dialog matches. For a failed request, the flag is cleared and only this holder is
         * hidden, without any notify.
         */
        val paramountAdRequestListener = object : AdUtility.ParamountAdRequestListener {
            override fun onParamountAdRetrieved(adCount: Int) {
                adapter.updateParamountMode(true, adCount)
                adapter.notifyDataSetChanged()
            }

            override fun onNonParamountAdRetrieved(adCount: Int) {
                adapter.updateParamountMode(false, adCount)
                adapter.notifyDataSetChanged()
            }

            override fun onAdNotRetrieved(adCount: Int) {
                adapter.updateParamountMode(false, adCount)
                // The header is hidden as well as the row, so the header does not take space if
                // the row is shown again.
                itemView.findViewById<ViewGroup>(R.id.paramount_header_layout)?.visibility = View.GONE
                itemView.visibility = View.GONE
            }
        }
    }

    /**
     * A card on the light theme, with the brief hidden once when the holder is created rather than
     * on each bind.
     */
    open class StandardContentViewHolder(context: Context) : RecyclerView.ViewHolder(AssetCardView(context)) {
        private val assetCardView: AssetCardView = itemView as AssetCardView

        init {
            assetCardView.hideBrief()
        }

        fun bind(data: NewsListViewModel.NewsListContentItem,
                 newsListClickListener: NewsListFragment.NewsListClickListener,
                 iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener
        ) {
            // For example, a Wide size class gives "16_9" and any other size class gives "1_1".
            // The same string goes to both the mapper and setData, so the image ratio and the card
            // layout agree.
            val layout =
                if (SizeClass.Wide == itemView.context.sizeClass) "16_9"
                else "1_1"
            val frontContentViewModel = FrontContentViewModel.Mapper.map(
                    data.content, data.frontHeadline, data.promoImage, assetCardView.context,
                    FrontContentViewModel.Theme.THEME_LIGHT, FrontContentViewModel.FrontType.TOPIC, layout,
            )

            with(assetCardView) {
                // The mapper's result is forced non-null here, so a null result throws during
                // binding.
                setData(frontContentViewModel!!, layout, iconStatusUpdateRegistrationListener)

                setContentClickListener {
                    // Any content type other than TEXT counts as video for the originating card
                    // context.
                    var isVideo = false
                    if (data.content.contentType != Content.ContentType.TEXT) {
                        isVideo = true
                    }
                    // The originating front card context is recorded only when the device is not a
                    // tablet.
                    if (!itemView.context.resources.getBoolean(R.bool.isTablet)) {
                        AnalyticsUtility.setOriginatingFrontCardContext(isVideo, false, false)
                    }
                    // bindingAdapterPosition is read when the click happens, so it reflects moves
                    // since bind and can be NO_POSITION.
                    newsListClickListener.onContentClicked(data.content, itemView, bindingAdapterPosition)
                }

                setSaveClickListener { v: View? ->
                    val savedRegistrationTooltipText = ApplicationConfiguration.getAppConfig().getSavedRegistrationTooltipText(itemView.context)

                    // A logged-out user with non-blank tooltip text sees the create-account
                    // tooltip first, and the save runs only from its onComplete. In every other
                    // case the save runs at once. Both paths cast v to SavedArticleIcon, so the
                    // save control must be one.
                    if (!SubscriptionManager.isLoggedIn(itemView.context) && !savedRegistrationTooltipText.isNullOrBlank()) {
                        if (v != null) {
                            SimpleTooltipUtils.showCreateAccountToolTip(
                                itemView.context,
                                savedRegistrationTooltipText,
                                v,
                                object : SubscriptionManager.LoginStatusCheckListener {
                                    override fun onComplete() {
                                        newsListClickListener.onSaveClicked(data.content, v)
                                        (v as SavedArticleIcon).updateImage()
                                    }
                                },
                                4,
                                Gravity.TOP
                            )
                        }
                    } else {
                        newsListClickListener.onSaveClicked(data.content, v)
                        (v as SavedArticleIcon).updateImage()
                    }
                }
            }
        }
    }

    /**
     * A card on the dark theme. Its width is set to match the parent in init because the view is
     * created in code without layout params.
     */
    open class GlossContentViewHolder(context: Context) : RecyclerView.ViewHolder(FrontGlossArticle(context)) {

        protected val frontGlossArticleView = itemView as FrontGlossArticle

        init {
            frontGlossArticleView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }

        fun bind(data: NewsListViewModel.NewsListContentItem,
                 newsListClickListener: NewsListFragment.NewsListClickListener,
                 iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener
        ) {
            val frontContentViewModel = FrontContentViewModel.Mapper.map(
                    data.content, data.frontHeadline, data.promoImage, itemView.context,
                    FrontContentViewModel.Theme.THEME_DARK, FrontContentViewModel.FrontType.TOPIC
            )

            with(frontGlossArticleView) {
                setData(frontContentViewModel, iconStatusUpdateRegistrationListener)

                // Big-story items get their own background. All other items reset to the standard
                // color, so a recycled view does not keep the big-story color.
                if (data.isBigStoryArticle) {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.bigstory_background_color
                        )
                    )
                } else {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.standard_background_color)
                    )
                }

                setContentClickListener {
                    newsListClickListener.onContentClicked(data.content, itemView, bindingAdapterPosition)
                }

                // This follows the same tooltip-then-save rule as the standard card.
                setSaveClickListener { v: View? ->
                    val savedRegistrationTooltipText = ApplicationConfiguration.getAppConfig().getSavedRegistrationTooltipText(itemView.context)

                    if (!SubscriptionManager.isLoggedIn(itemView.context) && !savedRegistrationTooltipText.isNullOrBlank()) {
                        if (v != null) {
                            SimpleTooltipUtils.showCreateAccountToolTip(
                                itemView.context,
                                savedRegistrationTooltipText,
                                v,
                                object : SubscriptionManager.LoginStatusCheckListener {
                                    override fun onComplete() {
                                        newsListClickListener.onSaveClicked(data.content, v)
                                        (v as SavedArticleIcon).updateImage()
                                    }
                                },
                                4,
                                Gravity.TOP
                            )
                        }
                    } else {
                        newsListClickListener.onSaveClicked(data.content, v)
                        (v as SavedArticleIcon).updateImage()
                    }
                }

                setShareClickListener { v -> newsListClickListener.onShareClicked(data.content, v) }
            }

        }
    }

    /**
     * One callback for each content kind, plus save and share.
     */
    interface ContentClickListener {
        fun onArticleClicked(article: Article)

        fun onGalleryClicked(gallery: AssetGallery)

        fun onVideoClicked(video: Video)

        fun onVideoPlaylistClicked(videoPlaylist: VideoPlaylist)

        fun onVRVideoClicked(vrVideo: VrVideo)

        fun onSaveClicked(content: Content, v: View?)

        fun onShareClicked(content: Content)
    }

    /**
     * These record the position of the first content item ever tracked. Later impressions are
     * reported relative to it, counting from 1: if the first is at 3, an item at 5 is reported as
     * 3. Nothing in this class resets them.
     */
    private var firstPositionFound = false
    private var firstContentPositionEventTracking = 0
    // The pre-draw listener each holder still waits on, so that a detach can remove it.
    private val impressionListeners = HashMap<RecyclerView.ViewHolder, ViewTreeObserver.OnPreDrawListener>()

    /**
     * The position is taken at attach time. The one-shot listener waits until just before the next
     * draw, when layout is done and visibility can be measured.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.bindingAdapterPosition

        if (position == RecyclerView.NO_POSITION) {
            return
        }

        OneShotPreDrawListener.add(holder.itemView) {
            // A row that is already half visible is tracked at once. Otherwise it is watched on
            // every draw until it becomes half visible.
            if (isHalfVisible(holder.itemView)) {
                trackModuleImpression(position)
            } else {
                trackModuleImpressionWhenViewIsDrawn(holder)
            }
        }
    }

    /**
     * Removing the pending listener keeps a recycled holder from reporting its old position later,
     * and stops the map from holding detached holders.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        impressionListeners.remove(holder)?.let { holder.itemView.viewTreeObserver.removeOnPreDrawListener(it) }
    }

    /**
     * getOrNull skips positions outside the list, and only content items are tracked, so ad rows
     * never count and never set the base position.
     */
    fun trackModuleImpression(position: Int) {
        val newsListItem = model.newsListItems.getOrNull(position)

        if (newsListItem != null) {

            if (newsListItem is NewsListViewModel.NewsListContentItem) {
                if (!firstPositionFound) {
                    firstContentPositionEventTracking = position
                    firstPositionFound = true
                }

                AnalyticsUtility.gaModuleImpressionInformation(
                    context,
                    modulesTracked,
                    analyticsModuleName,
                    position - firstContentPositionEventTracking + 1,
                    newsListItem.content
                )
            }
        }
    }

    // Checks the impression again before each draw until the view is half visible.
    fun trackModuleImpressionWhenViewIsDrawn(holder: RecyclerView.ViewHolder) {
        // The position is read again because the holder may have been rebound since attach.
        val position = holder.bindingAdapterPosition

        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val vto = holder.itemView.viewTreeObserver
        // onPreDraw always returns true so drawing goes on. The listener removes itself after the
        // first half-visible draw, which gives at most one impression for each wait.
        vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (isHalfVisible(holder.itemView)) {
                    trackModuleImpression(position)
                    vto.removeOnPreDrawListener(this)
                    impressionListeners.remove(holder)
                }
                return true
            }
        }.also { impressionListeners[holder] = it })
    }
}
