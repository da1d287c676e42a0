/*
 * Hosts the followed-topics management layout, with a custom toolbar title in place of the default
 * one, and makes up act as back. It also declares the callback interface for follow changes.
 */
package com.alravik.android.news.features.my_topics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.BaseActivity;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;

/** Lists the followed topics; each can be unfollowed here. */
public class ManageFollowTopicsActivity extends BaseActivity {

    /** Told when a topic is followed or unfollowed from a follow button or a topics list. */
    public interface OnTopicFollowListener {
        void onTopicFollowed(String topicId, String topicName);

        /**
         * Carries the removed topic's former index and follow state along with its id and name.
         */
        void onTopicUnfollowed(String topicId, String topicName, int oldIndex, int oldFollowState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_topics);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The layout must provide the toolbar and toolbar_title views; without them these lookups
        // return null and the calls that follow fail.
        TextView title = findViewById(R.id.toolbar_title);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.manage_topics_title);
    }

    @Override
    protected ActivityUpBehavior getActivityNavType() {
        return ActivityUpBehavior.BACK;
    }
}
