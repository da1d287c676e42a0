/*
 * Renders an asset landing page as a RecyclerView list whose rows come from
 * AssetLandingPageViewModel.items, where each item's viewType picks a layout and a view holder.
 * Because getItemViewType returns the position, every row has its own view type, and
 * onCreateViewHolder looks the item up by that position. Gallery, ad, recirc and feedback rows
 * finish their one-time setup there, while onBindViewHolder fills the other holders by their
 * class. The gallery holder fetches slides asynchronously and the ad holder builds a
 * DfpAdRetriever, and both store what they build in adapter fields so the host can forward
 * onResume, onPause and onDestroy to them. Clicks leave the adapter through the optional click and
 * retry listeners given to the constructors.
 */
package com.alravik.android.news.features.base.asset_landing

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.ads.AdUtility
import com.alravik.android.ads.DfpAdRetriever
import com.alravik.android.ads.TransitionalItemProvider
import com.alravik.android.common.ui.view.FlexGlideImageView
import com.alravik.android.common.ui.view.UnderlineTagTextView
import com.alravik.android.content.news.articles.populateContent
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.Asset
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Topic
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.features.article.view.ArticleBodyParagraphView
import com.alravik.android.news.features.article.view.ArticleHeadlineView
import com.alravik.android.news.features.article.view.RelatedContentView
import com.alravik.android.news.features.base.AdapterInlineGallery
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageAdItem
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageBottomTimeItem
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageDescriptionItem
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageGalleryItem
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageImageItem
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPagePlaylistItem
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPagePromoItem
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageRecircItem
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageRetryItem
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageTaglineItem
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageTopicsItem
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageVideoItem
import com.alravik.android.news.features.base.front.FrontUtils
import com.alravik.android.news.features.base.utils.TaboolaUtils
import com.alravik.android.news.features.base.utils.UtilAsset
import com.alravik.android.news.features.base.utils.UtilGallery
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.base.view.BylineTimestampTextView
import com.alravik.android.news.features.base.view.FollowTopicButton
import com.alravik.android.news.features.base.view.HideAdDialogView
import com.alravik.android.news.features.base.view.IconButton
import com.alravik.android.news.features.base.view.InlineViewPager
import com.alravik.android.news.features.base.view.PaywallView
import com.alravik.android.news.features.base.view.RelatedTagsView
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.topic_front.ActivityTopic
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.FastlyUtils

import java.util.Calendar
import java.util.Locale

/**
 * Keeps no copy of the rows: every count, type and bind call reads viewModel.items, so the view
 * model owns the data and the adapter has to be notified when it changes.
 */
class AssetLandingPageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val viewModel: AssetLandingPageViewModel
    /**
     * Inline gallery adapter built by the most recent GalleryViewHolder.setData. A later gallery
     * row replaces it, and only the one held here receives the lifecycle calls below.
     */
    private var galleryAdapter: AdapterInlineGallery? = null
    /**
     * Set by AdViewHolder.onCreate when the ad item has params. As with galleryAdapter, a second
     * ad row overwrites it, and only the last one is resumed, paused and destroyed.
     */
    private var adRetriever: DfpAdRetriever? = null
    private var paywallInteractionListener: PaywallView.InteractionHandler? = null

    /**
     * Passed to every AdapterInlineGallery this adapter builds. It stays empty unless the
     * three-argument constructor below receives a non-null value.
     */
    private var frontAssignment: String = ""

    /**
     * Delegates to the primary constructor with no retry listener and then records
     * frontAssignment. A null argument is stored as an empty string.
     */
    constructor(viewModel: AssetLandingPageViewModel,
                landingPageClickListener: AssetLandingPage.AssetLandingPageClickListener?,
                frontAssignment: String?) : this(viewModel, landingPageClickListener) {
        this.frontAssignment = frontAssignment ?: ""
    }

    /**
     * Both listeners are optional. Every click handler in the holders checks for null, so a
     * missing listener turns that row's tap into a no-op.
     */
    private val landingPageClickListener: AssetLandingPage.AssetLandingPageClickListener?
    private val landingPageRetryListener: AssetLandingPage.AssetLandingPageRetryListener?

    constructor(viewModel: AssetLandingPageViewModel,
                landingPageClickListener: AssetLandingPage.AssetLandingPageClickListener?,
                landingPageRetryListener: AssetLandingPage.AssetLandingPageRetryListener? = null) {
        this.viewModel = viewModel
        this.landingPageClickListener = landingPageClickListener
        this.landingPageRetryListener = landingPageRetryListener
    }

    fun getGalleryAdapter(): AdapterInlineGallery? {
        return galleryAdapter
    }

    /**
     * Called by GalleryViewHolder.setData. Replacing the adapter here does not pause or destroy
     * the one it replaces.
     */
    fun setGalleryAdapter(galleryAdapter: AdapterInlineGallery?) {
        this.galleryAdapter = galleryAdapter
    }

    fun getPaywallInteractionListener(): PaywallView.InteractionHandler? {
        return paywallInteractionListener
    }

    fun setPaywallInteractionListener(paywallInteractionListener: PaywallView.InteractionHandler?) {
        this.paywallInteractionListener = paywallInteractionListener
    }

    fun getAdRetriever(): DfpAdRetriever? {
        return adRetriever
    }

    /**
     * AdViewHolder.onCreate also assigns this field, so an external call replaces that retriever
     * without destroying it.
     */
    fun setAdRetriever(adRetriever: DfpAdRetriever?) {
        this.adRetriever = adRetriever
    }


    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // getItemViewType returns the position, so the view type argument is the item's position
        val context = parent.context
        // Fallback for a view type that no branch of the when below matches: a bare View with no
        // layout params, so setLayoutParams leaves it untouched and the row renders empty.
        var holder: RecyclerView.ViewHolder = DefaultViewHolder(context)
        val inflater = LayoutInflater.from(parent.context)
        // Resolves the item's own viewType from the position. For example, an item at position 3
        // whose viewType is AD takes the AD branch, receives viewModel.items[3] and returns
        // without tablet margins.
        val itemViewType = getViewTypeForPosition(position)
        when (itemViewType) {
            // The gallery row returns early, so it skips the tablet margins applied below. The ad,
            // recirc, headline and topic rows do the same.
            LandingPageViewTypes.GALLERY -> {
                val view = inflater.inflate(R.layout.gallery_landing_page_view, parent, false)
                holder = GalleryViewHolder(view)
                // Slide loading starts at creation rather than at bind time, so the request runs
                // once for each created holder, not on every rebind.
                holder.onCreate(viewModel.items[position] as LandingPageGalleryItem)
                return holder
            }
            LandingPageViewTypes.IMAGE -> {
                val view = inflater.inflate(R.layout.image_landing_page_view, parent, false)
                holder = ImageViewHolder(view)
            }
            LandingPageViewTypes.VIDEO, LandingPageViewTypes.VIDEO_PLAYLIST -> {
                val view = inflater.inflate(R.layout.video_landing_page_view, parent, false)
                holder = VideoViewHolder(view)
            }
            // Promo, description, tag line and retry rows all use TextViewHolder. The bound text
            // depends on the item's class, not on the view type.
            LandingPageViewTypes.PROMO, LandingPageViewTypes.DESCRIPTION -> {
                val view = inflater.inflate(R.layout.landing_page_text_view, parent, false)
                holder = TextViewHolder(view)
            }
            LandingPageViewTypes.BOTTOM_TIME -> {
                val view = inflater.inflate(R.layout.landing_page_bottom_timestamp, parent, false)
                holder = TimestampViewHolder(view)
            }
            LandingPageViewTypes.TOPICS -> {
                val view = inflater.inflate(R.layout.topics_landing_page_view, parent, false)
                holder = TopicsViewHolder(view)
            }
            LandingPageViewTypes.AD -> {
                val view = inflater.inflate(R.layout.nativearticle_ad, parent, false)
                holder = AdViewHolder(view)
                // The ad request is made here. The holder is never bound afterwards, because
                // onBindViewHolder has no AdViewHolder branch.
                holder.onCreate(viewModel.items[position] as LandingPageAdItem)
                return holder
            }
            LandingPageViewTypes.HEADLINE -> {
                // Built in code rather than inflated, and given margin layout params so the
                // MATCH_PARENT width fills the list.
                val view = ArticleHeadlineView(parent.context)
                view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return TitleViewHolder(view)
            }
            LandingPageViewTypes.TAG_LINE -> {
                val view = inflater.inflate(R.layout.landing_page_text_view, parent, false)
                holder = TextViewHolder(view)
            }
            LandingPageViewTypes.EMPTY_SPACE -> {
                val view = inflater.inflate(R.layout.vertical_spacer, parent, false)
                holder = EmptyViewHolder(view)
            }
            LandingPageViewTypes.FEEDBACK -> {
                val view = inflater.inflate(R.layout.feedback_text, parent, false)
                holder = FeedbackViewHolder(view)
                // Text and click handling are set once here, because onBindViewHolder has no
                // feedback branch.
                holder.onCreate()
            }
            LandingPageViewTypes.RECIRC -> {
                val view = inflater.inflate(R.layout.landing_page_related_content_layout, parent, false)
                holder = RelatedContentViewHolder(view)
                // Related rows are added to the layout once here. Running onCreate again on the
                // same holder would append a second header and list.
                holder.onCreate(viewModel.items[position] as LandingPageRecircItem)
                return holder
            }
            LandingPageViewTypes.TOPIC -> {
                val view = inflater.inflate(R.layout.follow_topic_article_view, parent, false)
                return TopicViewHolder(view)
            }
            LandingPageViewTypes.TABOOLA -> {
                // The placement view is the whole row. It is padded on all four sides by
                // article_margin and wrapped in an anonymous holder that needs no binding.
                val placement = TaboolaUtils.setupPlacement(parent.context,
                        viewModel.assetUrl,
                        "article",
                        "Below Article Thumbnails",
                        "thumbnails-a",
                        2,
                        viewModel.section)
                placement.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                placement.setPadding(parent.context.resources.getDimension(R.dimen.article_margin).toInt(),
                        parent.context.resources.getDimension(R.dimen.article_margin).toInt(),
                        parent.context.resources.getDimension(R.dimen.article_margin).toInt(),
                        parent.context.resources.getDimension(R.dimen.article_margin).toInt())
                holder = object : RecyclerView.ViewHolder(placement) {}
            }
            LandingPageViewTypes.RETRY -> {
                val view = inflater.inflate(R.layout.landing_page_retry_text_view, parent, false)
                // The retry row shares TextViewHolder but inflates its own layout.
                // onBindViewHolder picks the retry text because the item is a
                // LandingPageRetryItem.
                holder = TextViewHolder(view)
            }
        }


        // The placement carries plain ViewGroup.LayoutParams, which the MarginLayoutParams cast in
        // setLayoutParams would not accept, so it is kept out of the margin step.
        if (itemViewType !in listOf(LandingPageViewTypes.TABOOLA)) { // Taboola sets its own width
            setLayoutParams(parent, holder.itemView)
        }
        return holder
    }


    override fun getItemCount(): Int {
        return viewModel.items.size
    }

    /**
     * Dispatches on the holder's class and casts viewModel.items[position] to the matching item
     * class. This holds only while the item at a position keeps the kind it had when its holder
     * was created. Gallery, ad, recirc, feedback, empty, Taboola and fallback holders have no
     * branch here, since they were fully set up in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopicViewHolder) {
            // Topic and headline rows read the view model's own fields, not the item at the
            // position.
            holder.onBind(viewModel.topic)
        } else if (holder is TitleViewHolder) {
            holder.onBind(viewModel.headline,
                    viewModel.dateCreated,
                    viewModel.dateModified,
                    viewModel.asset)
        } else if (holder is ImageViewHolder) {
            holder.onBind(viewModel.items[position] as LandingPageImageItem)
        } else if (holder is TopicsViewHolder) {
            holder.onBind(viewModel.items[position] as LandingPageTopicsItem)
        } else if (holder is VideoViewHolder) {
            // Video and playlist items share the VIDEO layout. The overload is chosen by the
            // item's class, and any other item leaves the holder as it was.
            val item = viewModel.items[position]
            if (item is LandingPageVideoItem) {
                holder.onBind(item)
            } else if (item is LandingPagePlaylistItem) {
                holder.onBind(item)
            }
        } else if (holder is TextViewHolder) {
            val item = viewModel.items[position]
            if (item is LandingPagePromoItem) {
                holder.onBind(item)
            } else if (item is LandingPageDescriptionItem) {
                holder.onBind(item)
            } else if (item is LandingPageTaglineItem) {
                holder.onBind(item)
            } else if (item is LandingPageRetryItem) {
                holder.onBind(item)
            }
        } else if (holder is TimestampViewHolder) {
            holder.onBind(viewModel.items[position] as LandingPageBottomTimeItem)
        }
    }

    private fun getViewTypeForPosition(position: Int): Int {
        return viewModel.items[position].viewType
    }

    /**
     * Forwards to whichever gallery adapter and ad retriever were stored last. Either may still be
     * null if its row has not been created yet or the gallery fetch has not returned.
     */
    fun onResume() {
        galleryAdapter?.onResume()
        adRetriever?.resume()
    }

    fun onPause() {
        galleryAdapter?.onPause()
        adRetriever?.pause()
    }

    /**
     * Releases the stored gallery adapter and ad. The fields keep their references afterwards.
     */
    fun onDestroy() {
        galleryAdapter?.onDestroy()
        adRetriever?.destroyAd()
    }

    /**
     * Applies the tablet article margin from UtilAsset to the left and right of the row, and
     * leaves the top and bottom margins as inflated. A view with no layout params yet is skipped.
     */
    private fun setLayoutParams(parent: ViewGroup?, holderView: View) {
        val margin = UtilAsset.getMarginForTabletArticle(holderView.context)

        // Inflating with the RecyclerView as parent gives RecyclerView.LayoutParams, which extend
        // MarginLayoutParams, so this cast succeeds for the inflated rows.
        val params = holderView.layoutParams as ViewGroup.MarginLayoutParams?
        if (params != null) {
            params.leftMargin = margin
            params.rightMargin = margin
            // Reassigning the params makes the view request a new layout with the changed margins.
            holderView.layoutParams = params
        }
    }

    /**
     * Shows an inline, swipeable gallery. onCreate asks for the gallery content, the listener
     * hands the result to setData, and setData builds the slide-and-ad adapter, wires the pager
     * and registers the adapter with the outer class for lifecycle calls.
     */
    inner class GalleryViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pager: InlineViewPager
        /**
         * The gallery from the list item. It is passed to the inline adapter and decides whether
         * ads are allowed, while the slides come from the fetched gallery given to setData.
         */
        lateinit var gallery: AssetGallery
        /**
         * Assigned in setData. skipAdPage and the pager listeners read it, and they are attached
         * only after it has been set.
         */
        lateinit var adapter: AdapterInlineGallery

        init {
            pager = itemView.findViewById(R.id.inlineGallery)
        }

        /**
         * Bridges the content fetch back to the holder. A response that is not an AssetGallery
         * becomes null and setData ignores it.
         */
        private inner class GallerySlidesRetriever internal constructor(val viewHolder: GalleryViewHolder) : ContentRetrievalListener<Content> {

            override fun onResponse(data: Content) {
                viewHolder.setData(data as? AssetGallery)
            }

            override fun onError(e: Exception) {
                // On error the row stays in the list but takes no space.
                viewHolder.itemView.visibility = View.GONE
            }
        }

        fun onCreate(galleryItem: LandingPageGalleryItem) {
            gallery = galleryItem.assetGallery
            // The production flag and the gallery's siteCode select where populateContent fetches
            // from. Results arrive on GallerySlidesRetriever.
            val isProductionEnv = ApiEnvironmentManager.isProduction(itemView.context)
            populateContent(isProductionEnv,
                    gallery,
                    gallery.siteCode,
                    ContentRetriever.CachePolicy.PREFER_FRESH,
                    listener = GallerySlidesRetriever(this))
        }

        fun setData(gallery: AssetGallery?) {
            if (gallery != null) {
                UtilGallery.setGalleryPeekWidth(pager)

                val appAdConfig = ApplicationConfiguration.getAppConfig(itemView.context.applicationContext).adConfiguration
                val isAdConfigured = AdUtility.isAdConfigured(itemView.context, appAdConfig, "transitional_gallery")
                // Ads are suppressed when the user's subscription grants the AdFree feature or
                // when the list item's gallery disables them.
                val enableAds = !SubscriptionManager.hasFeatureAccess(itemView.context, SubscriptionFeature.AdFree.id) && this.gallery.areAdsEnabled()
                // Interleaves ads among the slides. Without an ad configuration, both the first-ad
                // slide number and the frequency are 0. With a configuration that AdUtility does
                // not report as set up for transitional_gallery, only the frequency drops to 0.
                val slidesAndAds = TransitionalItemProvider(gallery.slides,
                        0,
                        if (appAdConfig != null) appAdConfig.inlineGalleryFirstAdAfterSlideNumber else 0,
                        if (isAdConfigured && appAdConfig != null) appAdConfig.inlineGalleryAdFrequency else 0,
                        enableAds)
                adapter = AdapterInlineGallery(itemView.context,
                        object : AdapterInlineGallery.InlineGalleryListener{
                            override fun onInlineGalleryClick(gallery: AssetGallery?, assetId: String) {
                                if (landingPageClickListener != null) {
                                    landingPageClickListener.onLandingPageGalleryClicked(gallery, assetId)
                                }
                            }

                            // Drops an ad page on the inline adapter's request. If the pager is on
                            // an ad, it first moves to the next position and then removes the ad
                            // it left, so the removed page is no longer the one on screen.
                            // Otherwise it removes the next upcoming ad, where -1 means there is
                            // none.
                            override fun skipAdPage() {
                                if(adapter.isAdPosition(adapter.currentPosition)){
                                    val currentAdPosition = adapter.currentPosition
                                    val nextPosition = adapter.nextPos
                                    pager.setCurrentItem(nextPosition)
                                    adapter.skipAdAt(currentAdPosition)
                                } else {
                                    val nextAdPosition = adapter.nextAdPosition
                                    if(nextAdPosition != -1)  {
                                        adapter.skipAdAt(nextAdPosition)
                                    }
                                }
                            }
                        },
                        this.gallery,
                        slidesAndAds,
                        null, false, -1, null, frontAssignment)

                pager.adapter = adapter

                // Restores the last viewed slide. tag holds a slide id written by the page
                // listener below, and a tag that is not a String is ignored.
                val id = gallery.tag
                if (id != null) {
                    val positionToID = id as? String
                    if (positionToID != null) {
                        pager.currentItem = adapter.getPositionFromId(positionToID)
                    }
                }

                // Screen events report slide 0, which the page listener skips, so the first slide
                // is tracked only through this callback.
                pager.setScreenEventListener {
                    adapter.trackLandingPageGalleryAnalytics(0, itemView.context)
                }

                // For each selected page: notify the adapter, track analytics for content pages
                // after the first, and store the slide's id in tag so a later setData with this
                // gallery reopens at it.
                pager.addOnPageSelectedListener {
                    adapter.onPageSelected(it)

                    if (!adapter.isAdPosition(it) && it > 0) {
                        adapter.trackLandingPageGalleryAnalytics(it, itemView.context)
                    }


                    // A null item leaves the previously stored id in place.
                    val currentSlide = adapter.getItem(it) as Content?
                    if (currentSlide != null) {
                        gallery.tag = (currentSlide.id)
                    }
                }

                // Registering here is what lets the outer onResume, onPause and onDestroy reach
                // this gallery.
                setGalleryAdapter(adapter)
            }
        }
    }

    private inner class ImageViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: FlexGlideImageView

        init {
            imageView = itemView.findViewById(R.id.image_container)
        }

        /**
         * Loads the item's image and reports taps on it, with that same image, to the click
         * listener.
         */
        fun onBind(imageItem: LandingPageImageItem) {
            imageView.setImage(imageItem.image)
            imageView.setOnClickListener { view ->
                if (landingPageClickListener != null) {
                    landingPageClickListener.onLandingPageImageClicked(imageItem.image)
                }
            }
        }

    }

    /**
     * One layout serves single videos and playlists. A single video shows either the standard or
     * the vertical thumbnail.
     */
    private inner class VideoViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoThumbnail: FlexGlideImageView
        val verticalVideoThumbnail: FlexGlideImageView
        val videoInfoContainer: IconButton
        val videoThumbContainer: FrameLayout

        init {
            videoThumbnail = itemView.findViewById(R.id.img_video_thumb)
            verticalVideoThumbnail = itemView.findViewById(R.id.img_vertical_video_thumb)
            videoThumbContainer = itemView.findViewById(R.id.video_thumb_layout)
            videoInfoContainer = itemView.findViewById(R.id.aux_info_container)
        }

        fun onBind(videoItem: LandingPageVideoItem) {
            // The overlay label is "Play | " followed by video.length as given.
            videoInfoContainer.setData(R.drawable.ic_video_white, "Play | " + videoItem.video.length)

            var target: FlexGlideImageView
            // Both visibilities and the container width are set on every bind because a holder may
            // be rebound. Vertical videos get the fixed article_vertical_video_thumb_width, and
            // others fill the row.
            if (videoItem.video.isVertical) {
                videoThumbnail.visibility = View.GONE
                verticalVideoThumbnail.visibility = View.VISIBLE
                val params = videoThumbContainer.layoutParams
                params.width = itemView.context.resources.getDimension(R.dimen.article_vertical_video_thumb_width).toInt()
                videoThumbContainer.layoutParams = params
                target = verticalVideoThumbnail
            } else {
                videoThumbnail.visibility = View.VISIBLE
                verticalVideoThumbnail.visibility = View.GONE
                val params = videoThumbContainer.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                videoThumbContainer.layoutParams = params
                target = videoThumbnail
            }
            // Only the thumbnail that is shown gets the still image and the click handler.
            target.setImageUrl(videoItem.video.videostill)
            target.setOnClickListener {
                view ->
                landingPageClickListener?.onLandingPageVideoClicked(videoItem.video)
            }
        }

        fun onBind(playlistItem: LandingPagePlaylistItem) {
            // Requests the playlist image resized to 800 by 450 through FastlyUtils and labels it
            // with the video count. For example, a playlist of 3 videos shows "3 Videos".
            val playlistImageUrl = FastlyUtils.produceImageResizerUrl(playlistItem.playlist.imageUrl, 800, 450)
            videoThumbnail.setImageUrl(playlistImageUrl)
            val videoCountString = String.format("%s Videos", playlistItem.playlist.assetVideos.size)
            videoInfoContainer.setData(R.drawable.ic_video_white, videoCountString)
            videoThumbnail.setOnClickListener { landingPageClickListener?.onLandingPageVideoPlaylistClicked(playlistItem.playlist) }
        }
    }

    /**
     * Serves promo, description, tagline and retry rows. Each onBind overload fills the same
     * landing_page_text view differently.
     */
    private inner class TextViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView

        init {
            textView = itemView.findViewById(R.id.landing_page_text)
        }

        /**
         * Shows a fixed Read Full Article link and sends the promo to the listener on tap. The
         * cast requires the layout's landing_page_text view to be an ArticleBodyParagraphView.
         */
        fun onBind(promoItem: LandingPagePromoItem) {
            (textView as ArticleBodyParagraphView).setTextFromHtml("<p><a href=\"\">Read Full Article</a></p>", null)
            textView.setOnClickListener { if (landingPageClickListener != null) landingPageClickListener.onLandingPagePromoClicked(promoItem.promo) }
        }

        /**
         * An empty description hides the row. Otherwise the HTML is rendered with links coloured
         * standard_link_color, and visibility is restored in case the holder was hidden on an
         * earlier bind.
         */
        fun onBind(descriptionItem: LandingPageDescriptionItem) {
            if (descriptionItem.text.isEmpty()) {
                itemView.visibility = View.GONE
            } else {
                itemView.visibility = View.VISIBLE
                textView.text = Utils.getTextFromHtml(descriptionItem.text, ContextCompat.getColor(itemView.context, R.color.standard_link_color))
            }
        }

        /**
         * Works like the description overload, except that a null tagline also hides the row.
         */
        fun onBind(taglineItem: LandingPageTaglineItem) {
            if (taglineItem.text.isNullOrEmpty()) {
                itemView.visibility = View.GONE
            } else {
                itemView.visibility = View.VISIBLE
                textView.text = Utils.getTextFromHtml(taglineItem.text, ContextCompat.getColor(itemView.context, R.color.standard_link_color))
            }
        }

        /**
         * Shows the push_alert_content_failure string as HTML and calls the retry listener on tap.
         */
        fun onBind(retryItem: LandingPageRetryItem) {
            textView.text = Utils.getTextFromHtml(textView.context.resources.getString(R.string.push_alert_content_failure), ContextCompat.getColor(itemView.context, R.color.standard_link_color))
            textView.setOnClickListener { if (landingPageRetryListener != null) landingPageRetryListener.onLandingPageRetryClicked() }
        }
    }

    private inner class TimestampViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: BylineTimestampTextView

        init {
            textView = itemView.findViewById(R.id.landing_page_timestamp)
        }

        fun onBind(bottomTime: LandingPageBottomTimeItem) {
            textView.setStrings(bottomTime.firstPart, bottomTime.secondPart)
        }
    }

    /**
     * Declared without inner, so it uses nothing from the adapter. An empty tag list hides the
     * row; otherwise the tags go to RelatedTagsView.
     */
    private class TopicsViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val relatedTagsView: RelatedTagsView

        init {
            relatedTagsView = itemView.findViewById(R.id.related_tags_view)
        }

        fun onBind(topicsItem: LandingPageTopicsItem) {
            if (topicsItem.tagModelList.isEmpty()) {
                itemView.visibility = View.GONE
            } else {
                itemView.visibility = View.VISIBLE
                relatedTagsView.setTags(topicsItem.tagModelList)
            }
        }
    }

    /**
     * A two-stage prompt: the first tap opens the feedback intent for the asset and, one second
     * later, swaps in thank-you text whose tap opens settings instead.
     */
    private inner class FeedbackViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val feedbackText: TextView

        init {
            feedbackText = itemView.findViewById(R.id.share_feedback_text)
        }

        fun onCreate() {
            feedbackText.text = FrontUtils.getFeedbackSpannable(itemView.context, R.string.feedback_text)
            feedbackText.setOnClickListener { onFeedbackClick() }
        }

        fun onFeedbackClick() {
            // The swap is posted on the view with a 1000 ms delay before the activity starts, so
            // its timing does not depend on when the feedback activity finishes.
            feedbackText.postDelayed({ setThankYouText() }, 1000)
            val intent = Utils.getFeedbackIntent(itemView.context, viewModel.assetId)
            itemView.context.startActivity(intent)
        }

        /**
         * Reachable only after setThankYouText has replaced the click handler.
         */
        fun onSettingsClicked() {
            FrontUtils.launchSettingsFromAssetFeedback(itemView.context)
        }

        fun setThankYouText() {
            feedbackText.text = FrontUtils.getFeedbackSpannable(itemView.context, R.string.feedback_text_thank_you_text)
            feedbackText.setOnClickListener { onSettingsClicked() }
        }
    }

    private inner class RelatedContentViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: ViewGroup


        init {
            layout = itemView.findViewById(R.id.related_content)
        }

        /**
         * Builds the recirc block: a header with the publication name in upper case, then one
         * RelatedContentView for each content item, numbered from 1.
         */
        fun onCreate(recircItem: LandingPageRecircItem) {
            val inflater = LayoutInflater.from(itemView.context)
            val relatedHeader = inflater.inflate(R.layout.related_articles_header_view, this.layout, false)

            (relatedHeader.findViewById<View>(R.id.heading_title) as TextView).text = itemView.context.getString(
                    R.string.article_recirc_module_heading_format, ApplicationConfiguration.getAppConfig(itemView.context).publicationName.uppercase(Locale.getDefault()))
            layout.addView(relatedHeader)


            // Items of type TEXT are treated as Articles and all others as Assets. For example,
            // the third item gets index 3. Each row also receives the current section from the
            // view model.
            for (i in 0 until recircItem.content.size) {
                val recircContent = recircItem.content[i]

                val relatedContentView = RelatedContentView(layout.context)
                when(recircContent.contentType) {
                    Content.ContentType.TEXT -> relatedContentView.setArticle(recircContent as Article, i + 1)
                    else -> relatedContentView.setAsset(recircContent as Asset, i + 1)
                }

                relatedContentView.setCurrentSection(viewModel.section)


                layout.addView(relatedContentView)
            }
        }
    }

    inner class AdViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val adFrame: FrameLayout = itemView.findViewById(R.id.ad_frame)
        lateinit var interactionListener: AdUtility.AdInteractionListener

        /**
         * Without ad params no request is made and the frame stays as inflated. The hide-ad dialog
         * is configured in both cases.
         */
        fun onCreate(adItem: LandingPageAdItem) {
            if (adItem.adParams != null) {
                val appAdConfig = ApplicationConfiguration.getAppConfig(itemView.context).adConfiguration
                interactionListener = AdInteractionHandler(this)
                // The cast requires the holder's context to be an Activity. The new retriever
                // replaces the adapter's adRetriever, so the lifecycle methods act on this ad.
                adRetriever = DfpAdRetriever(itemView.context as Activity,
                        appAdConfig, "article_banner_top",
                        adItem.cst, adItem.adParams,
                        null, interactionListener, "Article",
                        ApplicationConfiguration.getAppConfig(itemView.context).ads,
                        ApplicationConfiguration.getAppConfig(itemView.context).siteCode)
                adRetriever?.setCategoryExclusions(adItem.contentApiExclusions)
                // Any earlier frame content is removed before the ad view is added, so the frame
                // holds at most that one view.
                val view = adRetriever?.getAd()
                if (view != null) {
                    adFrame.removeAllViews()
                    adFrame.addView(view)
                }
            }
            HideAdDialogView.configure(itemView, "assetLandingPage", false)
        }

    }

    /**
     * Headline row built in code. Its content is the view model's headline, dates and asset rather
     * than an item from the list.
     */
    private class TitleViewHolder(itemView: ArticleHeadlineView) : RecyclerView.ViewHolder(itemView) {

        fun onBind(headline: String, dateCreated: Calendar?, dateModified: Calendar?, asset: Content?) {
            (itemView as ArticleHeadlineView).setAssetInfo(headline, dateCreated, dateModified, asset)
        }

    }

    private class DefaultViewHolder(context: Context) : RecyclerView.ViewHolder(View(context))

    // Each position is its own view type, so onCreateViewHolder receives the item's position
    override fun getItemViewType(position: Int): Int {
        return position
    }

    private inner class TopicViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * A null topic hides the row. Otherwise the follow button is set up for the topic, the
         * context receives follow events only if it implements OnTopicFollowListener, and tapping
         * the name opens that topic's front.
         */
        fun onBind(topic: Topic?) {
            if (topic != null) {
                val followTopicButton = itemView.findViewById<FollowTopicButton>(R.id.follow_topic_button)
                followTopicButton.setTopic(topic.id, topic.displayName, "topic", false, null)
                if (itemView.context is ManageFollowTopicsActivity.OnTopicFollowListener) {
                    followTopicButton.setOnTopicFollowListener(itemView.context as ManageFollowTopicsActivity.OnTopicFollowListener)
                }

                val topicName = itemView.findViewById<UnderlineTagTextView>(R.id.follow_topic_name)
                topicName.text = topic.displayName
                topicName.setOnClickListener {
                    val intent = ActivityTopic.getTopicTagIntent(itemView.context, topic.id, topic.displayName)
                    itemView.context.startActivity(intent)
                }
            } else {
                itemView.visibility = View.GONE
            }
        }

    }

    /**
     * Holds the vertical spacer layout and needs no binding.
     */
    private inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
