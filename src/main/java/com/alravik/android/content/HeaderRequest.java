package com.alravik.android.content;

import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

/**
 * A header requester used to retrieve and return the headers of a response.
 */
public class HeaderRequest extends Request<Map<String,String>> {
    private ContentRetrievalListener<Map<String,String>> listener;

    private String url;

    public HeaderRequest(String url, ContentRetrievalListener<Map<String,String>> listener) {
        // Defaults to GET with redirects not followed.
        this(url, true, false, listener);
    }
    public HeaderRequest(String url, boolean useGet, boolean followRedirects, ContentRetrievalListener<Map<String,String>> listener) {
        // Requests only the response headers of a URL and hands them to a listener, using GET or
        // HEAD. Both reading and writing the cache are switched off, so every submit goes to the
        // network. parseNetworkResponse returns the header map together with cache metadata from
        // HttpHeaderParser, and deliverResponse passes it on. Errors reach onError after
        // ContentRetriever.convertVolleyError. submit attaches ContentRetriever's retry policy and
        // queues the request on ContentRetriever's queue.
        super((useGet) ? Request.Method.GET : Request.Method.HEAD, url, listener==null ? null : new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                listener.onError(ContentRetriever.convertVolleyError(error));
            }
        });

        this.url = url;

        // Ensure no caching is done from this call
        setShouldCache(false);
        setShouldReadCache(false);

        this.listener = listener;

        // The two-argument constructor passes false here.
        setFollowRedirects(followRedirects);
    }


    public void submit() {
        setRetryPolicy(ContentRetriever.createRetryPolicyInstance());
        ContentRetriever.getRequestQueue().add(this);
    }

    @Override
    protected Response<Map<String,String>> parseNetworkResponse(NetworkResponse response) {
        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
        // The body is ignored; the raw header map from the response is the whole result.
        return Response.success(response.headers, entry);
    }


    @Override
    protected void deliverResponse(Map<String,String> response) {
        if ( listener != null)
            listener.onResponse(response);
    }

}
