/*
 * Binds one front-page story into a hero card: headline, a longer description on tablets only, an
 * optional time line, a top info strip, an image, a save icon, a content-type icon and a live
 * label. The constructors inflate the layout into this FrameLayout and cache its child views, and
 * setData then fills them from one FrontContentViewModel. setUseTopicHat only stores a flag that
 * setData reads, so it must be called before setData. setIsShortCard changes headline size and
 * line count, which setData never resets.
 */
package com.alravik.android.news.features.front.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.alravik.android.common.ui.view.FlexGlideImageView
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import com.alravik.android.news.R
import com.alravik.android.news.features.article.live.LiveLabel
import com.alravik.android.news.features.base.front.FrontArticleTopInfoView
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.base.view.FrontArticleHeadlineTextView
import com.alravik.android.news.features.base.view.IconButton
import com.alravik.android.news.features.base.view.SavedArticleIcon

open class FrontBigStoryHeroArticle : FrameLayout {

    /**
     * Child views may be null when the inflated layout lacks an id, so every use in setData goes
     * through a safe call and quietly skips a missing view.
     */
    private var mainText: FrontArticleHeadlineTextView? = null
    private var topInfo: FrontArticleTopInfoView? = null
    private var chatter: TextView? = null
    /**
     * Protected, as is save, so subclasses can reach the time and save views directly.
     */
    protected var timeBottom: AppCompatTextView? = null
    private var imageView: FlexGlideImageView? = null
    protected var save: SavedArticleIcon? = null
    private var contentTypeImageView: IconButton? = null
    private var liveLabel: LiveLabel? = null

    private var useTopicHat: Boolean = false
    /**
     * Kotlin runs this initializer after the super call but before each constructor body, so
     * init() already sees the layout id when it inflates.
     */
    private var layoutResId = R.layout.front_big_story_hero_article

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        View.inflate(context, layoutResId, this)
        // Every new card starts without the topic hat.
        useTopicHat = false
        mainText = findViewById(R.id.main_text)
        topInfo = findViewById(R.id.top_info)
        chatter = findViewById(R.id.chatter)
        timeBottom = findViewById(R.id.time2)
        imageView = findViewById(R.id.image)
        save = findViewById(R.id.icon_1)
        contentTypeImageView = findViewById(R.id.content_type_image)
        liveLabel = findViewById(R.id.live_label)
    }

    open fun setData(frontContentViewModel: FrontContentViewModel, listener: IconStatusUpdateRegistrationListener?, viewed: Boolean) {
        setData(frontContentViewModel, listener, viewed, "16_9")
    }

    fun setData(frontContentViewModel: FrontContentViewModel, listener: IconStatusUpdateRegistrationListener?, viewed: Boolean, defaultCropToUse: String?) {
        // Grey is used only when the item was viewed and the feature flag is on. Otherwise the
        // normal colours are set, which also clears grey left over from an earlier bind of a
        // reused view.
        if (viewed && RealmDb.identifyViewedContentEnabled) {
            mainText?.setTextColor(ContextCompat.getColor(context, R.color.viewed_content_grey))
            chatter?.setTextColor(ContextCompat.getColor(context, R.color.viewed_content_grey))
        } else {
            mainText?.setTextColor(ContextCompat.getColor(context, R.color.standard_prominent_text_color))
            chatter?.setTextColor(ContextCompat.getColor(context, R.color.front_article_chatter_text_color))
        }

        mainText?.setPromoContent(frontContentViewModel.isPromoContent)
        mainText?.text = frontContentViewModel.title

        // The isTablet resource boolean decides this, so phones hide the description entirely.
        if (context.resources.getBoolean(R.bool.isTablet)) {
            chatter?.visibility = View.VISIBLE
            chatter?.text = frontContentViewModel.getLongDescription()
        } else {
            chatter?.visibility = View.GONE
        }


        // A null time hides the row. Otherwise the same time is also given to accessibility
        // services in spoken form.
        if (frontContentViewModel.time != null) {
            timeBottom?.visibility = View.VISIBLE
            timeBottom?.text = frontContentViewModel.time
            timeBottom?.contentDescription = Utils.getTalkbackTime(frontContentViewModel.time)
        } else {
            timeBottom?.visibility = View.GONE
        }

        topInfo?.setData(frontContentViewModel, useTopicHat, true)

        // Visibility is restored on each bind because a previous bind may have hidden the image.
        imageView?.visibility = View.VISIBLE
        // Image choice goes in order: a positive section module position hides the image, then an
        // Image object, then the URL string. For example, position 3 hides the image even when an
        // Image is present, while position 0 falls through to the Image.
        if (frontContentViewModel.sectionModulePosition > 0) {
            replaceImageWithPosition(frontContentViewModel.sectionModulePosition)
        } else if (frontContentViewModel.image != null) {
            // A null crop falls back to the Image's own default. Through the three-argument
            // setData the crop is always "16_9".
            if (defaultCropToUse != null) {
                setImage(frontContentViewModel.image, defaultCropToUse)
            } else {
                setImage(frontContentViewModel.image)
            }
        } else {
            setImage(frontContentViewModel.imageUrl)
        }

        // -10 marks an item without a save icon
        if (frontContentViewModel.saveIcon == -10) {
            save?.visibility = View.GONE
        } else {
            save?.visibility = View.VISIBLE
            save?.init(frontContentViewModel.id, R.drawable.ic_fave_on, R.drawable.ic_fave_off_gray, frontContentViewModel.title)
            // A null listener skips registration, and the icon still shows.
            listener?.registerForSavedArticleUpdates(save)
        }


        // The content type view is optional in the layout.
        if (contentTypeImageView != null) {

            // -10 marks an item without a content type icon
            if (frontContentViewModel.contentTypeIcon == -10) {
                contentTypeImageView?.visibility = View.GONE
            } else {
                contentTypeImageView?.visibility = View.VISIBLE
                contentTypeImageView?.setData(frontContentViewModel.contentTypeIcon, frontContentViewModel.aux_text)
            }

        }

        liveLabel?.isLiveArticle(frontContentViewModel.isLive)
    }

    fun setUseTopicHat(useTopicHat: Boolean) {
        this.useTopicHat = useTopicHat
    }

    fun setContentClickListener(onClickListener: OnClickListener?) {
        setOnClickListener(onClickListener)
    }

    /**
     * Needs icon_1 in the layout; otherwise the !! throws a NullPointerException.
     */
    open fun setSaveClickListener(onClickListener: OnClickListener?) {
        save!!.setOnClickListener(onClickListener)
    }

    /**
     * A null argument leaves whatever image the view already shows, and so do the other setImage
     * overloads.
     */
    fun setImage(image: String?) {
        if (image != null) {
            imageView?.setImageUrl(image)
        }
    }

    fun setImage(image: Image?) {
        if (image != null) {
            imageView?.setImage(image)
        }
    }

    fun setImage(image: Image?, defaultCropToUse: String?) {
        if (image != null) {
            imageView?.setImage(image, false, defaultCropToUse)
        }
    }

    fun replaceImageWithPosition(position: Int) {
        // The image is hidden here, whatever position is passed.
        imageView?.visibility = View.GONE
    }

    fun setIsShortCard() {
        // The size is applied in raw pixels so the dimension resource's pixel value is used
        // without scaling it again.
        mainText?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimensionPixelSize(R.dimen.front_article_headline_short_text_size).toFloat()
        )
        mainText?.maxLines = resources.getInteger(R.integer.front_article_headline_short_text_max_lines)
    }


}
