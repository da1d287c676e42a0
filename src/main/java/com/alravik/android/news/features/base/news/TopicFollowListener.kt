/*
 * Follow listener tied to an adapter that runs the base FollowListener handling first on each
 * follow or unfollow. It then rebuilds the adapter's content and redraws every row with
 * notifyDataSetChanged. The context must implement
 * ManageFollowTopicsActivity.OnTopicFollowListener, or construction throws a ClassCastException.
 */
package com.alravik.android.news.features.base.news

import android.content.Context
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity

class TopicFollowListener(
    val adapter: PhoneSectionNewsListAdapter, context: Context
) : SectionNewsListViewModel.FollowListener(context as ManageFollowTopicsActivity.OnTopicFollowListener) {
    override fun onTopicFollowed(topicId: String, topicName: String) {
        super.onTopicFollowed(topicId, topicName)
        adapter.rebuildContent()
        adapter.notifyDataSetChanged()
    }

    override fun onTopicUnfollowed(topicId: String, topicName: String, oldIndex: Int, oldFollowState: Int) {
        super.onTopicUnfollowed(topicId, topicName, oldIndex, oldFollowState)
        adapter.rebuildContent()
        adapter.notifyDataSetChanged()
    }

}
