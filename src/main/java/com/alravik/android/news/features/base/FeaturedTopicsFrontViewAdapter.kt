/*
 * Feeds a horizontal list of featured-topic cards from a map keyed by adapter position. A position
 * with no map entry renders the "see all" end card. An entry with null content renders an empty
 * placeholder, and an entry with content renders an article card. getItemCount reports one more
 * position than the map holds, for the end card. update stores new content for a position and
 * notifies it, so getItemViewType is asked again and the row can switch from placeholder to
 * article card.
 */
package com.alravik.android.news.features.base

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
 * data is mutated in place by update, so the caller's map and this adapter share the same entries.
 */
class FeaturedTopicsFrontViewAdapter(private val data: MutableMap<Int, Pair<SuggestedTopic, Content?>>,
                                     private val topicTag: String,
                                     private val featuredTopicsSeeAllText: String,
                                     private val onTopicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener?,
                                     private val analyticsTag: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * View-type ids returned by getItemViewType. Any type other than article or end falls
         * through to the NoData holder.
         */
        private const val NO_DATA = 3
        private const val TOPIC_ARTICLE = 1
        private const val TOPIC_END = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TOPIC_ARTICLE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.topics_article_card, parent, false)
                // The card is 90% of the list's current width, so a 1000 px wide list gives 900 px
                // cards.
                view.layoutParams = LinearLayout.LayoutParams((parent.width * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

                return ArticleCard(view)
            }
            TOPIC_END -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.topics_article_end_card, parent, false)
                // The end card has a fixed 130 dp height and a right margin taken from a dimension
                // resource.
                val params = LinearLayout.LayoutParams((parent.width * 0.9).toInt(), MetricsKtx.dpToPx(parent.context, 130))
                params.rightMargin = parent.context.resources.getDimension(R.dimen.featured_topic_article_margin_left).toInt()
                view.layoutParams = params
                return EndCard(featuredTopicsSeeAllText, view)
            }
        }

        // A bare View with nothing bound, used for entries whose content is still null.
        return NoData(View(parent.context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null for the end position, which the EndCard branch handles without data.
        val card = data[position]
        when {
            holder is EndCard -> holder.bind(topicTag, analyticsTag)
            // NoData holders match neither branch and are left as they are.
            holder is ArticleCard && card != null -> holder.bind(card.first, card.second, onTopicFollowListener, topicTag, analyticsTag)
        }
    }

    override fun getItemCount(): Int {
        // The extra position beyond the map's entries is the one expected to have no key and so
        // become the end card.
        return data.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        return when {
            // Any position missing from the map counts as the end card, not only the last one.
            item == null -> TOPIC_END
            item.second == null -> NO_DATA
            else -> TOPIC_ARTICLE
        }
    }

    fun update(topic: SuggestedTopic, content: Content?, position: Int) {
        // Overwrites any existing pair at that position. Only that one item is notified.
        data[position] = Pair(topic, content)
        notifyItemChanged(position)
    }

    class ArticleCard(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(topic: SuggestedTopic,
                 content: Content?,
                 onTopicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener?,
                 topicTag: String,
                 analyticsTag: String) {
            itemView.findViewById<TextView>(R.id.suggested_topic_name).text = topic.displayName
            // Analytics labels join the two tags with a pipe, so "tech" and "home" give
            // "tech|home".
            itemView.findViewById<FollowTopicButton>(R.id.suggested_topic_follow_button).setTopic(topic.id, topic.displayName, "$topicTag|$analyticsTag", false, null)
            itemView.findViewById<FollowTopicButton>(R.id.suggested_topic_follow_button).setOnTopicFollowListener(onTopicFollowListener)
            // The shimmer starts on every bind and is stopped and hidden only in the content
            // branch below.
            itemView.findViewById<ShimmerFrameLayout>(R.id.shimmer).startShimmerAnimation()

            // Tapping the card logs the tap and opens that topic's front, whether or not content
            // has loaded.
            itemView.setOnClickListener {
                AnalyticsUtility.gaModuleArticleTap(itemView.context, "$topicTag|$analyticsTag", null, null)
                itemView.context.startActivity(ActivityTopic.getTopicTagIntent(itemView.context, topic.id, topic.displayName))
            }
            if (content != null) {
                itemView.findViewById<ShimmerFrameLayout>(R.id.shimmer).stopShimmerAnimation()
                itemView.findViewById<ShimmerFrameLayout>(R.id.shimmer).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.card_layout).visibility = View.VISIBLE
                val frontViewModel = FrontContentViewModel.Mapper.map(content,
                        null,
                        null,
                        itemView.context,
                        FrontContentViewModel.Theme.THEME_LIGHT,
                        FrontContentViewModel.FrontType.HOME)
                val image = itemView.findViewById<FlexGlideImageView>(R.id.topic_article_image)
                // A mapped image object wins, and the URL is used only when the mapper produced
                // none.
                frontViewModel.image?.let { image.setImage(frontViewModel.image) } ?: kotlin.run { image.setImageUrl(frontViewModel.imageUrl) }
                itemView.findViewById<TextView>(R.id.topic_article_headline).text = content.headline
            }
        }
    }

    class NoData(view: View) : RecyclerView.ViewHolder(view)
    class EndCard(private val featuredTopicsSeeAllText: String, view: View) : RecyclerView.ViewHolder(view) {
        fun bind(topicTag: String, analyticsTag: String) {
            // The label text is passed in at construction, so every end card shows the same text.
            itemView.findViewById<UnderlineTagTextView>(R.id.featured_topic_button).text = featuredTopicsSeeAllText
            itemView.setOnClickListener {
                // The event label adds "|seeall" to the card tag, for example "tech|home|seeall".
                AnalyticsUtility.trackGenericEvent("$topicTag|$analyticsTag|seeall", itemView.context)
                itemView.context.apply {
                    val intent = ActivitySuggestedTopics.getLaunchIntent(itemView.context, ActivitySuggestedTopics.FEATURED_TOPICS_PAGE, topicTag)
                    startActivity(intent)
                }
            }
        }
    }
}
