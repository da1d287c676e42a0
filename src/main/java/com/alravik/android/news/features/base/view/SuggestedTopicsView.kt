/*
 * Shows suggested topics as FollowTopicView chips in a flexbox, followed by a footer that opens
 * the full suggested-topics screen. setData chooses up to itemCount topics from the app
 * configuration and hands each chip the follow listener and current section name. Each chip then
 * handles its own follow state. Unlike SuggestedTopicsFrontView, this view has no guard, so it
 * rebuilds on every call.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.alravik.android.news.R
import com.alravik.android.news.databinding.SuggestedTopicsViewBinding
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.news.modules.model.SectionData
import com.alravik.android.news.features.base.utils.FollowedTopicUtil
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.my_topics.ActivitySuggestedTopics
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity

class SuggestedTopicsView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: SuggestedTopicsViewBinding

    init {
        binding = SuggestedTopicsViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(
        itemCount: Int,
        onTopicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener?,
    ) {
        // Clearing first means repeated calls replace the chips rather than add to them.
        binding.suggestedTopicsFlexbox.removeAllViews()
        var numberOfTopics = itemCount
        var index = 0

        // Uses the same two-pass choice as SuggestedTopicsFrontView. Unfollowed topics come first,
        // then a second pass from the start of the list ignores follow state. It stops once
        // itemCount chips exist or after two passes, and adds none when the config has no topics.
        while (numberOfTopics > 0) {
            val suggestedTopics = ApplicationConfiguration.getAppConfig().suggestedTopicsConfig?.suggestedTopics ?: break
             for (topic in suggestedTopics) {
                 if (FollowedTopicUtil.isTopicFollowed(context, topic.id) && index == 0) { continue }
                 numberOfTopics--

                 val followTopicView = FollowTopicView(context)
                 followTopicView.setData(
                     topic,
                     onTopicFollowListener,
                     ActivityNavigation.currentSection.name,
                     true,
                     true,
                 )
                 binding.suggestedTopicsFlexbox.addView(followTopicView)

                 if (numberOfTopics <= 0) {
                     break
                 }
             }

            if (index != 0) { break }
            index++
        }

        // The footer is always shown and expanded. Its view-all link logs the manage-topics
        // analytics event and opens the suggested-topics screen.
        binding.suggestedTopicsFooter.setData(
            data =
                SectionData(
                    footerLink = context.getString(R.string.section_action_view_all),
                    onFooterLink = {
                        AnalyticsUtility.trackGenericEvent("mytopics|manage|suggested topics", context)
                        val intent = ActivitySuggestedTopics.getLaunchIntent(context)
                        context.startActivity(intent)
                    },
                    showFooter = true,
                ),
            isCollapsed = false,
        )
    }
}
