/*
 * Takes its title from the suggested topics config, hides the description, and hands the config's
 * suggested and trending lists to the suggestions view. setOnTopicFollowedListener passes a follow
 * listener, or null, straight through to that view.
 */
package com.alravik.android.news.features.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alravik.android.news.databinding.OnboardingFollowTopicsViewBinding
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity

/** Onboarding page offering the configured suggested and trending topics to follow. */
class FollowTopicsOnBoardView(context: Context) : FrameLayout(context) {

    private val binding = OnboardingFollowTopicsViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The config is read once, at construction, so a later config change does not update this
        // page.
        val config = ApplicationConfiguration.getAppConfig(context).suggestedTopicsConfig
        binding.followTopicsOnboardTitle.text = config.suggestedTopicsTitle
        binding.followTopicsOnboardDescription.visibility = View.GONE
        binding.followTopicsOnboardSuggestions.setData(config.suggestedTopics, config.trendingTopics)
    }

    fun setOnTopicFollowedListener(listener: ManageFollowTopicsActivity.OnTopicFollowListener?) {
        binding.followTopicsOnboardSuggestions.setOnTopicFollowStateChangeListener(listener)
    }
}
