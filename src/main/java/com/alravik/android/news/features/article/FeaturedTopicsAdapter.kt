/*
 * Feeds a horizontal list of suggested-topic cards followed by one closing see-all card. Each
 * position is its own view type, so onCreateViewHolder builds a card already filled with that
 * topic's name, follow button and tap handling. onBindViewHolder only fills the article preview,
 * from contentList, once a Content exists for that position, swapping the shimmer placeholder for
 * the card layout. Tapping the final card opens the suggested-topics screen. Analytics labels join
 * topicTag and analyticsTag with a pipe.
 */
package com.alravik.android.news.features.article

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.alravik.android.common.ui.view.FlexGlideImageView
import com.alravik.android.common.ui.view.MetricsKtx
import com.alravik.android.common.ui.view.UnderlineTagTextView
import com.alravik.android.configuration.entities.SuggestedTopic
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.view.FollowTopicButton
import com.alravik.android.news.features.my_topics.ActivitySuggestedTopics
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.topic_front.ActivityTopic

/**
 * contentList maps an adapter position to the article previewed on that topic card; positions
 * without an entry keep their shimmer placeholder.
 */
class FeaturedTopicsAdapter(
    private val context: Context,
    private val topicList: List<SuggestedTopic>,
    private val topicTag: String,
    private val featuredTopicsSeeAllText: String,
    private val contentList: HashMap<Int, Content>,
    private val onTopicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener?,
    private val analyticsTag: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returning the position gives every item a distinct view type, so a holder is only reused for
     * its own position, and onCreateViewHolder can use viewType as an index into topicList.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Creating the last view in list that has See All Suggested Topics link button
        if (viewType >= topicList.size) {
            // create a new view
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The closing card is 90% of the parent's width and 130 dp tall; for example, a 1000
            // px wide parent gives a 900 px wide card.
            val linearLayout =
                layoutInflater.inflate(R.layout.topics_article_end_card, parent, false)

            val layoutParams = LinearLayout.LayoutParams(
                (parent.width * 0.9).toInt(),
                MetricsKtx.dpToPx(context, 130)
            )
            layoutParams.leftMargin = MetricsKtx.dpToPx(context, 8)
            // Its right margin is read from a dimension resource, giving the last card trailing
            // space in addition to its 8 dp left gap.
            layoutParams.rightMargin = context.resources
                .getDimension(R.dimen.featured_topic_article_margin_left).toInt()
            linearLayout.findViewById<UnderlineTagTextView>(R.id.featured_topic_button)
                .text = featuredTopicsSeeAllText
            linearLayout.layoutParams = layoutParams
            viewHolder = ArticleAdapter.ViewHolder(linearLayout)
        } else {
            // create a new view
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val linearLayout =
                layoutInflater.inflate(R.layout.topics_article_card, parent, false)

            // Topic cards share the 90% width but wrap their content in height.
            val layoutParams = LinearLayout.LayoutParams(
                (parent.width * 0.9).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Only the first card has no left margin, so it sits flush with the list start while
            // later cards are spaced 8 dp apart.
            if (viewType > 0) {
                layoutParams.leftMargin = MetricsKtx.dpToPx(context, 8)
            }
            linearLayout.layoutParams = layoutParams
            // viewType equals the position, and the branch above has already taken the last
            // position, so this index is always within topicList.
            val topicData = topicList[viewType]
            linearLayout.findViewById<TextView>(R.id.suggested_topic_name).text =
                topicData.displayName
            linearLayout.findViewById<FollowTopicButton>(R.id.suggested_topic_follow_button)
                .setTopic(
                    topicData.id, topicData.displayName, "$topicTag|$analyticsTag",
                    false,
                    null
                )
            linearLayout.findViewById<FollowTopicButton>(R.id.suggested_topic_follow_button)
                .setOnTopicFollowListener(onTopicFollowListener)
            // The shimmer starts at creation and stops only in onBindViewHolder, once article
            // content for this position is present.
            linearLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer).startShimmerAnimation()
            // A tap logs the module tap under the combined tag and opens the topic's front screen.
            linearLayout.setOnClickListener {
                AnalyticsUtility.gaModuleArticleTap(context, "$topicTag|$analyticsTag", null, null)
                context.startActivity(
                    ActivityTopic.getTopicTagIntent(
                        context,
                        topicData.id,
                        topicData.displayName
                    )
                )
            }
            viewHolder = ArticleAdapter.ViewHolder(linearLayout)
        }

        return viewHolder
    }

    /**
     * One item beyond the topics is the see-all card; with an empty topicList the count is 1 and
     * only that card shows.
     */
    override fun getItemCount(): Int {
        return topicList.size + 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val layout = viewHolder.itemView
        // The see-all click is attached at bind time, and the early return keeps the
        // article-preview code below from running for this card.
        if (position == topicList.size) {
            viewHolder.itemView.setOnClickListener {
                AnalyticsUtility.trackGenericEvent(
                    "$topicTag|$analyticsTag|seeall",
                    context
                )
                val intent = ActivitySuggestedTopics.getLaunchIntent(
                    context,
                    ActivitySuggestedTopics.FEATURED_TOPICS_PAGE,
                    topicTag
                )
                context.startActivity(intent)
            }
            return
        }
        // A position with no entry leaves the card untouched, so it keeps shimmering until content
        // arrives and the item is bound again.
        var articleContent: Content? = null
        if (contentList.containsKey(position)) {
            articleContent = contentList[position]
        }
        if (articleContent != null) {
            layout.findViewById<ShimmerFrameLayout>(R.id.shimmer).stopShimmerAnimation()
            layout.findViewById<ShimmerFrameLayout>(R.id.shimmer).visibility = View.GONE
            layout.findViewById<LinearLayout>(R.id.card_layout).visibility = View.VISIBLE
            // The content is mapped to a light-theme home-front model only to pick the image: a
            // prepared image is preferred, and the URL is used when that image is null.
            val frontContentViewModel = FrontContentViewModel.Mapper.map(
                articleContent,
                null,
                null,
                context,
                FrontContentViewModel.Theme.THEME_LIGHT,
                FrontContentViewModel.FrontType.HOME
            )
            val flexGlideImageView =
                layout.findViewById<FlexGlideImageView>(R.id.topic_article_image)
            if (frontContentViewModel.image != null) {
                flexGlideImageView.setImage(frontContentViewModel.image)
            } else {
                flexGlideImageView.setImageUrl(frontContentViewModel.imageUrl)
            }
            // The headline comes straight from the Content rather than from the mapped model.
            layout.findViewById<TextView>(R.id.topic_article_headline).text =
                articleContent.headline
        }
    }
}
