/*
 * Shows the user's followed topics as a scrolling tab row, with a leading All tab when there is
 * more than one topic. setTopics rebuilds every tab on each call and installs a fresh selection
 * listener. That listener passes the tapped topic, or null for All, to the topics interface's
 * filter and records the tap through AnalyticsUtility. The isSettingUpTabs flag blocks nested
 * rebuilds and selection handling during a rebuild. selectedIndex is shared by setTopics, the
 * listener and onLayout so that the selected tab stays scrolled into view.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.news.R
import com.alravik.android.news.databinding.SectionYourTopicsTabsBinding
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.front.modules.PersonalizeModule
import com.google.android.material.tabs.TabLayout

class SectionYourTopicsTabs @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SectionYourTopicsTabsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Kept so that setTopics can remove the previous listener, which holds the previous topics
     * list.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var topicsInterface: PersonalizeModule.TopicsModuleInterface? = null
    /**
     * True while setTopics rebuilds; nested setTopics calls and onTabSelected return early while
     * it is set.
     */
    private var isSettingUpTabs = false
    private var selectedIndex = 0

    fun setTopicsInterface(
        topicsInterface: PersonalizeModule.TopicsModuleInterface
    ) {
        this.topicsInterface = topicsInterface
    }

    /**
     * Build the Your Topic's tab layout based on the [selectedTopic]
     * @param topics - List of all the topics that the user follows
     * @param selectedTopic - The Topic the user is filtering
     */
    fun setTopics(
        topics: List<FollowedTopic>,
        selectedTopic: FollowedTopic?
    ) {
        if (isSettingUpTabs) {
            return
        }

        // Drop a selected topic that is no longer in the followed topics.
        val defaultSelectedTopic = when {
            topics.contains(selectedTopic) -> selectedTopic
            else -> null
        }

        binding.tabsTabLayout.apply {
            when {
                // An empty list hides the row and returns before the flag is set, so the old tabs
                // stay in place but hidden.
                topics.isEmpty() -> {
                    isVisible = false
                    return
                }
                else -> {
                    isVisible = true
                }
            }
            isSettingUpTabs = true
            try {
                isSmoothScrollingEnabled = true
                // Get rid of the old listener
                tabSelectedListener?.let {
                    removeOnTabSelectedListener(it)
                }
                // A new listener is made on every call so that it holds the current topics list,
                // which getTopicForPosition indexes.
                tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {

                        if (isSettingUpTabs) {
                            return
                        }

                        selectedIndex = tab.position
                        // A null topic means "All" is selected
                        val topic = getTopicForPosition(topics, selectedIndex)
                        // Nothing is filtered if setTopicsInterface was never called.
                        topicsInterface?.filter(topic)

                        val displayName =
                            topic?.displayName ?: context.getString(R.string.section_your_topics_all)
                        // For the All tab the display name is the section_your_topics_all string.
                        val referrerId = "filter tap|$displayName"
                        val pageId = "mytopics|$displayName"

                        AnalyticsUtility.trackArticleTap(
                            referrerId,
                            pageId,
                            context
                        )
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                        // no-op
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        // no-op
                    }
                }.apply {
                    removeAllTabs()
                    val topicNames = topics.mapTo(mutableListOf<String?>()) { it.displayName }
                    // Add "All" at the start only if we have more than one topic
                    when {
                        // For topics A and B the names become All, A, B. A single topic gets no
                        // All tab.
                        topics.size > 1 -> topicNames.add(0, context.getString(R.string.section_your_topics_all))
                    }
                    // The match is by display name within the tab names, so when All is present
                    // the index is one past the topic's place in topics. A missing or null topic
                    // selects tab 0.
                    val indexOfTopic = when {
                        topicNames.indexOf(defaultSelectedTopic?.displayName) > -1 -> {
                            topicNames.indexOf(defaultSelectedTopic?.displayName)
                        }
                        else -> 0
                    }
                    // Used by onLayout to restore the scroll position
                    this@SectionYourTopicsTabs.selectedIndex = indexOfTopic
                    // Tabs are added before the listener is attached, so selecting the initial tab
                    // triggers no filter call and no analytics.
                    addTopicTabs(topicNames, indexOfTopic)
                    setMargins()
                    addOnTabSelectedListener(this)
                }
            } finally {
                // Cleared in finally, so an exception during the rebuild does not leave later
                // calls blocked.
                isSettingUpTabs = false
            }
        }
    }

    /**
     * Maps a tab position back to a topic. With two topics, position 0 gives null (All) and
     * position 2 gives topics[1]. With one topic, position 0 gives topics[0].
     */
    private fun getTopicForPosition(
        topics: List<FollowedTopic>, position: Int
    ): FollowedTopic? {
        return when {
            topics.size == 1 -> {
                topics.getOrNull(position)
            }
            position == 0 -> {
                null
            }
            else -> {
                topics.getOrNull(position - 1)
            }
        }
    }

    /**
     * Keeps the selected tab scrolled into view after each layout
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // An offset of 0f puts the indicator exactly on the tab, and true also updates the
        // selected tab's appearance.
        binding.tabsTabLayout.setScrollPosition(
            selectedIndex,
            0f,
            true
        )
    }

    private fun addTopicTabs(
        topicNames: MutableList<String?>,
        selectedIndex: Int
    ) {
        binding.tabsTabLayout.apply {
            topicNames.forEachIndexed { i, topic ->
                val tab = newTab().apply {
                    setCustomView(
                        SectionTabContent(context).apply {
                            setData(topic!!)
                        }
                    )
                }
                // Only the tab whose index equals selectedIndex is added as selected.
                addTab(tab, selectedIndex == i)
            }
        }
    }

    private fun setMargins() {
        // Split the tab spacing between neighbouring tabs, with no margin at the outer edges
        val tabStrip = binding.tabsTabLayout.getChildAt(0) as ViewGroup
        for (i in 0 until tabStrip.childCount) {
            val tabView: View = tabStrip.getChildAt(i)
            val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
            // If section_tab_horizontal_margin is 16px, each side gets 8px: the first tab gets a
            // right margin only and the last a left margin only, so every gap between tabs is
            // 16px.
            val scaledHorizontalMargin: Int =
                resources.getDimensionPixelOffset(R.dimen.section_tab_horizontal_margin) / 2
            when (i) {
                // With a single tab only this branch runs, so that tab gets just a right margin.
                0 -> {
                    layoutParams.setMargins(
                        0,
                        0,
                        scaledHorizontalMargin + 0,
                        0
                    )
                }
                tabStrip.childCount - 1 -> {
                    layoutParams.setMargins(
                        scaledHorizontalMargin + 0,
                        0,
                        0,
                        0
                    )
                }
                else -> {
                    layoutParams.setMargins(
                        scaledHorizontalMargin + 0,
                        0,
                        scaledHorizontalMargin + 0,
                        0
                    )
                }
            }
            tabView.layoutParams = layoutParams
        }
    }
}
