/*
 * Loads the articles for the user's followed topics into a topics pager fragment and handles
 * pull-to-refresh. setView must be called first: it stores the fragment and its context and reads
 * the followed-topic list from preferences. updateTopics and loadTopics later reread that list
 * and, on the featured-topics page, narrow it to topics in the featured or featured-trending
 * configuration. loadTopics cancels any request still in flight before starting a new one, and
 * that request's listener pushes the content into the view or shows an error.
 */
package com.alravik.android.news.features.my_topics;

import android.content.Context;
import android.os.Parcelable;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alravik.android.configuration.entities.SuggestedTopic;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.news.FollowedTopic;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.features.base.utils.TopicsUtilsKt;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.utils.ErrorMessageUtility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyTopicsPresenter implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Followed topics as last read from preferences, possibly narrowed by filterFeaturedTopics;
     * loadTopics sends this list to the content request.
     */
    public List<FollowedTopic> followedTopics;
    private MyTopicsPagerFragment view;
    private CancelableRequest contentRequest;
    private Context context;

    /**
     * Passing null clears the view reference, which cancelRequest, onRefresh and the listener
     * check before touching the fragment; context and followedTopics keep their previous values in
     * that case.
     */
    public void setView(MyTopicsPagerFragment view) {
        this.view = view;
        if (view != null) {
            context = view.getContext();
            followedTopics = PreferencesManager.getFollowedTopicsList(context);

            if (view.isFeaturedTopicsPage()) {
                filterFeaturedTopics();
            }
        }
    }

    /**
     * Keeps, in their original order, the followed topics whose id matches a featured topic or,
     * failing that, a featured trending topic. Example: followed ids a, b, c with featured [b] and
     * trending [c] give [b, c]. The contains check stops a topic found in both lists from being
     * added twice.
     */
    private void filterFeaturedTopics() {
        List<FollowedTopic> filteredList = new ArrayList<>();
        List<SuggestedTopic> featuredTopics = view.featuredTopicsConfig.getAllFeaturedTopics();
        List<SuggestedTopic> featuredTrending = view.featuredTopicsConfig.getFeaturedTrendingTopics();
        for (FollowedTopic followedTopic : followedTopics) {
            for (SuggestedTopic topic : featuredTopics) {
                if (followedTopic.getId().equals(topic.getId())) {
                    filteredList.add(followedTopic);
                    break;
                }
            }
            if (!filteredList.contains(followedTopic)) {
                for (SuggestedTopic topic : featuredTrending) {
                    if (followedTopic.getId().equals(topic.getId())) {
                        filteredList.add(followedTopic);
                        break;
                    }
                }
            }
        }
        followedTopics = filteredList;
    }

    /**
     * Rereads preferences on every call so follow changes made elsewhere show up; an empty result
     * shows the empty view and starts no request. Needs an earlier setView with a non-null view,
     * since view and context are used without checks.
     */
    public void updateTopics(boolean keepScrollPosition, boolean forceRefresh) {
        followedTopics = PreferencesManager.getFollowedTopicsList(context);

        if (view.isFeaturedTopicsPage()) {
            filterFeaturedTopics();
        }

        if (followedTopics.isEmpty()) {
            view.showEmptyView();
        } else {
            loadTopics(keepScrollPosition, forceRefresh);
        }
    }

    private void loadTopics(boolean keepScrollPosition, boolean forceRefresh) {
        view.showProgressBar();
        // forceRefresh selects REFRESH; otherwise PREFER_FRESH is passed to the retriever.
        ContentRetriever.CachePolicy cachePolicy = forceRefresh ? ContentRetriever.CachePolicy.REFRESH : ContentRetriever.CachePolicy.PREFER_FRESH;
        // Applies the same featured filtering to the current list; running it on a list that is
        // already filtered leaves the list unchanged.
        if (view.isFeaturedTopicsPage()) {
            List<FollowedTopic> filteredList = new ArrayList<>();
            List<SuggestedTopic> featuredTopics = view.featuredTopicsConfig.getAllFeaturedTopics();
            List<SuggestedTopic> featuredTrending = view.featuredTopicsConfig.getFeaturedTrendingTopics();
            for (FollowedTopic followedTopic : followedTopics) {
                for (SuggestedTopic topic : featuredTopics) {
                    if (followedTopic.getId().equals(topic.getId())) {
                        filteredList.add(followedTopic);
                        break;
                    }
                }
                if (!filteredList.contains(followedTopic)) {
                    for (SuggestedTopic topic : featuredTrending) {
                        if (followedTopic.getId().equals(topic.getId())) {
                            filteredList.add(followedTopic);
                            break;
                        }
                    }
                }
            }
            followedTopics = filteredList;
        }
        // Cancelling the previous request keeps an older response from arriving after a newer
        // request has started.
        if (contentRequest != null) {
            contentRequest.cancel();
        }
        contentRequest = TopicsUtilsKt.loadTopicsContent(context, followedTopics, cachePolicy,
                new TopicsContentRetrievalListener(this, keepScrollPosition));
    }

    /**
     * Stops the refresh spinner as well as the pending request, so the spinner does not keep
     * running once no response is expected.
     */
    public void cancelRequest() {
        if (view != null) {
            view.swipeRefreshLayout.setRefreshing(false);
        }
        if (contentRequest != null) {
            contentRequest.cancel();
        }
    }

    @Override
    public void onRefresh() {
        // Ignored when no view is attached, since loadTopics and the handler both need the
        // fragment.
        if (view == null) {
            return;
        }

        // Pull-to-refresh always bypasses the cache policy choice with REFRESH and does not keep
        // the scroll position.
        loadTopics(false, true);
        // Posted to the view's handler to run later on its message queue; view is checked again
        // because setView(null) may run before the runnable does.
        view.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.hideNewStoriesButton();
                }
            }
        });
    }

    /**
     * Delivers the outcome of one content request to the fragment, optionally restoring the scroll
     * position held before the load.
     */
    private class TopicsContentRetrievalListener implements ContentRetrievalListener<Content[]> {
        private WeakReference<MyTopicsPresenter> ref;
        private boolean keepScrollPosition;
        private Parcelable scrollState;

        public TopicsContentRetrievalListener(MyTopicsPresenter presenter, boolean keepScrollPosition) {
            this.ref = new WeakReference<>(presenter);
            this.keepScrollPosition = keepScrollPosition;
            // Scroll state is captured when the request starts, before new content replaces the
            // list, so it can be put back afterwards.
            if (keepScrollPosition) {
                scrollState = view.saveScrollState();
            }
        }

        @Override
        public void onResponse(Content[] contents) {
            if (view != null) {
                List<Content> contentList = Arrays.asList(contents);
                view.setTopicsContent(contentList);
                view.setTopicsData();
                // Scroll position is restored only when content came back and the caller asked to
                // keep it.
                if (!contentList.isEmpty() && keepScrollPosition) {
                    view.restoreScrollState(scrollState);
                }
            }
        }

        @Override
        public void onError(Exception error) {
            if (view == null) {
                return;
            }

            // The message shown is built by ErrorMessageUtility from the exception.
            view.showErrorView(ErrorMessageUtility.getErrorMessageWithException(context, error), true);
        }
    }
}
