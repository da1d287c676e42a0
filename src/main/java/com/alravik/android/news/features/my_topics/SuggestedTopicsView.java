/*
 * Custom FrameLayout that shows suggested and trending topics in a RecyclerView through
 * SuggestedTopicsAdapter. On construction it reads four boolean flags from its XML attributes,
 * inflates the topics layout, fills the list from the app's suggested-topics configuration and, if
 * trending content is enabled, starts one uncached content request per topic. Each request's
 * listener holds the view weakly and, when content arrives, hands the first item to the adapter
 * under that topic's id. showFeaturedTopics takes the same path with topics from a featured
 * configuration.
 */
package com.alravik.android.news.features.my_topics;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.configuration.entities.SuggestedTopic;
import com.alravik.android.configuration.impl.FeaturedTopicsConfig;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.TopicsUtilsKt;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SuggestedTopicsView extends FrameLayout {

    private RecyclerView recyclerView;
    private boolean trendingTopicContentEnabled;
    private boolean headersEnabled;
    private boolean topicClickEnabled;
    private boolean topDividerEnabled;
    /**
     * Read from configuration in init before the first setData call, and passed to every adapter
     * built afterwards.
     */
    private String suggestedTopicsTitle;

    public SuggestedTopicsView(Context context) {
        this(context, null);
    }

    public SuggestedTopicsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuggestedTopicsView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors end here, so init runs exactly once per instance whichever one is
     * used.
     */
    public SuggestedTopicsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SuggestedTopicsView);
        // Styleable values are read by index into the four flags; only the top divider defaults to
        // false when the attribute is absent.
        topicClickEnabled = typedArray.getBoolean(2, true);
        trendingTopicContentEnabled = typedArray.getBoolean(3, true);
        headersEnabled = typedArray.getBoolean(0, true);
        topDividerEnabled = typedArray.getBoolean(1, false);
        // Recycled right away because every needed value has already been copied into fields.
        typedArray.recycle();

        inflate(this.getContext(), R.layout.topics_view, this);
        recyclerView = this.findViewById(R.id.topics_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(this.getContext().getApplicationContext());
        suggestedTopicsTitle = appConfig.getSuggestedTopicsConfig().getSuggestedTopicsTitle();
        List<SuggestedTopic> suggestedTopics = appConfig.getSuggestedTopicsConfig().getSuggestedTopics();
        List<SuggestedTopic> trendingTopics = appConfig.getSuggestedTopicsConfig().getTrendingTopics();
        // The adapter is set before any content request starts, so updateTrendingTopicContent has
        // an adapter to write into.
        setData(suggestedTopics, trendingTopics);
        if (trendingTopicContentEnabled) {
            // Both lists are requested, so suggested topics also get a content preview, not only
            // trending ones.
            requestTrendingContent(trendingTopics);
            requestTrendingContent(suggestedTopics);
        }
    }

    public void setData(List<SuggestedTopic> suggestedTopics, List<SuggestedTopic> trendingTopics) {
        // Flags are read at call time, so the changes made in showFeaturedTopics apply to the
        // adapter built here; each call replaces the adapter and with it any follow listener set
        // on the previous one.
        SuggestedTopicsAdapter adapter = new SuggestedTopicsAdapter(suggestedTopics, trendingTopics, topicClickEnabled, headersEnabled, topDividerEnabled, false, suggestedTopicsTitle);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Relies on an adapter being set, which init does before this can be called.
     */
    public void updateData() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Attaches the listener to the current adapter only, then redraws every row so the follow
     * controls pick it up.
     */
    public void setOnTopicFollowStateChangeListener(ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener) {
        ((SuggestedTopicsAdapter) recyclerView.getAdapter()).setOnTopicFollowListener(onTopicFollowListener);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void updateTrendingTopicContent(Content content, String topicId) {
        // Checked because responses arrive asynchronously and the adapter may not be set at that
        // point.
        if (recyclerView.getAdapter() != null) {
            ((SuggestedTopicsAdapter) recyclerView.getAdapter()).updateTrendingContent(content, topicId);
        }
    }

    /**
     * Starts one UNCACHED request per topic, each tagged with its topic's id so a response reaches
     * the right row whatever order responses come back in; an empty list starts nothing.
     */
    private void requestTrendingContent(List<SuggestedTopic> trendingTopics) {
        List<Content.ContentType> types = new ArrayList<>();
        types.add(Content.ContentType.TEXT);
        for (SuggestedTopic trendingTopic : trendingTopics) {
            TopicsUtilsKt.loadSuggestedTopicContent(this.getContext(), trendingTopic, ContentRetriever.CachePolicy.UNCACHED,
                    new TrendingContentRetrievalListener(this, trendingTopic.getId()));
        }
    }

    public void showFeaturedTopics(FeaturedTopicsConfig featuredTopicsConfig) {
        // Featured mode turns headers off and the top divider on before building the adapter;
        // these flags stay changed for any later setData call.
        headersEnabled = false;
        topDividerEnabled = true;
        List<SuggestedTopic> suggestedTopics = featuredTopicsConfig.getAllFeaturedTopics();
        List<SuggestedTopic> trendingTopics = featuredTopicsConfig.getFeaturedTrendingTopics();
        setData(suggestedTopics, trendingTopics);
        if (trendingTopicContentEnabled) {
            requestTrendingContent(trendingTopics);
            requestTrendingContent(suggestedTopics);
        }
    }

    /**
     * Static and holding the view weakly, so a pending request does not keep a detached view
     * alive.
     */
    private static class TrendingContentRetrievalListener implements ContentRetrievalListener<Content[]> {
        private WeakReference<SuggestedTopicsView> ref;
        private String topicId;

        public TrendingContentRetrievalListener(SuggestedTopicsView view, String topicId) {
            this.ref = new WeakReference<>(view);
            this.topicId = topicId;
        }

        @Override
        public void onResponse(Content[] contents) {
            SuggestedTopicsView view = ref.get();
            if (view != null) {
                // Only the first item is shown; an empty response leaves the row as it was.
                if (contents.length > 0) {
                    view.updateTrendingTopicContent(contents[0], topicId);
                }
            }
        }

        /**
         * Errors are ignored, leaving that topic's row without trending content.
         */
        @Override
        public void onError(Exception error) {
        }
    }
}
