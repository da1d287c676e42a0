package com.alravik.android.news.features.base.utils

import android.content.Context
import android.util.Log
import com.alravik.android.configuration.entities.AppReviewConfig
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.Content
import kotlin.jvm.JvmStatic

/**
 * Object to determine if the user experienced an event worthy of their rating, and determines if they should be
 * prompted for a rating based on their experience(s).
 */
object SessionExperienceUtil {
    private var session: MutableList<Experience>? = null

    const val TAG = "Rating Prompt"

    @JvmStatic
    fun readArticle(content: Content, config: AppReviewConfig, context: Context) {
        // Content that is not an Article records no experience, so it never counts toward any
        // prompt rule.
        if (content is Article) {
            readArticle(
                isFollowingTopic = FollowedTopicUtil.isTopicFollowed(context, content.primaryTag?.id)
                        || content.relatedTopics.any { FollowedTopicUtil.isTopicFollowed(context, it.id) },
                /* Check if the topics include "overall positive" */
                topics = content.relatedTopics.map { it.displayName }.toMutableList()
                    .apply { add(content.primaryTag?.displayName) },
                exclusions = config.sstsExclusions,
                ssts = listOf(
                    content.classification.section,
                    content.classification.subsection,
                    content.classification.topic,
                    content.classification.subtopic
                )
                    .filter { it.isNotBlank() }
            )
        }
    }

    fun readArticle(isFollowingTopic: Boolean, topics: List<String>, exclusions: List<String>?, ssts: List<String>) {
        session = session ?: mutableListOf()
        // Exclusions match any non-blank classification level, ignoring case; null exclusions
        // count as none.
        val hasSSTSExclusion = exclusions?.any { exclusion -> ssts.any { it.equals(exclusion, true) } } ?: false
        // A read counts as positive only when some topic equals "overall positive" (any case) and
        // no exclusion matched.
        val overallPositive = topics.any { it.equals("overall positive", true) } && !hasSSTSExclusion

        session?.add(Experience.ReadArticle(isFollowingTopic, overallPositive))
    }

    /**
     * Showing the prompt on Subscribers each time they return to the front.
     * Show the prompt to anyone who reads a "Favorited" article
     * Reading N (number) of "overall positive" articles
     */
    fun showRatingPrompt(subscriber: Boolean, positiveStoryCount: Int): Boolean {
        // For subscribers any recorded read is enough; a null or cleared session never prompts
        // here.
        if (subscriber && session?.lastOrNull() != null) {
            Log.d(TAG, "Given I am a subscriber. When I return to a front (from reading a story)")
            return true
        }

        if (session?.lastOrNull() is Experience.ReadArticle) {
            val experience = session?.lastOrNull() as? Experience.ReadArticle
            if (experience != null && experience.tagsIncludeFavorite) {
                Log.d(TAG, "Given I am a My Topics user. When I return to a front after reading a My Topics article")
                return true
            }
        }

        // Equality, not at-least, so the prompt fires only on the exact count: with 3, the third
        // positive read prompts and the fourth does not.
        if (session?.filterIsInstance<Experience.ReadArticle>()?.filter { it.overallPositive }?.size == positiveStoryCount) {
            Log.d(TAG, "When I read N (configurable, default set to 3) \"overall positive\" articles in a session")
            return true
        }

        Log.d(TAG, "Dont Show")
        return false
    }

    /**
     * Empties the list but keeps it allocated, so later reads append to the same list.
     */
    fun clear() {
        session?.clear()
    }

    sealed class Experience {
        data class ReadArticle(val tagsIncludeFavorite: Boolean, val overallPositive: Boolean) : Experience()
    }
}
