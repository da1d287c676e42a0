package com.alravik.android.news.features.my_topics

import com.alravik.android.configuration.entities.SuggestedTopic
import com.alravik.android.content.news.articles.entities.Content

/**
 * The rows of the suggested topics list: an optional top divider, then the suggested topics and
 * the trending topics, each group under its header when headers are enabled. View types: 0 header,
 * 1 topic, 3 divider.
 */
class SuggestedTopicsModel(
    suggestedTopics: List<SuggestedTopic?>?,
    trendingTopics: List<SuggestedTopic?>?,
    headersEnabled: Boolean,
    topDividerEnabled: Boolean,
    suggestedTopicsTitle: String?
) {
    open class Item(val viewType: Int)

    class HeaderItem(val text: String) : Item(VIEW_TYPE_HEADER)

    class SuggestedTopicItem(
        val topic: SuggestedTopic,
        val isTrending: Boolean,
        var hat: String? = null,
        var content: Content? = null
    ) : Item(VIEW_TYPE_TOPIC)

    class DividerItem : Item(VIEW_TYPE_DIVIDER)

    val items: List<Item>

    init {
        val rows = mutableListOf<Item>()
        if (topDividerEnabled) {
            rows.add(DividerItem())
        }
        val suggested = suggestedTopics.orEmpty().filterNotNull()
        if (suggested.isNotEmpty()) {
            if (headersEnabled) {
                rows.add(HeaderItem(suggestedTopicsTitle?.takeIf { it.isNotBlank() } ?: SUGGESTED_TITLE))
            }
            suggested.forEach { rows.add(SuggestedTopicItem(it, false)) }
        }
        val trending = trendingTopics.orEmpty().filterNotNull()
        if (trending.isNotEmpty()) {
            if (headersEnabled) {
                rows.add(HeaderItem(TRENDING_TITLE))
            }
            trending.forEach { rows.add(SuggestedTopicItem(it, true)) }
        }
        items = rows
    }

    /**
     * Puts the loaded story under the trending topic with topicId; returns that row's index, or -1
     * when no trending row has the id.
     */
    fun updateTrendingTopicContent(content: Content, topicId: String): Int {
        val index = items.indexOfFirst { it is SuggestedTopicItem && it.isTrending && it.topic.id == topicId }
        if (index >= 0) {
            (items[index] as SuggestedTopicItem).content = content
        }
        return index
    }

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_TOPIC = 1
        const val VIEW_TYPE_DIVIDER = 3
        private const val SUGGESTED_TITLE = "Suggested Topics"
        private const val TRENDING_TITLE = "Trending Topics"
    }
}
