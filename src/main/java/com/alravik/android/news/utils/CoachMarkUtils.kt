/*
 * Decides whether the in-article coach mark is shown: always until preferences record it as seen,
 * and after that only when no topics are followed, the session count hits the configured period
 * and the article's primary tag already appeared in this session.
 */
package com.alravik.android.news.utils

import android.content.Context
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Topic
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.local_storage.PreferencesManager

class CoachMarkUtils {

    fun shouldShowCoachMark(content: Content, context: Context): Boolean {
        return !PreferencesManager.hasCoachMarkInArticleSeen(context) || shouldShowCoachMarkAgain(content, context)
    }

    private fun shouldShowCoachMarkAgain(content: Content, context: Context): Boolean {
        return PreferencesManager.getFollowedTopicsList(context).isEmpty() && coachMarkPeriodHasBeenReach(context) && topicHasBeenSeenInCurrentSession(content.primaryTag)
    }

    /**
     * A null primary tag counts as not seen, so the mark is not repeated.
     */
    private fun topicHasBeenSeenInCurrentSession(topic: Topic?): Boolean = topic?.run {
        RealmDb.foundTagInCurrentSession(id)
    } ?: false

    private fun coachMarkPeriodHasBeenReach(context: Context): Boolean {
        val appConfig = ApplicationConfiguration.getAppConfig(context)
        val sessionsCount = RealmDb.getSessionsCount()
        // With a period of 5, sessions 5 and 10 qualify but 7 does not, and zero sessions never
        // qualifies.
        return sessionsCount > 0 && sessionsCount % appConfig.sessionPeriodForTopicsCoachMark == 0
    }
}
