package com.alravik.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeoutException;

/**
 * Loads several feeds together and reports once: required feeds must all arrive, optional ones
 * are waited for at most the post-primary timeout after the required ones are in. When the full
 * timeout passes first, the load fails if a required feed is still missing and otherwise reports
 * what has arrived. Callbacks run on the main thread.
 */
public class MultiLoader {

    /** Told once per load: the response when the required feeds are in, or the first error. */
    public interface MultiLoaderListener {
        void onResponse(MultiLoader data);

        void onError(MultiLoader data, Exception e);
    }

    /**
     * One feed of a MultiLoader: it loads its data (or reads it from the cache in get) and passes
     * each response on to the loader it belongs to.
     */
    public abstract static class FeedRetriever<T> implements ContentRetrievalListener<T> {

        protected final Context appContext;
        protected T data;
        private MultiLoader loader;

        public FeedRetriever(Context context) {
            this.appContext = context.getApplicationContext();
        }

        public T getData() {
            return data;
        }

        /** Starts loading; the result comes through onResponse or onError. May return null. */
        public abstract CancelableRequest load(ContentRetriever.CachePolicy policy);

        /** Reads the feed from the cache, without a network request. */
        public abstract void get();

        /** An inactive feed is neither loaded nor waited for. */
        public abstract boolean isActive();

        @Override
        public void onResponse(T data) {
            this.data = data;
            if (loader != null) {
                loader.onFeedResponse(this);
            }
        }

        @Override
        public void onError(Exception e) {
            if (loader != null) {
                loader.onFeedError(this, e);
            }
        }
    }

    public static class Builder {

        protected Set<FeedRetriever> requiredFeeds = new HashSet<>();
        protected Set<FeedRetriever> optionalFeeds = new HashSet<>();
        protected int fullTimeout;
        protected int postPrimaryTimeout;

        public Builder withRequiredFeeds(Set<FeedRetriever> feeds) {
            requiredFeeds = feeds;
            return this;
        }

        public Builder withOptionalFeeds(Set<FeedRetriever> feeds) {
            optionalFeeds = feeds;
            return this;
        }

        /** Milliseconds the whole load may take; 0 for no limit. */
        public Builder withFullTimeout(int millis) {
            fullTimeout = millis;
            return this;
        }

        /** Milliseconds optional feeds are waited for once the required ones are in. */
        public Builder withPostPrimaryTimeout(int millis) {
            postPrimaryTimeout = millis;
            return this;
        }

        public MultiLoader build() {
            return new MultiLoader(this);
        }
    }

    private final Set<FeedRetriever> requiredFeeds;
    private final Set<FeedRetriever> optionalFeeds;
    private final int fullTimeout;
    private final int postPrimaryTimeout;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Set<FeedRetriever> pending = new HashSet<>();
    private final Map<FeedRetriever, Object> dataAtStart = new HashMap<>();
    private final Map<FeedRetriever, CancelableRequest> requests = new HashMap<>();
    private MultiLoaderListener listener;
    private boolean inProgress;
    private boolean complete;
    private boolean changed;
    private boolean postPrimaryStarted;

    private final Runnable fullTimeoutRunnable = () -> {
        if (!inProgress) {
            return;
        }
        for (FeedRetriever feed : pending) {
            if (MultiLoader.this.requiredFeeds.contains(feed)) {
                fail(new TimeoutException("Required feed did not load in time"));
                return;
            }
        }
        succeed();
    };

    private final Runnable postPrimaryTimeoutRunnable = () -> {
        if (inProgress) {
            succeed();
        }
    };

    public MultiLoader(Builder builder) {
        requiredFeeds = builder.requiredFeeds != null ? builder.requiredFeeds : new HashSet<>();
        optionalFeeds = builder.optionalFeeds != null ? builder.optionalFeeds : new HashSet<>();
        fullTimeout = builder.fullTimeout;
        postPrimaryTimeout = builder.postPrimaryTimeout;
        for (FeedRetriever feed : requiredFeeds) {
            feed.loader = this;
        }
        for (FeedRetriever feed : optionalFeeds) {
            feed.loader = this;
        }
    }

    /** Loads every active feed; a load already running is cancelled first. */
    public void load(ContentRetriever.CachePolicy policy, MultiLoaderListener listener) {
        cancel();
        this.listener = listener;
        complete = false;
        changed = false;
        postPrimaryStarted = false;
        inProgress = true;
        pending.clear();
        dataAtStart.clear();
        Set<FeedRetriever> active = new LinkedHashSet<>();
        for (FeedRetriever feed : allFeeds()) {
            if (feed.isActive()) {
                active.add(feed);
                dataAtStart.put(feed, feed.getData());
            }
        }
        pending.addAll(active);
        if (fullTimeout > 0) {
            handler.postDelayed(fullTimeoutRunnable, fullTimeout);
        }
        // A feed may answer at once from inside load(); a finished load starts no further feeds.
        for (FeedRetriever feed : active) {
            if (!inProgress) {
                break;
            }
            if (pending.contains(feed)) {
                CancelableRequest request = feed.load(policy);
                if (request != null && inProgress && pending.contains(feed)) {
                    requests.put(feed, request);
                }
            }
        }
        checkDone();
    }

    /** Loads one feed alone; the listener hears of that feed only. */
    public void loadSingleFeed(final FeedRetriever feed, ContentRetriever.CachePolicy policy,
            final MultiLoaderListener singleListener) {
        final MultiLoader owner = this;
        final MultiLoader previous = feed.loader;
        feed.loader = new MultiLoader(new Builder()) {
            @Override
            public void onFeedResponse(FeedRetriever responded) {
                responded.loader = previous;
                if (previous != null) {
                    previous.changed = true;
                    previous.onFeedResponse(responded);
                }
                singleListener.onResponse(owner);
            }

            @Override
            void onFeedError(FeedRetriever failed, Exception e) {
                failed.loader = previous;
                if (previous != null) {
                    previous.onFeedError(failed, e);
                }
                singleListener.onError(owner, e);
            }
        };
        feed.load(policy);
    }

    /** Reads every active feed from the cache. */
    public void get() {
        changed = false;
        for (FeedRetriever feed : allFeeds()) {
            if (feed.isActive()) {
                Object before = feed.getData();
                feed.get();
                if (!Objects.equals(before, feed.getData())) {
                    changed = true;
                }
            }
        }
    }

    public void cancel() {
        if (!inProgress) {
            return;
        }
        inProgress = false;
        handler.removeCallbacks(fullTimeoutRunnable);
        handler.removeCallbacks(postPrimaryTimeoutRunnable);
        for (CancelableRequest request : requests.values()) {
            request.cancel();
        }
        requests.clear();
        pending.clear();
        listener = null;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    /** Whether the last load finished with every required feed in. */
    public boolean isComplete() {
        return complete;
    }

    /** Whether every active required feed holds data, e.g. after {@link #get()}. */
    public boolean isSufficient() {
        for (FeedRetriever feed : requiredFeeds) {
            if (feed.isActive() && feed.getData() == null) {
                return false;
            }
        }
        return true;
    }

    /** Whether a feed's data differs from what it held before the last load or get. */
    public boolean isChanged() {
        return changed;
    }

    /** Called when a feed has answered; subclasses may hand its data on before the count. */
    public void onFeedResponse(FeedRetriever feedRetriever) {
        if (!inProgress || !pending.remove(feedRetriever)) {
            return;
        }
        requests.remove(feedRetriever);
        if (!Objects.equals(dataAtStart.get(feedRetriever), feedRetriever.getData())) {
            changed = true;
        }
        checkDone();
    }

    void onFeedError(FeedRetriever feedRetriever, Exception e) {
        if (!inProgress || !pending.remove(feedRetriever)) {
            return;
        }
        requests.remove(feedRetriever);
        if (requiredFeeds.contains(feedRetriever)) {
            fail(e);
        } else {
            checkDone();
        }
    }

    private void checkDone() {
        if (!inProgress) {
            return;
        }
        boolean requiredIn = true;
        for (FeedRetriever feed : pending) {
            if (requiredFeeds.contains(feed)) {
                requiredIn = false;
                break;
            }
        }
        if (!requiredIn) {
            return;
        }
        if (pending.isEmpty()) {
            succeed();
        } else if (!postPrimaryStarted) {
            postPrimaryStarted = true;
            handler.postDelayed(postPrimaryTimeoutRunnable, postPrimaryTimeout);
        }
    }

    private void succeed() {
        MultiLoaderListener current = listener;
        finish();
        complete = true;
        if (current != null) {
            current.onResponse(this);
        }
    }

    private void fail(Exception e) {
        MultiLoaderListener current = listener;
        finish();
        if (current != null) {
            current.onError(this, e);
        }
    }

    /** Optional feeds still loading keep their requests: their data is there for the next get. */
    private void finish() {
        inProgress = false;
        handler.removeCallbacks(fullTimeoutRunnable);
        handler.removeCallbacks(postPrimaryTimeoutRunnable);
        requests.clear();
        pending.clear();
        listener = null;
    }

    /** Required feeds first: optional ones may build on their data (editors' picks on the main feed). */
    private Set<FeedRetriever> allFeeds() {
        Set<FeedRetriever> all = new LinkedHashSet<>(requiredFeeds);
        all.addAll(optionalFeeds);
        return all;
    }
}
