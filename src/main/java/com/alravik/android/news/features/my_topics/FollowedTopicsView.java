/*
 * Shows the user's followed topics from preferences in a list, with an empty view and an undo
 * snack bar after an unfollow. The superclass constructor injects the sync service; then
 * setSection reads the section attribute and init inflates the layout and calls setData, which
 * builds a new adapter wired to a TopicUnfollowListener and a DataObserver. An unfollow may send a
 * sync call and shows the snack bar, which hides itself after five seconds; undo reloads the list
 * from preferences. While attached to a window, the view also reloads when the shared
 * followed-topics live data reports an empty list.
 */
package com.alravik.android.news.features.my_topics;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.content.news.FollowedTopic;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.AlertsHelper;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.front.ActivityNavigation;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.utils.GupBucketSyncApiService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FollowedTopicsView extends Hilt_FollowedTopicsView implements ManageTopicsSnackBar.UndoClickListener {

    /**
     * Milliseconds the snack bar stays before hideSnackBar runs; each new unfollow restarts the
     * wait.
     */
    private static final int SNACK_BAR_DURATION = 5000;
    /**
     * Null when the layout sets no section attribute; it is passed to the adapter and to the snack
     * bar.
     */
    protected String originatingSection;
    protected List<FollowedTopic> followedTopics;
    protected View emptyView;
    protected RecyclerView recyclerView;
    protected TextView description;
    /**
     * The same instance is both posted and removed, so removeCallbacks can find it.
     */
    protected Runnable hideSnackBar;
    /**
     * Set by inject() in the superclass constructor before init runs, except in edit mode, where
     * it stays null.
     */
    @Inject
    GupBucketSyncApiService gupBucketSyncApiService;
    private ManageTopicsSnackBar snackBar;

    /**
     * Only an empty list triggers a reload; other emissions are ignored.
     */
    private final Observer<List<FollowedTopic>> activeFollowedTopicsObserver = followedTopics -> {
        if (followedTopics.isEmpty()) {
            updateData();
        }
    };

    public FollowedTopicsView(Context context) {
        this(context, null);
    }

    public FollowedTopicsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowedTopicsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSection(context, attrs);
        init();
    }

    private void setSection(Context context, AttributeSet attrs) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.FollowTopicsSection);
        // Index 0 of the FollowTopicsSection styleable; recycle below returns the array once it
        // has been read.
        final String section = styledAttributes.getString(0);
        if (section != null) {
            originatingSection = section.toString();
        }
        styledAttributes.recycle();
    }

    protected void init() {
        inflate(getContext(), R.layout.my_topics_view, this);

        View constraintLayout = findViewById(R.id.my_topics_front);
        constraintLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.standard_background_color));
        emptyView = findViewById(R.id.empty_view);
        // INVISIBLE rather than GONE, so these views keep their layout space.
        findViewById(R.id.suggested_link_layout).setVisibility(View.INVISIBLE);
        findViewById(R.id.empty_image).setVisibility(INVISIBLE);
        description = findViewById(R.id.description);
        description.setGravity(Gravity.LEFT);
        description.setText(R.string.settings_empty_topics_description);
        recyclerView = (RecyclerView) findViewById(R.id.topics_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        findViewById(R.id.swipe_container).setEnabled(false);
        followedTopics = PreferencesManager.getFollowedTopicsList(getContext());
        hideSnackBar = new Runnable() {
            public void run() {
                removeSnackBar();
            }
        };
        // The lookups above must come first, because setData uses recyclerView and updateEmpty
        // uses emptyView and followedTopics.
        setData(followedTopics);
    }

    /**
     * Each call builds a new adapter, so observers added through addObserver stay on the old one.
     * The empty view follows the followedTopics field, not this argument.
     */
    public void setData(List<FollowedTopic> followedTopics) {
        MyTopicsAdapter adapter = new MyTopicsAdapter(getContext(), followedTopics, originatingSection);
        adapter.setOnTopicRemovedListener(new TopicUnfollowListener(this, gupBucketSyncApiService));
        adapter.registerAdapterDataObserver(new DataObserver());
        recyclerView.setAdapter(adapter);
        updateEmpty();
    }

    public void updateData() {
        followedTopics = PreferencesManager.getFollowedTopicsList(getContext());
        setData(followedTopics);
    }

    private void updateEmpty() {
        emptyView.setVisibility(followedTopics.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Without an adapter, the observer is neither registered nor kept for later.
     */
    public void addObserver(RecyclerView.AdapterDataObserver adapterDataObserver) {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().registerAdapterDataObserver(adapterDataObserver);
        }
    }

    public boolean isEmpty() {
        return followedTopics.isEmpty();
    }

    /**
     * A visible snack bar is reused: its pending hide is cancelled and its text is updated without
     * a new slide-in. Otherwise a new one is built and pinned to the bottom. Both paths post a
     * fresh hide after SNACK_BAR_DURATION.
     */
    private void showSnackBar(String topicId, String topicTitle, int position, int followedCount) {
        if (snackBar != null) {
            cancelSnackBarRunnable();
            snackBar.setTopicInfo(topicId, topicTitle, position, followedCount, originatingSection);
        } else {
            Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
            snackBar = new ManageTopicsSnackBar(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            snackBar.setLayoutParams(params);
            snackBar.setAnimation(slideIn);
            snackBar.setTopicInfo(topicId, topicTitle, position, followedCount, originatingSection);
            snackBar.setUndoClickListener(this);
            addView(snackBar);
        }
        snackBar.postDelayed(hideSnackBar, SNACK_BAR_DURATION);
    }

    /**
     * Sets the fade-out and removes the snack bar; clearing the field makes the next showSnackBar
     * build a new one.
     */
    protected void removeSnackBar() {
        if (snackBar == null) {
            return;
        }

        Handler handler = snackBar.getHandler();
        if (handler != null) {
            handler.removeCallbacks(hideSnackBar);
        }

        cancelSnackBarRunnable();

        Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        snackBar.setAnimation(slideOut);
        this.removeView(snackBar);
        snackBar = null;
    }

    /**
     * Needs a non-null snackBar. Its handler is null while it is not attached, and then nothing is
     * removed.
     */
    private void cancelSnackBarRunnable() {
        Handler handler = snackBar.getHandler();
        if (handler != null) {
            handler.removeCallbacks(hideSnackBar);
        }
    }

    /**
     * Rebuilds the list from whatever preferences hold after the undo, then dismisses the snack
     * bar.
     */
    @Override
    public void onUndoClicked() {
        updateData();
        removeSnackBar();
    }

    @Override
    protected void onAttachedToWindow() {
        // observeForever is not tied to a lifecycle, so it is paired with removeObserver on
        // detach, which stops updates to a detached view.
        super.onAttachedToWindow();
        AlertsHelper.activeFollowedTopicsLiveData.observeForever(activeFollowedTopicsObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AlertsHelper.activeFollowedTopicsLiveData.removeObserver(activeFollowedTopicsObserver);
    }

    /**
     * Holds the view weakly; it is protected so that ManageTopicsView can wire it to its own
     * adapter.
     */
    protected static class TopicUnfollowListener implements ManageFollowTopicsActivity.OnTopicFollowListener {
        private final GupBucketSyncApiService gupBucketSyncApiService;
        private WeakReference<FollowedTopicsView> ref;

        public TopicUnfollowListener(FollowedTopicsView seeMoreTopicsView, GupBucketSyncApiService gupBucketSyncApiService) {
            ref = new WeakReference<FollowedTopicsView>(seeMoreTopicsView);
            this.gupBucketSyncApiService = gupBucketSyncApiService;
        }

        @Override
        public void onTopicFollowed(String sectionTag, String followed) {
            //noop
        }

        @Override
        public void onTopicUnfollowed(String sectionTag, String unfollowed, int totalRemoved, int followedTopicsCount) {
            FollowedTopicsView followedTopicsView = ref.get();
            // The shared topics content list is cleared before the null check, so this happens
            // even when the view is gone.
            ActivityNavigation.topicsContentList = new ArrayList<>();
            if (followedTopicsView == null) {
                return;
            }

            // The sync call depends on the config flag, but the snack bar is shown either way,
            // with totalRemoved passed as its position.
            if (ApplicationConfiguration.getAppConfig().getGupSyncEnabled()){
                gupBucketSyncApiService.unfollowTopic(sectionTag);
            }
            followedTopicsView.showSnackBar(sectionTag, unfollowed, totalRemoved, followedTopicsCount);
        }
    }

    /**
     * Reacts only to removals, so an emptied list shows the empty view; inserts do not update it.
     */
    private class DataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmpty();
        }
    }
}
