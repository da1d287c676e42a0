package com.alravik.android.news.data.repository

import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.entities.Content
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository for managing topics cache data.
 * Handles caching of topic articles, selected topics and topic visibility per section.
 */
@Singleton
class TopicsCacheRepository @Inject constructor() {

    /**
     * Enum representing the transition state when topics count changes.
     */
    enum class TopicsCountTransition {
        TO_EMPTY,
        TO_ONE,
        FROM_ONE_TO_MANY,
        SELECTED_TOPIC_UNAVAILABLE,
        NO_CHANGE
    }

    /**
     * Cached article with tracking of whether it has been shown.
     */
    private data class TopicCachedItem(
        val content: Content,
        var isShown: Boolean = false
    )

    /**
     * Articles are keyed by topic id and the other three maps by section key. Every read and write
     * goes through cacheLock.
     */
    private val topicsCache = mutableMapOf<String, MutableList<TopicCachedItem>>()
    private val unavailableTopicIdsBySection = mutableMapOf<String, MutableSet<String>>()
    private val selectedTopicsBySection = mutableMapOf<String, FollowedTopic>()
    private val previousAvailableTopicsCountBySection = mutableMapOf<String, Int>()

    private val cacheLock = Any()

    /**
     * Saves or updates content for a specific topic.
     * Preserves shown status for content that still exists in new list.
     */
    fun saveOrUpdateTopicContent(topicId: String, content: List<Content>) {
        synchronized(cacheLock) {
            val existingCache = topicsCache[topicId]

            // A refresh keeps the shown flag only for ids still in the new list. New ids start
            // unshown, and flags for dropped ids are lost.
            if (existingCache != null) {
                val shownIds = existingCache
                    .filter { it.isShown }
                    .map { it.content.id }
                    .toSet()

                topicsCache[topicId] = content.map {
                    TopicCachedItem(it, isShown = shownIds.contains(it.id))
                }.toMutableList()
            } else {
                topicsCache[topicId] = content.map { TopicCachedItem(it) }.toMutableList()
            }
        }
    }

    /**
     * Gets available content for a topic, prioritizing unseen content.
     * Automatically resets and cycles if all content has been shown.
     */
    fun getContentToDisplay(topicId: String, itemCount: Int): List<Content> {
        synchronized(cacheLock) {
            val cache = topicsCache[topicId] ?: return emptyList()

            val unseenItems = cache.filterNot { it.isShown }
            val seenItems = cache.filter { it.isShown }

            // When every item has been shown, the flags reset and the method recurses once. The
            // second pass finds all items unseen, so it does not recurse again. The lock is
            // reentrant. An empty list falls through and returns empty.
            if (unseenItems.isEmpty() && seenItems.isNotEmpty()) {
                cache.forEach { it.isShown = false }
                return getContentToDisplay(topicId, itemCount)
            }

            // Unseen items come first, and each group is shuffled. distinctBy keeps the first item
            // per id, so an unseen duplicate wins over a seen one.
            val orderedItems = unseenItems.shuffled() + seenItems.shuffled()
            val finalOrderedItems = orderedItems
                .distinctBy { it.content.id }

            // Example: with 5 items, 2 of them shown, and itemCount 4, this returns 3 unseen items
            // and 1 seen item, and all 4 become shown. A negative itemCount makes take throw.
            val itemsToShow = finalOrderedItems.take(itemCount)

            itemsToShow.forEach { it.isShown = true }

            return itemsToShow.map { it.content }
        }
    }

    /**
     * Gets all available content for mixing with other topics.
     * Returns only unshown content, resetting cycle if needed.
     */
    fun getAvailableContentForMixing(topicId: String): List<Content> {
        synchronized(cacheLock) {
            val cache = topicsCache[topicId] ?: return emptyList()

            val unseenItems = cache.filterNot { it.isShown }
            val seenItems = cache.filter { it.isShown }

            // Unlike getContentToDisplay, nothing is marked shown here. Callers record what they
            // displayed through markContentAsShown.
            if (unseenItems.isEmpty() && seenItems.isNotEmpty()) {
                cache.forEach { it.isShown = false }
            }

            return cache.filterNot { it.isShown }.shuffled().map { it.content }
        }
    }

    /**
     * Marks specific content items as shown after they were displayed.
     */
    fun markContentAsShown(topicId: String, displayedContent: List<Content>) {
        synchronized(cacheLock) {
            val cache = topicsCache[topicId] ?: return
            val displayedIds = displayedContent.map { it.id }.toSet()

            // Ids missing from the cache are ignored.
            cache.filter { it.content.id in displayedIds }.forEach { it.isShown = true }
        }
    }

    /**
     * Checks if a topic has cached content.
     */
    fun hasContent(topicId: String): Boolean {
        synchronized(cacheLock) {
            return topicsCache[topicId]?.isNotEmpty() == true
        }
    }

    /**
     * Removes a topic from cache.
     */
    fun removeTopicCache(topicId: String) {
        synchronized(cacheLock) {
            topicsCache.remove(topicId)
            // The topic's unavailable mark is cleared in every section. Selected topics and stored
            // counts stay untouched.
            unavailableTopicIdsBySection.values.forEach { it.remove(topicId) }
        }
    }

    /**
     * Marks a topic as unavailable for a given section.
     */
    fun markTopicAsUnavailable(sectionKey: String, topicId: String) {
        synchronized(cacheLock) {
            unavailableTopicIdsBySection.getOrPut(sectionKey) { mutableSetOf() }.add(topicId)
        }
    }

    /**
     * Marks a topic as available for a given section.
     */
    fun markTopicAsAvailable(sectionKey: String, topicId: String) {
        synchronized(cacheLock) {
            unavailableTopicIdsBySection[sectionKey]?.remove(topicId)
        }
    }

    /**
     * Filters available topics for a given section, excluding unavailable ones.
     */
    fun <T> filterAvailableTopics(
        sectionKey: String,
        topics: List<T>,
        getTopicId: (T) -> String
    ): List<T> {
        synchronized(cacheLock) {
            // A section with no unavailable set gets the same list back unfiltered.
            val unavailableIds = unavailableTopicIdsBySection[sectionKey] ?: return topics
            return topics.filter { getTopicId(it) !in unavailableIds }
        }
    }

    /**
     * Saves the selected topic for a section to cache.
     */
    fun saveSelectedTopic(sectionKey: String, topic: FollowedTopic?) {
        synchronized(cacheLock) {
            if (topic == null) {
                selectedTopicsBySection.remove(sectionKey)
            } else {
                selectedTopicsBySection[sectionKey] = topic
            }
        }
    }

    /**
     * Gets the cached selected topic for a section.
     */
    fun getSelectedTopic(sectionKey: String): FollowedTopic? {
        synchronized(cacheLock) {
            return selectedTopicsBySection[sectionKey]
        }
    }

    /**
     * Evaluates topic count transitions and returns the transition type.
     */
    fun evaluateTopicsCountTransition(
        sectionKey: String,
        availableTopicIds: List<String>
    ): TopicsCountTransition {
        synchronized(cacheLock) {
            // On the first call for a section, the previous count is 0. The new count is stored
            // before the result is chosen, so each call compares against the one before it.
            val previousCount = previousAvailableTopicsCountBySection[sectionKey] ?: 0
            val currentCount = availableTopicIds.size
            previousAvailableTopicsCountBySection[sectionKey] = currentCount

            val selectedTopic = selectedTopicsBySection[sectionKey]
            // A section with no selected topic counts as valid.
            val isSelectedTopicStillValid = selectedTopic == null ||
                    availableTopicIds.contains(selectedTopic.id)

            // The count checks win over the selection check. For example, going from 1 topic to 3
            // with the selected topic gone gives FROM_ONE_TO_MANY. Going from 2 to 3 gives
            // NO_CHANGE.
            return when {
                currentCount == 0 -> TopicsCountTransition.TO_EMPTY
                currentCount == 1 -> TopicsCountTransition.TO_ONE
                previousCount == 1 -> TopicsCountTransition.FROM_ONE_TO_MANY
                !isSelectedTopicStillValid -> TopicsCountTransition.SELECTED_TOPIC_UNAVAILABLE
                else -> TopicsCountTransition.NO_CHANGE
            }
        }
    }
}
