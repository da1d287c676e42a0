/*
 * Shows a gallery as a vertical RecyclerView list of a headline, image slides, ad slots and a
 * Taboola thumbnail block, with all rows taken from the VerticalGalleryViewModel built in the
 * constructor. getItemViewType hands back the position itself, so onCreateViewHolder receives a
 * position and maps it to one of four row kinds through getItemViewTypeFromPosition.
 * onBindViewHolder then casts the model item to the class that matches the holder. Ad holders
 * request their ad once through DfpAdRetriever, and AdRequestListener collapses the slot when no
 * ad arrives. The public helpers give callers the slide image, expected image height and image
 * index for an adapter position.
 */
package com.alravik.android.news.features.gallery_vertical

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.ads.AdParams
import com.alravik.android.ads.AdUtility
import com.alravik.android.ads.DfpAdRetriever
import com.alravik.android.common.ui.view.FlexGlideImageView
import com.alravik.android.configuration.entities.AdConfiguration
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.news.R
import com.alravik.android.news.features.article.view.ArticleHeadlineView
import com.alravik.android.news.features.base.utils.TaboolaUtils
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.base.view.AssetCaptionTextView
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.RemoteConfig
import com.alravik.android.news.features.gallery_vertical.VerticalGalleryViewModel.GalleryAdItem
import com.alravik.android.news.features.gallery_vertical.VerticalGalleryViewModel.GalleryItem
import com.alravik.android.news.features.gallery_vertical.VerticalGalleryViewModel.GallerySlideItem
import com.alravik.android.news.features.gallery_vertical.VerticalGalleryViewModel.GalleryTitleItem
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.subscriptions.SubscriptionManager
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * The constructor arguments other than the listener and the gallery fields are passed straight
 * into the view model; adConfig, contentUrl and isAdFree are not kept as adapter properties.
 */
class VerticalGalleryAdapter(
     val assetGallery: AssetGallery,
     val isFrontGallery: Boolean,
     val frontAssignment: String?,
     adConfig: AdConfiguration?,
     contentUrl: String,
     isAdFree: Boolean,
     var galleryClickListener: GalleryClickListener,
    context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once per adapter from the constructor arguments; its items list is the single source
     * for item count, view types and bound data.
     */
    val model = VerticalGalleryViewModel(assetGallery, frontAssignment, adConfig, contentUrl, isAdFree, context)

    /**
     * Because getItemViewType returns the position, the second argument here is an adapter
     * position, not a row kind. Each position therefore has its own view type, and a holder is
     * only reused for the same position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Row kinds come from the item's viewType: 0 headline, 1 slide, 2 ad, 3 Taboola
        // thumbnails. Any other value yields an empty placeholder View.
        return when(getItemViewTypeFromPosition(position)) {
            // title
            0 -> {
                val headline = ArticleHeadlineView(parent.context)
                headline.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                TitleViewHolder(headline)
            }
            // gallery image
            1 -> {
                val view = layoutInflater.inflate(R.layout.vertical_gallery_slide, parent, false)
                SlideViewHolder(view)
            }
            // ad
            2 -> {
                val view = layoutInflater.inflate(R.layout.vertical_gallery_ad, parent, false)
                AdViewHolder(view)
            }
            // Taboola thumbnails
            3 -> {
                // The Taboola placement is built from the gallery URL and classification section,
                // with the remaining arguments passed as fixed values.
                val view = TaboolaUtils.setupPlacement(
                    parent.context,
                    assetGallery.url,
                    "photo",
                    "Below Gallery Thumbnails",
                    "thumbnails-a",
                    2,
                    assetGallery.classification.section
                )
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The same article margin is applied to all four sides of the Taboola view.
                view.setPadding(parent.context.resources.getDimension(R.dimen.article_margin).toInt(),
                    parent.context.resources.getDimension(R.dimen.article_margin).toInt(),
                    parent.context.resources.getDimension(R.dimen.article_margin).toInt(),
                    parent.context.resources.getDimension(R.dimen.article_margin).toInt())
                // This anonymous holder matches none of the checks in onBindViewHolder, so nothing
                // is ever bound to it.
                object : RecyclerView.ViewHolder(view) {}
            }
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts are unchecked, so the holder class and the item class at a position must
        // agree, or a ClassCastException is thrown.
        val item = model.items[position]
        if(holder is TitleViewHolder) {
            holder.bind(item as GalleryTitleItem)
        } else if(holder is SlideViewHolder) {
            holder.bind(item as GallerySlideItem)
        } else if(holder is AdViewHolder) {
            holder.bind(item as GalleryAdItem)
        }
    }

    override fun getItemCount(): Int {
        return model.items.size
    }

    /**
     * Returning the position makes every row a distinct view type, which is what lets
     * onCreateViewHolder look up the item it is building for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Throws if the item at this position is not a GalleryItem.
     */
    fun getItemViewTypeFromPosition(position: Int): Int {
        return (model.items[position] as GalleryItem).viewType
    }

    fun getSlide(position: Int): Image? {
        // Returns null for the headline, ad and Taboola rows.
        return (model.items[position] as? GallerySlideItem)?.image
    }

    /**
     * Width times ratio, for example a 1080 px wide screen gives 1440 for a vertical image (4/3)
     * and 810 otherwise (3/4). Non-slide rows report 0.
     */
    fun getImageHeightAtPosition(context: Context, position: Int): Int {
       val item = model.items[position] as? GallerySlideItem ?: return 0
        val ratio: Float = if (item.image.orientation == Image.Orientation.VERTICAL) {
            4f/3f
        } else {
            3f/4f
        }
        return Utils.getScreenWidth(context).times(ratio).toInt()
    }

    /**
     * Counts the slide items before the position, giving a zero-based image index. For items
     * headline, slide, ad, slide, position 3 gives 1, and position 0 always gives 0.
     */
    fun getImageIndexFromAdapterPosition(adapterPosition: Int): Int {
        var imageIndex = 0
        for (index in 0 until adapterPosition) {
            if(model.items[index] is GallerySlideItem) {
                imageIndex++
            }
        }
        return imageIndex
    }

    private inner class SlideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The image is set once per holder. Because holders are tied to one position, a rebind
         * skips reloading it, while caption, credit and click handler are refreshed every time.
         */
        var imageLoaded = false
        val imageView = view.findViewById<FlexGlideImageView>(R.id.slide_image_view)
        val caption = view.findViewById<AssetCaptionTextView>(R.id.slide_caption_view)
        val credit = view.findViewById<TextView>(R.id.slide_credit_view)

        fun bind(galleryItem: GallerySlideItem) {
            if (!imageLoaded) {
                setImageDimensions(galleryItem.image)
                // The ratio string passed here matches the 3:4 or 4:3 ratio that
                // setImageDimensions applies just before.
                imageView.setImage(
                    galleryItem.image,
                    true,
                    if (galleryItem.image.orientation == Image.Orientation.VERTICAL) "3_4" else "4_3"
                )
                imageLoaded = true
            }
            // The listener is replaced on every bind, so it always reports the image and title of
            // the item most recently bound.
            imageView.setOnClickListener {
                galleryClickListener.onImageClicked(it, galleryItem.image, galleryItem.galleryTitle)
            }

            // Links in the HTML caption are drawn in the standard link colour.
            caption.setRichCaption(Utils.getTextFromHtml(galleryItem.image.caption, ContextCompat.getColor(itemView.context, R.color.standard_link_color)))
            credit.text = galleryItem.image.credit
            // Asks for a new layout after caption and credit text change, since they may change
            // the row height.
            itemView.requestLayout()
        }
        /**
         * Vertical images are sized 3 wide by 4 high and all other orientations 4 by 3, consistent
         * with getImageHeightAtPosition.
         */
        fun setImageDimensions(image: Image) {
            when(image.orientation) {
                Image.Orientation.VERTICAL -> {
                    imageView.setWidthRatio(3)
                    imageView.setHeightRatio(4)
                }
                else -> {
                    imageView.setWidthRatio(4)
                    imageView.setHeightRatio(3)
                }
            }
        }
    }

    private inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * This cast holds because onCreateViewHolder only builds this holder around an
         * ArticleHeadlineView.
         */
        val headlineView = view as ArticleHeadlineView
        fun bind(galleryItem: GalleryTitleItem) {
            headlineView.setAssetInfo(galleryItem.assetGallery.headline,
                galleryItem.assetGallery.dateCreated,
                galleryItem.assetGallery.dateModified,
                galleryItem.assetGallery)
        }
    }

    private inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adFrame : FrameLayout = itemView.findViewById(R.id.ad_frame)
        /**
         * Guards against requesting a second ad when the same holder is bound again.
         */
        var adRequested = false
        /**
         * Kept on the holder so the listener stays referenced for as long as the holder does.
         */
        var requestListener: AdRequestListener? = null

        fun bind(galleryItem: GalleryAdItem) {
            if (!this.adRequested) {
                getAd(
                    galleryItem.adCount,
                    galleryItem.cst,
                    galleryItem.categoryExclusions,
                    galleryItem.adConfig
                )
            }

            // If an ad view has been placed in the container and its height is anything other than
            // 250, the frame switches to WRAP_CONTENT. For example, a 50-high banner makes the
            // frame wrap; a 250-high ad keeps the layout's height.
            val adViewContainer: View? = itemView.findViewById(R.id.adViewContainer)
            if (adViewContainer != null) {
                val container = itemView.findViewById<ViewGroup>(R.id.adViewContainer)
                val adManagerAdView = container.getChildAt(0) as? AdManagerAdView
                if (adManagerAdView != null) {
                    val size: AdSize? = adManagerAdView.adSize
                    Log.d("verticalGallery", "onAdRetrieved: size: $size height: ${adManagerAdView.adSize!!.height}")
                    if (adManagerAdView.adSize!!.height != 250) {
                        adFrame.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
        }

        /**
         * The item view's context must be an Activity, because it is cast for DfpAdRetriever.
         * adRequested is set even when no ad view comes back, so a failed request is not retried
         * by rebinding.
         */
        private fun getAd(adCount: Int, cst: String?, categoryExclusions: List<String>?, adConfig: AdConfiguration?) {
            requestListener = AdRequestListener(this)
            val dfpAdRetriever =
            DfpAdRetriever(
                itemView.context as Activity,
                adConfig,
                getAdId(adCount),
                cst ?: "no_cst",
                getAdParams(adCount),
                requestListener,
                null,
                "Vertical Gallery",
                ApplicationConfiguration.getAppConfig(adFrame.context).ads,
                ApplicationConfiguration.getAppConfig(adFrame.context).siteCode,
            ).apply {
                // Category exclusions are applied to the retriever before its ad is read on the
                // next line.
                setCategoryExclusions(categoryExclusions)
            }

            val adView = dfpAdRetriever.ad
            adRequested = true
            // Only a non-null ad view is attached; otherwise the frame stays empty until the
            // listener hides it.
            adView?.let {
                adFrame.addView(adView)
            }
        }

        /**
         * An adCount of 0 selects the top banner id; every other count selects the bottom banner
         * id.
         */
        private fun getAdId(adCount: Int): String {
            return if (adCount == 0) {
                TOP_AD_ID
            } else {
                BOTTOM_AD_ID
            }
        }

        /**
         * Builds the targeting parameters from the gallery, the view model's content URL and front
         * assignment, the subscription state and stored preferences. adCount is passed through
         * unchanged.
         */
        private fun getAdParams(adCount: Int): AdParams {
            return AdParams.MutableBuilder(itemView.context)
                .setQqid(
                    SubscriptionManager.getGupUser(itemView.context)
                        ?.commaSeparatedQqid
                )
                .setAicParams(assetGallery.audienceInformedContextualParams)
                .setContentId(assetGallery.id)
                .setAdCount(adCount)
                .setPageType(AdUtility.PageType.GALLERY_VERTICAL)
                .setTopic(assetGallery.primaryTag?.name)
                .setContentUrl(model.contentUrl)
                .setCst(assetGallery.cst)
                .setIsNightMode(PreferencesManager.getNightModeEnabled(itemView.context))
                .setAbTestVariant(RemoteConfig.variantsAssigned("|"))
                .setSsts(assetGallery.classification)
                .setFrontAssignment(model.frontAssignment)
                .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
                .setLastActiveTimestamp(PreferencesManager.getLastActivityTimestamp(itemView.context))
                .setTestUserTraitsPair(
                    PreferencesManager.getTestUserTraitEnabled(
                        itemView.getContext()
                    )
                )
                .setSubscriberStatus(SubscriptionManager.getLicenseDFP(itemView.context))
                .setUserGuid(SubscriptionManager.getAnonymousId(itemView.context))
                .build()
        }
    }

    /**
     * Holds the holder it was created for, so a failure callback hides that holder's ad slot only.
     */
    private inner class AdRequestListener(val adViewHolder: AdViewHolder) : AdUtility.AdRequestListener {
        /**
         * Nothing is done on success; the slot is resized in bind instead.
         */
        override fun onAdRetrieved(adPosition: String?) {}

        /**
         * Collapses the ad frame and, when the layout contains one, the header view, so a missing
         * ad leaves no empty gap.
         */
        override fun onAdNotRetrieved(adPosition: String?) {
            adViewHolder.adFrame.visibility = View.GONE
            adViewHolder.itemView.findViewById<ViewGroup?>(R.id.paramount_header_layout)?.visibility = View.GONE
        }
    }

    companion object {
        private const val TOP_AD_ID = "gallery_banner_top"
        private const val BOTTOM_AD_ID = "gallery_banner_bottom"
    }
}
