/*
 * Shows one hero article on a front page as a full-width tile: a headline, an optional topic
 * label, an optional time, a 5:4 image and content-type markers. The constructor inflates the
 * layout and caches its child views. setData must then be called for each article bound to the
 * view, and it resets every visual state, so a recycled instance does not keep the look of the
 * previous article. The setImage overloads and setEmptyImage decide between a loaded image and a
 * default drawable, and whether the no-image text and gradient overlays show.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.common.ui.view.FlexGlideImageView
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import com.alravik.android.news.R
import com.alravik.android.news.features.article.live.LiveLabel
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.news.NewsListFragment
import com.alravik.android.news.features.base.utils.OpinionLabeling
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.configuration.ApplicationConfiguration

/**
 * View containing article information for a stacked hero article.
 */
class FrontStackedHeroArticle : FrameLayout {
    private var mainText: FrontArticleHeadlineTextView? = null
    private var topInfo: TextView? = null
    private var time: TextView? = null
    private var imageView: FlexGlideImageView? = null
    private var noImageTextView: TextView? = null
    private var noImageGradient: View? = null
    private var bottomSection: View? = null
    private var frontContentViewModel: FrontContentViewModel? = null
    private var videoContentTypeIndicator: ImageView? = null
    private var galleryContentTypeIndicator: ImageView? = null
    private var liveLabel: LiveLabel? = null
    private var moduleClickListener: NewsListFragment.NewsListClickListener? = null
    private var isSingleColumn: Boolean = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    /**
     * Every constructor calls this. The child lookups only succeed after the inflate call has
     * added the layout's views under this FrameLayout. The RecyclerView.LayoutParams make the tile
     * match the list's width, with its height set by its content.
     */
    private fun init(context: Context) {
        isSingleColumn = true
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        FrameLayout.inflate(context, R.layout.front_gloss_stacked_hero_article, this)
        mainText = findViewById(R.id.main_text)
        topInfo = findViewById(R.id.top_info)
        time = findViewById(R.id.time2)
        imageView = findViewById(R.id.image)
        noImageTextView = findViewById(R.id.no_image_text_view)
        noImageGradient = findViewById(R.id.no_image_gradient)
        bottomSection = findViewById(R.id.bottom_section)
        videoContentTypeIndicator = findViewById(R.id.hero_includes_video_indicator)
        galleryContentTypeIndicator = findViewById(R.id.hero_includes_gallery_indicator)
        liveLabel = findViewById(R.id.live_label)
    }

    override fun onDragEvent(event: DragEvent): Boolean {
        return super.onDragEvent(
            event
        )
    }

    /**
     * Each visual property is set in both branches of its condition, so rebinding a reused view to
     * another article cannot leave stale colours, visibility or text behind.
     */
    fun setData(frontContentViewModel: FrontContentViewModel, moduleClickListener: NewsListFragment.NewsListClickListener?, viewed: Boolean, position: Int) {
        this.frontContentViewModel = frontContentViewModel
        this.moduleClickListener = moduleClickListener

        mainText?.setPromoContent(frontContentViewModel.isPromoContent)
        mainText?.text = frontContentViewModel.title
        // The headline turns grey only when the article was viewed and the viewed-content flag on
        // RealmDb is on. Otherwise it is reset to white.
        if (viewed && RealmDb.identifyViewedContentEnabled) {
            mainText?.setTextColor(ContextCompat.getColor(context, R.color.viewed_content_grey))
        } else {
            mainText?.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        }
        if (frontContentViewModel.topInfo != null) {
            topInfo?.visibility = View.VISIBLE
            topInfo?.text = frontContentViewModel.topInfo
            val contentTopic: CharSequence? = frontContentViewModel.topInfo
            // The topic text is passed to OpinionLabeling together with the app-config switch. A
            // true result paints the opinion background, and any other result clears it to
            // transparent.
            if (contentTopic != null
                && OpinionLabeling.show(context, contentTopic.toString(), ApplicationConfiguration.getAppConfig(context).isOpinionLabelingEnabled)
            ) {
                topInfo?.setBackgroundColor(ContextCompat.getColor(context, R.color.opinion_background))
            } else {
                topInfo?.setBackgroundColor(Color.TRANSPARENT)
            }
        } else {
            topInfo?.visibility = View.GONE
        }
        if (frontContentViewModel.time != null) {
            time?.visibility = View.VISIBLE
            time?.text = frontContentViewModel.time
            // The time gets a separate TalkBack description derived from the same value, so screen
            // readers do not read the raw display string.
            time?.contentDescription = Utils.getTalkbackTime(frontContentViewModel.time)
        } else {
            time?.visibility = View.GONE
        }
        // A height ratio of 5 and a width ratio of 4 make the image taller than it is wide. This
        // matches the pager, which sizes its pages to the screen width times 5/4.
        imageView?.setHeightRatio(5)
        imageView?.setWidthRatio(4)
        // A structured Image takes priority. The plain URL is only tried when no Image is set, and
        // each path falls back to setEmptyImage if its input is missing.
        if (frontContentViewModel.image != null) {
            setImage(frontContentViewModel.image)
        } else {
            setImage(frontContentViewModel.imageUrl)
        }
        // The indicators are shown or hidden here according to the bound article.
        galleryContentTypeIndicator?.isVisible = frontContentViewModel.hasGallery
        videoContentTypeIndicator?.isVisible = frontContentViewModel.hasVideo
        liveLabel?.isLiveArticle(frontContentViewModel.isLive)
    }

    /**
     * The listener is attached to the whole tile, so a tap anywhere on it invokes the callback
     * with this view.
     */
    fun setContentClickListener(onClickListener: (view: View) -> Unit) {
        this.setOnClickListener {
            onClickListener.invoke(it)
        }
    }


    fun setImage(image: String?) {
        // The lambda trims every character at or below a space, which includes control characters.
        // For example, "  \t" becomes empty and takes the default-image path.
        if (image == null || image.trim { it <= ' ' } == "") {
            setEmptyImage()
        } else {
            imageView?.setImageUrl(image)
            noImageTextView?.visibility = View.GONE
            noImageGradient?.visibility = View.GONE
        }
    }

    fun setImage(image: Image?) {
        if (image == null) {
            setEmptyImage()
        } else {
            imageView?.setImage(image)
            noImageTextView?.visibility = View.GONE
            noImageGradient?.visibility = View.GONE
        }
    }

    /**
     * Nothing happens when the image view was not found. With a custom default image, only the
     * drawable is replaced, and the no-image text and gradient keep whatever visibility they had.
     */
    fun setEmptyImage() {
        if (imageView != null) {
            if (resources.getBoolean(R.bool.has_custom_default_front_image)) {
                imageView?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        imageView!!.resources,
                        R.drawable.custom_default_front_image,
                        imageView!!.context.theme
                    )
                )
            } else {
                imageView?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.default_front_article_image,
                        context.theme
                    )
                )
                // The placeholder text and gradient are only revealed over the generic default
                // drawable. Both image-loading paths hide them again.
                noImageTextView?.visibility = View.VISIBLE
                noImageGradient?.visibility = View.VISIBLE
            }
        }
    }
}
