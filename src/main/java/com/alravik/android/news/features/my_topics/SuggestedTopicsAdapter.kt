/*
 * Feeds a RecyclerView from a SuggestedTopicsModel built once from the suggested and trending
 * lists. Each model item's viewType is mapped to a header, topic, divider or empty placeholder
 * row, but in the your-topics mode every row uses the compact topic holder whatever its type.
 * Topic rows bind the name and follow button. Trending rows also bind a hat, a headline and a
 * promo image, then re-anchor the follow button. Holders read the follow listener when they are
 * created, so it must be set before rows are first laid out; updateTrendingContent later refreshes
 * single rows.
 */
package com.alravik.android.news.features.my_topics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.common.ui.view.FlexGlideImageView
import com.alravik.android.common.ui.view.MetricsKtx
import com.alravik.android.common.ui.view.UnderlineTagTextView
import com.alravik.android.configuration.entities.SuggestedTopic
import com.alravik.android.content.news.articles.entities.Asset
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.R
import com.alravik.android.news.features.base.view.FollowTopicButton
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity.OnTopicFollowListener
import com.alravik.android.news.features.my_topics.SuggestedTopicsModel.HeaderItem
import com.alravik.android.news.features.my_topics.SuggestedTopicsModel.SuggestedTopicItem
import com.alravik.android.news.features.topic_front.ActivityTopic

class SuggestedTopicsAdapter(
    suggestedTopics: List<SuggestedTopic?>?,
    trendingTopics: List<SuggestedTopic?>?,
    private val topicClickEnabled: Boolean,
    headersEnabled: Boolean = true,
    topDividerEnabled: Boolean = false,
    private val isYourTopicsModule: Boolean = false,
    suggestedTopicsTitle: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built once in init and never replaced; within this adapter only updateTrendingContent
     * changes it, so item count and positions stay fixed apart from in-place updates.
     */
    private val model: SuggestedTopicsModel
    /**
     * Null until set. Holders copy it into their follow buttons when they are created, so holders
     * made before setOnTopicFollowListener keep a null listener.
     */
    private var onTopicFollowListener: OnTopicFollowListener? = null


    init {
        this.model = SuggestedTopicsModel(
            suggestedTopics,
            trendingTopics,
            headersEnabled,
            topDividerEnabled,
            suggestedTopicsTitle
        )
    }

    fun setOnTopicFollowListener(onTopicFollowListener: OnTopicFollowListener) {
        this.onTopicFollowListener = onTopicFollowListener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This mode ignores viewType, and onBindViewHolder casts every item bound here to
        // SuggestedTopicItem, so the model must then hold only topic items.
        if (isYourTopicsModule) {
            val yourTopicView = inflater.inflate(
                R.layout.personalized_content_topic_item,
                parent,
                false
            )
            return YourTopicViewHolder(yourTopicView)
        } else {
            // 0 = header, 1 = topic, 3 = divider, anything else is collapsed
            when (viewType) {
                1 -> {
                    val suggestedTopicView = inflater.inflate(
                        R.layout.trending_topic_item_view,
                        parent,
                        false
                    )
                    return SuggestedTopicViewHolder(suggestedTopicView)
                }

                // Divider rows build their view in code, with no layout inflation.
                3 -> return DividerViewHolder(parent)
                0 -> {
                    val headerView = inflater.inflate(R.layout.suggested_topic_header_item, parent, false)
                    return HeaderViewHolder(headerView)
                }

                else -> return CollapseViewHolder(parent)
            }
        }
    }

    /**
     * The holder's class decides the cast, so the item at each position must match the type
     * getItemViewType reported for it. Divider and collapse holders show fixed views and bind
     * nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = model.items[position]
        if (holder is HeaderViewHolder) {
            holder.bind(item as HeaderItem)
        } else if (holder is SuggestedTopicViewHolder) {
            holder.bind(item as SuggestedTopicItem)
        } else if (holder is YourTopicViewHolder) {
            holder.bind(item as SuggestedTopicItem)
        }
    }

    override fun getItemCount(): Int {
        return model.items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = model.items[position]
        return item.viewType
    }

    /**
     * The model returns the position of the row it updated, or a negative index when topicId
     * matches no row, in which case nothing is redrawn. Only that row is rebound: index 4 leads to
     * notifyItemChanged(4).
     */
    fun updateTrendingContent(content: Content, topicId: String) {
        val updatedIndex = model.updateTrendingTopicContent(content, topicId)
        if (updatedIndex >= 0) {
            this.notifyItemChanged(updatedIndex)
        }
    }

    /**
     * SuggestedTopicItem ViewHolder
     */
    private open inner class YourTopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open val constraintLayout: ConstraintLayout

        open val topicName: UnderlineTagTextView

        val followTopicButton: FollowTopicButton

        init {
            this.constraintLayout = itemView.findViewById<ConstraintLayout>(R.id.constraint_layout)
            this.topicName = itemView.findViewById<UnderlineTagTextView>(R.id.suggested_topic_name)
            this.followTopicButton =
                itemView.findViewById<FollowTopicButton>(R.id.suggested_topic_follow_button)
            followTopicButton.setOnTopicFollowListener(onTopicFollowListener)
        }

        open fun bind(data: SuggestedTopicItem) {
            bindTopic(data.topic)
        }

        /**
         * Recycled holders keep the previous topic's text and button state, so everything that
         * depends on the topic is set again on each bind.
         */
        protected fun bindTopic(topic: SuggestedTopic) {
            topicName.setText(topic.displayName)
            followTopicButton.setTopic(topic.id, topic.displayName, "suggestedtopics", false, null)

            // topicClickEnabled is fixed for the adapter, so a recycled holder never carries a
            // click listener into a row that should not open the topic front.
            if (topicClickEnabled) {
                topicName.setOnClickListener(View.OnClickListener { view: View? ->
                    val intent = ActivityTopic.getTopicTagIntent(
                        itemView.getContext(),
                        topic.id, topic.displayName
                    )
                    itemView.getContext().startActivity(intent)
                })
            } else {
                topicName.setTextRange(0, 0)
            }
        }
    }

    /**
     * SuggestedTopicItem ViewHolder
     */
    private inner class SuggestedTopicViewHolder internal constructor(itemView: View) : YourTopicViewHolder(itemView) {
        private val trendingHat: TextView
        private val contentTitle: TextView
        private val topicImage: FlexGlideImageView

        init {
            this.contentTitle = itemView.findViewById<TextView>(R.id.trending_topic_content_headline)
            this.trendingHat = itemView.findViewById<TextView>(R.id.trending_hat)
            this.topicImage = itemView.findViewById<FlexGlideImageView>(R.id.topic_image)
            followTopicButton.setOnTopicFollowListener(onTopicFollowListener)
        }

        /**
         * Order matters: constrainButton reads the headline's visibility, so bindContent must run
         * before it.
         */
        override fun bind(data: SuggestedTopicItem) {
            bindTopic(data.topic)
            bindHat(data.hat)
            bindContent(data.content)
            constrainButton()
        }

        private fun bindHat(hat: String?) {
            if (hat.isNullOrEmpty()) {
                trendingHat.setVisibility(View.GONE)
            } else {
                trendingHat.setText(hat)
                trendingHat.setVisibility(View.VISIBLE)
            }
        }

        private fun bindContent(content: Content?) {
            // Only Asset content supplies a headline. Any other Content subtype, or null, hides
            // the headline, while a non-null content may still show its promo image.
            val title = if (content is Asset) content.shortHeadline else null
            val image = content?.getPromoImage()

            // Blank headlines count as missing here, unlike the hat, which only checks for null or
            // empty, so a whitespace-only hat still shows.
            if (title.isNullOrBlank()) {
                contentTitle.setVisibility(View.GONE)
            } else {
                contentTitle.setText(title)
                contentTitle.setVisibility(View.VISIBLE)
            }

            if (image == null) {
                topicImage.setVisibility(View.GONE)
            } else {
                topicImage.setImage(image)
                topicImage.setVisibility(View.VISIBLE)
            }
        }

        /**
         * With a headline showing, the button's top and bottom are tied to the topic name so it
         * lines up with the name. Without one, both ends go to the parent so it sits vertically
         * centred in the row. The set is cloned from the live layout on every bind so that connect
         * overwrites whatever anchors a recycled holder kept from its last row.
         */
        fun constrainButton() {
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)

            if (contentTitle.getVisibility() == View.VISIBLE) {
                constraintSet.connect(
                    R.id.suggested_topic_follow_button, ConstraintSet.TOP,
                    R.id.suggested_topic_name, ConstraintSet.TOP
                )

                constraintSet.connect(
                    R.id.suggested_topic_follow_button, ConstraintSet.BOTTOM,
                    R.id.suggested_topic_name, ConstraintSet.BOTTOM
                )

                constraintSet.applyTo(constraintLayout)
            } else {
                constraintSet.connect(
                    R.id.suggested_topic_follow_button, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP
                )

                constraintSet.connect(
                    R.id.suggested_topic_follow_button, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
                )

                constraintSet.applyTo(constraintLayout)
            }
        }
    }

    /**
     * HeaderItem ViewHolder
     */
    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView

        init {
            textView = itemView.findViewById<TextView>(R.id.header_text)
        }

        fun bind(data: HeaderItem) {
            textView.setText(data.text)
        }
    }

    /**
     * DividerItem ViewHolder
     */
    private inner class DividerViewHolder internal constructor(parent: ViewGroup) :
        RecyclerView.ViewHolder(View(parent.getContext())) {
        init {
            // One dp tall and full width, with the divider colour as background.
            val height =
                MetricsKtx.dpToPx(itemView.getContext(), 1)
            itemView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.getContext(),
                    R.color.settings_divider_background
                )
            )
        }
    }

    /**
     * Placeholder ViewHolder for unknown view types
     */
    private class CollapseViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(FrameLayout(parent.getContext()))
}
