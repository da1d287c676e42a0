/*
 * A FollowedTopicsView variant whose init, called from the superclass constructor, inflates a
 * different layout and sets up only the list and the snack bar runnable. Its setData fixes the
 * adapter's section to "mytopics|manage", enables the suggested topics link, and registers no
 * DataObserver and makes no empty-view update. As a result the inherited emptyView, which stays
 * null here, is never used.
 */
package com.alravik.android.news.features.my_topics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.content.news.FollowedTopic;
import com.alravik.android.news.R;
import com.alravik.android.news.features.local_storage.PreferencesManager;

import java.util.List;

public class ManageTopicsView extends FollowedTopicsView  {

    public ManageTopicsView(Context context) {
        super(context);
    }

    public ManageTopicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ManageTopicsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the superclass constructor, before the rest of this class's constructors.
     */
    @Override
    protected void init() {
        inflate(getContext(), R.layout.manage_topics_view, this);
        recyclerView = (RecyclerView) findViewById(R.id.topics_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        followedTopics = PreferencesManager.getFollowedTopicsList(getContext());
        hideSnackBar = new Runnable() {
            public void run() {
                removeSnackBar();
            }
        };
        setData(followedTopics);
    }

    @Override
    public void setData(List<FollowedTopic> followedTopics) {
        // The adapter's section is fixed here; the originatingSection read from the attributes
        // still goes to the snack bar.
        MyTopicsAdapter adapter = new MyTopicsAdapter(getContext(), followedTopics, "mytopics|manage");
        adapter.setOnTopicRemovedListener(new TopicUnfollowListener(this, gupBucketSyncApiService));
        adapter.setEnableSuggestedTopicsLink(true);
        recyclerView.setAdapter(adapter);
    }
}
