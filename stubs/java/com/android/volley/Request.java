// Stand-in for Volley's Request (com.android.volley) with the maker's patch, written for this app from the calls its requests and the served Volley 1.2.1 classes make.
package com.android.volley;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * One HTTP request of a {@link RequestQueue}: its method and URL, whether its answer goes to the cache
 * and, from the maker's patch, whether the cache is read for it at all ({@link #setShouldReadCache}),
 * whether a stale cache entry may answer it ({@link #setStrictFreshnessRequired}) and whether
 * redirects are followed ({@link #setFollowRedirects}). Subclasses parse the network answer and hand
 * the result on.
 */
public abstract class Request<T> implements Comparable<Request<T>> {

    /** The method numbers of Volley's API (compiled into the callers): the ones this app sends. */
    public interface Method {
        int GET = 0;
        int POST = 1;
        int HEAD = 4;
    }

    /** Queue order: a higher priority leaves the queue first. */
    public enum Priority {
        LOW,
        NORMAL,
        IMMEDIATE
    }

    /** Hears what became of the network answer (WaitingRequestManager, for requests waiting on the same key). */
    interface NetworkRequestCompleteListener {
        void onResponseReceived(Request<?> request, Response<?> response);

        void onNoUsableResponseReceived(Request<?> request);
    }

    private static final String FORM_CHARSET = "UTF-8";

    private final int method;
    private final String url;
    /** Guards the fields that the queue's threads and the caller's thread share. */
    private final Object lock = new Object();
    private Response.ErrorListener errorListener;
    private boolean canceled;
    private boolean delivered;
    private NetworkRequestCompleteListener completeListener;

    private RequestQueue queue;
    private int sequence;
    private RetryPolicy retryPolicy = new DefaultRetryPolicy();
    private Cache.Entry cacheEntry;
    private boolean writesCache = true;
    private boolean readsCache = true;
    private boolean strictFreshness;
    private boolean followsRedirects = true;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** The key of the request's answer in the cache: the URL for a GET, the method and URL otherwise. */
    public String getCacheKey() {
        return method == Method.GET ? url : method + "-" + url;
    }

    /** No request of this app is tagged, so a queue's cancelAll(tag) matches none of them. */
    public Object getTag() {
        return null;
    }

    /** The tag that the network thread gives its traffic statistics while this request runs: from the URL's host. */
    public int getTrafficStatsTag() {
        String host = url == null || url.isEmpty() ? null : Uri.parse(url).getHost();
        return host == null ? 0 : host.hashCode();
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    /** The timeout of the current attempt, from the retry policy. */
    public final int getTimeoutMs() {
        return retryPolicy.getCurrentTimeout();
    }

    /** Notes a step of the request's way through the queue (logged when Volley's debug log is on). */
    public void addMarker(String marker) {
        if (VolleyLog.DEBUG) {
            VolleyLog.d("%s: %s", marker, url);
        }
    }

    /** The request is done: the queue forgets it. */
    void finish(String reason) {
        if (queue != null) {
            queue.finish(this);
        }
        addMarker("finished, " + reason);
    }

    void sendEvent(int event) {
        if (queue != null) {
            queue.sendRequestEvent(this, event);
        }
    }

    public Request<?> setRequestQueue(RequestQueue queue) {
        this.queue = queue;
        return this;
    }

    public final Request<?> setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    /** The cache entry that the network request may revalidate (and a "Not Modified" answer is completed from). */
    public Request<?> setCacheEntry(Cache.Entry entry) {
        cacheEntry = entry;
        return this;
    }

    public Cache.Entry getCacheEntry() {
        return cacheEntry;
    }

    /** Stops the request: no answer or error is delivered any more. */
    public void cancel() {
        synchronized (lock) {
            canceled = true;
            errorListener = null;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    /** Extra request headers: none unless a subclass gives some. */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /** Form fields sent as the body of a POST: none unless a subclass gives some. */
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + FORM_CHARSET;
    }

    /** The body: the form fields of {@link #getParams()} URL-encoded, or none. */
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> fields = getParams();
        if (fields == null || fields.isEmpty()) {
            return null;
        }
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (field.getKey() == null || field.getValue() == null) {
                    throw new IllegalArgumentException("Form field with a null name or value: " + field.getKey() + " of " + url);
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(field.getKey(), FORM_CHARSET))
                        .append('=')
                        .append(URLEncoder.encode(field.getValue(), FORM_CHARSET));
            }
            return form.toString().getBytes(FORM_CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(FORM_CHARSET + " is not supported", e);
        }
    }

    /** The older name of the body's content type (the served HttpClientStack asks for it). */
    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    /** The older name of the body (the served HttpClientStack asks for it). */
    public byte[] getPostBody() throws AuthFailureError {
        return getBody();
    }

    /** Whether the network answer is stored in the cache. */
    public final Request<?> setShouldCache(boolean shouldCache) {
        writesCache = shouldCache;
        return this;
    }

    public final boolean shouldCache() {
        return writesCache;
    }

    /** The maker's patch: false sends the request to the network without looking into the cache. */
    public final Request<?> setShouldReadCache(boolean shouldReadCache) {
        readsCache = shouldReadCache;
        return this;
    }

    public final boolean shouldReadCache() {
        return readsCache;
    }

    /**
     * The maker's patch: true keeps a cache entry that needs refreshing from answering the request;
     * the request waits for the network (which may revalidate the entry).
     */
    public final Request<?> setStrictFreshnessRequired(boolean strictFreshnessRequired) {
        strictFreshness = strictFreshnessRequired;
        return this;
    }

    public final boolean isStrictFreshnessRequired() {
        return strictFreshness;
    }

    /** The maker's patch: false makes the network answer a redirect with the redirect itself. */
    public final Request<?> setFollowRedirects(boolean followRedirects) {
        followsRedirects = followRedirects;
        return this;
    }

    public final boolean getFollowRedirects() {
        return followsRedirects;
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    /** Marks that a response was delivered (a later "Not Modified" answer then has nothing new to deliver). */
    public void markDelivered() {
        synchronized (lock) {
            delivered = true;
        }
    }

    public boolean hasHadResponseDelivered() {
        synchronized (lock) {
            return delivered;
        }
    }

    /** Turns the network (or cache) answer into a result, or an error; runs on a queue thread. */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /** A chance to make a network error more specific: as it is here. */
    protected VolleyError parseNetworkError(VolleyError error) {
        return error;
    }

    /** Hands the parsed result on; runs on the delivery's thread. */
    protected abstract void deliverResponse(T response);

    /** Hands an error to the error listener, unless the request was canceled. */
    public void deliverError(VolleyError error) {
        Response.ErrorListener listener;
        synchronized (lock) {
            listener = errorListener;
        }
        if (listener != null) {
            listener.onErrorResponse(error);
        }
    }

    void setNetworkRequestCompleteListener(NetworkRequestCompleteListener listener) {
        synchronized (lock) {
            completeListener = listener;
        }
    }

    void notifyListenerResponseReceived(Response<?> response) {
        NetworkRequestCompleteListener listener;
        synchronized (lock) {
            listener = completeListener;
        }
        if (listener != null) {
            listener.onResponseReceived(this, response);
        }
    }

    void notifyListenerResponseNotUsable() {
        NetworkRequestCompleteListener listener;
        synchronized (lock) {
            listener = completeListener;
        }
        if (listener != null) {
            listener.onNoUsableResponseReceived(this);
        }
    }

    /** Higher priority first; within a priority, the order in which the requests were added. */
    @Override
    public int compareTo(Request<T> other) {
        int byPriority = other.getPriority().compareTo(getPriority());
        return byPriority != 0 ? byPriority : Integer.compare(sequence, other.sequence);
    }
}
