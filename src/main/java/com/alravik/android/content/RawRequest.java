/*
 * Fetches a URL with GET as raw bytes through the shared Volley queue, with cache reading, writing
 * and staleness set by a CachePolicy. The constructor turns the policy into request flags. submit
 * adds a retry policy and queues the request, and parseNetworkResponse stamps its own lifetime on
 * the cache entry.
 */
package com.alravik.android.content;

import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

public class RawRequest extends Request<byte[]> {
	private String url;
	private ContentRetriever.CachePolicy cachePolicy;
	private long cacheLifetime;
	private ContentRetrievalListener<byte[]> listener;

	/**
	 * With a null listener no error listener is built and deliverResponse skips delivery, so the
	 * request can run without anyone being told the result.
	 */
	public RawRequest(String url, ContentRetriever.CachePolicy caching, long cacheLifetime, final ContentRetrievalListener<byte[]> listener) {
		super(
			Method.GET,
			url,
			(listener == null) ? null : new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					listener.onError(ContentRetriever.convertVolleyError(error));
				}
			});

		this.url = url;
		this.cachePolicy = caching;
		// Caching is turned off only when the policy neither reads nor writes, so a write-only
		// policy still stores responses.
		if ((!caching.readCache()) && (!caching.writeCache()))
			setShouldCache(false);

		setShouldReadCache(caching.readCache());

		setStrictFreshnessRequired(!caching.staleRead());
		this.listener = listener;
		this.cacheLifetime = cacheLifetime;
	}

	public void submit() {
		setRetryPolicy(ContentRetriever.createRetryPolicyInstance());
		ContentRetriever.getRequestQueue().add(this);
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
		if (entry != null) {
			// The server's expiry is replaced. With a lifetime of 300000 ms, the entry needs a
			// refresh five minutes after parsing, and with ttl at Long.MAX_VALUE it never
			// hard-expires. When header parsing yields no entry, nothing is cached.
			entry.softTtl = System.currentTimeMillis() + cacheLifetime;
			entry.ttl = Long.MAX_VALUE;
		}
		return Response.success(response.data, entry);
	}

	@Override
	protected void deliverResponse(byte[] response) {
		if (listener != null)
			listener.onResponse(response);
	}
}
