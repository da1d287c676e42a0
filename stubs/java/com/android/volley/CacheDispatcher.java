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
        while (true) {
            try {
                answer(cacheQueue.take());
            } catch (InterruptedException e) {
                if (quitting) {
                    Thread.currentThread().interrupt();
                    return;
                }
                VolleyLog.e("The cache thread was interrupted without quitting; it goes on");
            }
        }
    }

    private void answer(Request<?> request) throws InterruptedException {
        request.addMarker("cache-queue-take");
        request.sendEvent(RequestQueue.RequestEvent.REQUEST_CACHE_LOOKUP_STARTED);
        try {
            if (request.isCanceled()) {
                request.finish("canceled before the cache lookup");
                return;
            }
            if (!request.shouldReadCache()) {
                request.addMarker("cache-not-read");
                networkQueue.put(request);
                return;
            }
            Cache.Entry entry = cache.get(request.getCacheKey());
            if (entry == null) {
                request.addMarker("cache-miss");
                toNetwork(request);
                return;
            }
            // From here on the network request may revalidate the entry (If-None-Match, If-Modified-Since).
            request.setCacheEntry(entry);
            if (entry.isExpired()) {
                request.addMarker("cache-hit-expired");
                toNetwork(request);
                return;
            }
            boolean stale = entry.refreshNeeded();
            if (stale && request.isStrictFreshnessRequired()) {
                request.addMarker("cache-hit-stale-held-back");
                toNetwork(request);
                return;
            }
            request.addMarker("cache-hit");
            Response<?> response = request.parseNetworkResponse(NetworkResponse.fromCache(entry, null));
            if (!response.isSuccess()) {
                request.addMarker("cache-hit-unparsable");
                cache.invalidate(request.getCacheKey(), true);
                request.setCacheEntry(null);
                toNetwork(request);
                return;
            }
            if (!stale) {
                delivery.postResponse(request, response);
                return;
            }
            // Stale, but good enough for now: delivered at once, then refreshed from the network
            // (or from the answer of the request for the same key that is already there).
            request.addMarker("cache-hit-refresh-needed");
            response.intermediate = true;
            if (waiting.maybeAddToWaitingRequests(request)) {
                delivery.postResponse(request, response);
            } else {
                delivery.postResponse(request, response, () -> {
                    try {
                        networkQueue.put(request);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                });
            }
        } finally {
            request.sendEvent(RequestQueue.RequestEvent.REQUEST_CACHE_LOOKUP_FINISHED);
        }
    }

    /** To the network queue, unless a request for the same key is on the network already: then it waits for that answer. */
    private void toNetwork(Request<?> request) throws InterruptedException {
        if (!waiting.maybeAddToWaitingRequests(request)) {
            networkQueue.put(request);
        }
    }
}
