/*
 * A reusable card that shows one of three panels from a single inflated layout: an article
 * summary, a user-education card, or an ad. setViewData, setUserEd and setAd each show their own
 * panel and hide the other two, so one instance can be rebound to any item type. On the article
 * panel, the card and read-more launch the article screen with the whole id list, and the bookmark
 * toggles saved state in SavedContent and then redraws its icon. updateGreyState and unReadState
 * recolor the article text and underlines. The top-stories button reports through
 * CaughtUpViewListener, which has to be set for a tap to have any effect.
 */
package com.alravik.android.news.features.caught_up

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.alravik.android.common.ui.view.FlexGlideImageView
import com.alravik.android.common.ui.view.MetricsKtx
import com.alravik.android.common.ui.view.UnderlineTagTextView
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.R
import com.alravik.android.news.features.article.ActivityArticle
import com.alravik.android.news.features.base.ActivityShare
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.tool_tip.SimpleTooltipUtils
import com.alravik.android.news.features.base.utils.SavedArticlesManager
import com.alravik.android.news.features.base.utils.SharingUtility
import com.alravik.android.news.features.base.view.SavedArticleIcon
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.saved.SavedContent
import com.alravik.android.subscriptions.SubscriptionManager
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * Handles content and it's behaviour on Caught up content view.
 */

class CaughtUpView : LinearLayout {

    private val headlineView: TextView
    private val chatter: TextView
    private val imageView: FlexGlideImageView
    private val bookmark: SavedArticleIcon
    private val share: ImageView
    private val readMore: UnderlineTagTextView
    /**
     * One of three sibling panels; after any of the three setters runs, only the panel that setter
     * chose is visible.
     */
    private val caughtUpContentLayout: CardView
    private val caughtUpUserEd: CardView
    private val title: TextView
    private val description: TextView
    private val userEdImage: ImageView
    private val underline: View
    private val navTopStories: AppCompatButton
    private val caughtUpAdLayout: CardView
    private val adContainer: FrameLayout
    /**
     * Stays null until setCaughtUpViewListener is called; until then, taps on the top-stories
     * button are ignored.
     */
    private var listener: CaughtUpViewListener? = null

    constructor(context: Context) : super(context) {

        // The layout has to be inflated into this view before the lookups below, because every
        // child is found inside it.
        inflate(context, R.layout.caught_up_item_view, this)
        headlineView = findViewById(R.id.title)
        chatter = findViewById(R.id.description)
        imageView = findViewById(R.id.image)
        bookmark = findViewById(R.id.save_icon)
        share = findViewById(R.id.share)
        readMore = findViewById(R.id.read_more)
        caughtUpContentLayout = findViewById(R.id.catch_up_item_view)
        caughtUpUserEd = findViewById(R.id.catch_up_user_ed)
        title = findViewById(R.id.user_ed_title)
        description = findViewById(R.id.user_ed_description)
        userEdImage = findViewById(R.id.user_ed_image)
        underline = findViewById(R.id.underline)
        navTopStories = findViewById(R.id.nav_top_stories)
        caughtUpAdLayout = findViewById(R.id.catch_up_ad)
        adContainer = findViewById(R.id.adContainer)
    }

    /**
     * Implemented by the host so the end card can ask it to navigate to top stories.
     */
    interface CaughtUpViewListener {
        fun onTopStoriesButtonClick()
    }

    fun setCaughtUpViewListener(listener: CaughtUpViewListener) {
        this.listener = listener
    }

    /**
     * Precondition: content must be an Article, since the cast to the model throws otherwise;
     * contentIds is handed to the article screen with the tapped id.
     */
    fun setViewData(content: Content, contentIds: ArrayList<String>) {
        caughtUpUserEd.visibility = View.GONE
        caughtUpAdLayout.visibility = View.GONE
        caughtUpContentLayout.visibility = View.VISIBLE
        // Listeners are replaced on every bind, so a rebound card always opens the content it
        // currently shows.
        caughtUpContentLayout.setOnClickListener { launchArticle(content, contentIds) }
        val frontContentViewModel = FrontContentViewModel.Mapper.map(content as Article, null, null, context,
                FrontContentViewModel.Theme.THEME_LIGHT, FrontContentViewModel.FrontType.TOPIC, "4_3")

        headlineView.text = frontContentViewModel.title
        // Newlines are stripped so the summary reads as one run of text.
        chatter.text = frontContentViewModel.chatter.replace("\n", "")
        // loads the image
        if (frontContentViewModel.image != null) {
            imageView.setImage(frontContentViewModel.image)
        }

        // set up the favorites (bookmark) icon so it indicates current status
        updateBookMarkIcon(content)

        share.setOnClickListener {
            val shareIntent = SharingUtility.createShareContentIntent(context, content, ActivityShare.ShareFrom.ARTICLE_BOTTOM)
            context?.startActivity(shareIntent)
        }
        // A logged-out user sees a create-account tooltip when configured text exists, and the
        // save only happens when the tooltip's onComplete fires; logged-in users, or blank text,
        // toggle at once.
        bookmark.setOnClickListener { view ->
            val bookmarkCreateAccountText = ApplicationConfiguration.getAppConfig().getSavedRegistrationTooltipText(
                    view.context)
            if (!SubscriptionManager.isLoggedIn(view.context) && !bookmarkCreateAccountText.isBlank()) {
                view?.let {
                    SimpleTooltipUtils.showCreateAccountToolTip(view.context, bookmarkCreateAccountText,
                            view, object : SubscriptionManager.LoginStatusCheckListener {
                                override fun onComplete() {
                                    bookmark(content)
                                }
                            }, 4, Gravity.TOP)
                }
            } else {
                bookmark(content)
            }
        }

        readMore.setOnClickListener { launchArticle(content, contentIds) }
    }

    /**
     * Toggles saved state: a saved id is removed and an unsave tracked; an unsaved id is stored
     * only when SavedContent reports space, otherwise nothing changes and no event is sent. The
     * icon is refreshed in every case.
     */
    fun bookmark(content: Content) {
        val articleId = content.id
        if (SavedContent.isFavorite(articleId)) {
            SavedContent.remove(articleId)
            context?.let { SavedArticlesManager.trackActionUnsaved(it) }
        } else {
            if (SavedContent.isSavedArticlesSpaceAvailable(context)) {
                AnalyticsUtility.trackGenericEvent("Saved Article", context)
                AnalyticsUtility.gaArticleSave(context, content)
                SavedContent.put(articleId)
                context?.let { SavedArticlesManager.trackActionSaved(it) }
            }
        }

        // Update icon to reflect save status
        updateBookMarkIcon(content)
    }

    /**
     * viewType 100 gives the front card with the swipe image and no button; 103 gives the
     * entertainment end-card title; any other value gives the default end card. The button is
     * shown on both end cards.
     */
    fun setUserEd(viewType: Int) {
        caughtUpUserEd.visibility = View.VISIBLE
        caughtUpContentLayout.visibility = View.GONE
        caughtUpAdLayout.visibility = View.GONE

        when (viewType) {
            100 -> {
                title.text = resources.getString(R.string.caught_up_user_ed_front_card_title)
                description.text = resources
                        .getString(R.string.caught_up_user_ed_front_card_description)
                userEdImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.caught_up_swipe))
                navTopStories.visibility = View.GONE
            }
            103 -> {
                title.text = resources.getString(R.string.caught_up_entertainment_user_ed_end_card_title)
                description.text = resources
                        .getString(R.string.caught_up_user_ed_end_card_description)
                userEdImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_caught_up_done))
                navTopStories.visibility = View.VISIBLE
            }
            else -> {
                title.text = resources.getString(R.string.caught_up_user_ed_end_card_title)
                description.text = resources
                        .getString(R.string.caught_up_user_ed_end_card_description)
                userEdImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_caught_up_done))
                navTopStories.visibility = View.VISIBLE
            }
        }

        // Set on every call, so it dispatches to whichever listener is current at tap time.
        navTopStories.setOnClickListener {
            listener?.onTopStoriesButtonClick()
        }
    }

    /**
     * Marks an already-viewed article by turning headline, summary, read-more text and both
     * underlines grey.
     */
    fun updateGreyState() {
        headlineView.setTextColor(ContextCompat.getColor(context, R.color.viewed_content_grey))
        chatter.setTextColor(ContextCompat.getColor(context, R.color.viewed_content_grey))
        readMore.setTextColor(ContextCompat.getColor(context, R.color.viewed_content_grey))
        readMore.setUnderLineColor(ContextCompat.getColor(context, R.color.viewed_content_grey))
        underline.setBackgroundColor(ContextCompat.getColor(context, R.color.viewed_content_grey))
    }

    /**
     * Undoes updateGreyState: text goes back to white and both underlines back to the accent
     * color.
     */
    fun unReadState() {
        headlineView.setTextColor(ContextCompat.getColor(context, R.color.white))
        chatter.setTextColor(ContextCompat.getColor(context, R.color.white))
        readMore.setTextColor(ContextCompat.getColor(context, R.color.white))
        readMore.setUnderLineColor(ContextCompat.getColor(context, R.color.accent_color))
        underline.setBackgroundColor(ContextCompat.getColor(context, R.color.accent_color))
    }

    /**
     * Null or non-Article content is ignored; "caughtup" is passed as the launch source along with
     * the full id list.
     */
    private fun launchArticle(content: Content?, contentIds: ArrayList<String>) {
        if (content is Article) {
            val intent = ActivityArticle.getAssetListLaunchIntent(context,
                    content.getId(), contentIds, "caughtup")
            context?.startActivity(intent)
        }

    }

    /**
     * Picks the filled or outline icon from the current SavedContent state.
     */
    fun updateBookMarkIcon(content: Content) {
        if (SavedContent.isFavorite(content.getId())) {
            bookmark.setImageResource(R.drawable.ic_fave_on)
        } else {
            bookmark.setImageResource(R.drawable.ic_fave_off_white)
        }
    }

    /**
     * Precondition: ad must be an AdManagerAdView that still has a parent ViewGroup, or the casts
     * below throw.
     */
    fun setAd(ad: View) {
        caughtUpUserEd.visibility = View.GONE
        caughtUpContentLayout.visibility = View.GONE
        caughtUpAdLayout.visibility = View.VISIBLE
        val adView = ad as AdManagerAdView

        // The margin is doubled for the left and right sides, then 8 dp is added; for example, a
        // margin of 16 gives 40 dp to subtract from the screen width.
        var pageMargin = context.resources.getInteger(R.integer.caught_up_page_margin)
        pageMargin *= 2

        val padding = 8

        val sizeToSubtract = pageMargin + padding

        val screenWidth = context.resources.displayMetrics.widthPixels
        val availableScreenWidth = screenWidth - MetricsKtx.dpToPx(context, sizeToSubtract)
        // 13:11 height to width ratio
        val height = (availableScreenWidth * 13f / 11).toInt()
        val availableSizeHeight = MetricsKtx.pxToDp(context, height)

        val adSize = AdSize(MetricsKtx.pxToDp(context, availableScreenWidth), availableSizeHeight)
        adView.setAdSizes(adSize)

        // Remove the bound view from containing view and add it to container
        val adParent = adView.parent as ViewGroup
        // A View can have only one parent, so adding it without first removing it would throw
        // IllegalStateException.
        adParent.removeView(adView)
        adContainer.addView(adView)
    }
}
