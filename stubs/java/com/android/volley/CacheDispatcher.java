// Stand-in for Volley's CacheDispatcher (com.android.volley) with the maker's patch, written for this app from the calls the served Volley 1.2.1 RequestQueue and WaitingRequestManager make.
package com.android.volley;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

/**
 * The queue's thread that answers requests from the cache and passes on to the network queue the
 * ones the cache cannot answer. The maker's rules: a request that does not read the cache
 * ({@link Request#shouldReadCache()}) goes straight to the network; an entry that needs refreshing
 * answers a request that requires strict freshness ({@link Request#isStrictFreshnessRequired()}) not
 * at all, the request waits for the network; an answer taken from the cache is marked
 * {@link NetworkResponse#cached}.
 */
public class CacheDispatcher extends Thread {
    private final BlockingQueue<Request<?>> cacheQueue;
    private final BlockingQueue<Request<?>> networkQueue;
    private final Cache cache;
    private final ResponseDelivery delivery;
    /** Keeps a second request for a key that is already on the network waiting for that answer. */
    private final WaitingRequestManager waiting;
    private volatile boolean quitting;

    public CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue,
            Cache cache, ResponseDelivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
        this.waiting = new WaitingRequestManager(this, networkQueue, delivery);
    }

    /** Stops the thread (requests still in the cache queue stay there). */
    public void quit() {
        quitting = true;
        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        cache.initialize();
        while (!quitting) {
            try {
                lookUp(cacheQueue.take());
            } catch (InterruptedException e) {
                // quit() ends the wait; any other interruption is passed over
            }
        }
    }

    /** Answers the request from the cache where the rules allow it, else hands it on to the network. */
    private void lookUp(Request<?> request) throws InterruptedException {
        request.sendEvent(RequestQueue.RequestEvent.REQUEST_CACHE_LOOKUP_STARTED);
        try {
            if (request.isCanceled()) {
                request.finish("canceled before the cache was asked");
            } else if (!request.shouldReadCache()) {
                request.addMarker("cache not read");
                networkQueue.put(request);
            } else {
                Cache.Entry entry = cache.get(request.getCacheKey());
                Response<?> answer = entry == null ? null : answerFrom(entry, request);
                if (answer == null) {
                    toNetwork(request);
                } else if (entry.refreshNeeded()) {
                    answerAndRefresh(request, answer);
                } else {
                    delivery.postResponse(request, answer);
                }
            }
        } finally {
            request.sendEvent(RequestQueue.RequestEvent.REQUEST_CACHE_LOOKUP_FINISHED);
        }
    }

    /**
     * The entry's answer to the request, or null when the network has to answer: the entry has
     * expired, or needs refreshing while the request requires strict freshness, or the request
     * cannot parse it (then it is dropped from the cache). The request keeps the entry, so its
     * network request may revalidate it (If-None-Match, If-Modified-Since).
     */
    private Response<?> answerFrom(Cache.Entry entry, Request<?> request) {
        request.setCacheEntry(entry);
        if (entry.isExpired() || (entry.refreshNeeded() && request.isStrictFreshnessRequired())) {
            request.addMarker("cache entry too old");
            return null;
        }
        Response<?> answer = request.parseNetworkResponse(NetworkResponse.fromCache(entry, null));
        if (!answer.isSuccess()) {
            request.addMarker("cache entry not parsed");
            cache.invalidate(request.getCacheKey(), true);
            request.setCacheEntry(null);
            return null;
        }
        request.addMarker("answered from the cache");
        return answer;
    }

    /**
     * A stale answer goes out at once, marked intermediate; the fresh one comes from the network, or
     * from the request for the same key that is there already.
     */
    private void answerAndRefresh(Request<?> request, Response<?> answer) {
        answer.intermediate = true;
        if (waiting.maybeAddToWaitingRequests(request)) {
            delivery.postResponse(request, answer);
            return;
        }
        delivery.postResponse(request, answer, () -> {
            try {
                networkQueue.put(request);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    /** To the network queue, unless a request for the same key is on the network already: then it waits for that answer. */
    private void toNetwork(Request<?> request) throws InterruptedException {
        if (!waiting.maybeAddToWaitingRequests(request)) {
            networkQueue.put(request);
        }
    }
}
