/*
 * Fetches a JSON object with GET through the shared Volley queue and delivers it as a map of keys
 * to values, optionally saving the raw bytes to a local file. Reading from and writing to Volley's
 * cache are both turned off. getContent is the offline side: it reads the saved file when present
 * and otherwise falls back to a bundled raw resource. A successful fetch with a localCopy path
 * therefore changes what later getContent calls on that path return.
 */
package com.alravik.android.content;

import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.core_networking.ContentRetrievalListener;
import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class UntypedRequest extends Request<Map<String, Object>> {
	private String url;
	private String localCopy;
	private ContentRetrievalListener<Map<String, Object>> listener;

	/**
	 * localCopy is a file path or null. With a null listener, no error listener is built and
	 * results are dropped.
	 */
	public UntypedRequest(String url, String localCopy, final ContentRetrievalListener<Map<String, Object>> listener) {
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
		this.localCopy = localCopy;
		this.listener = listener;
		setShouldCache(false);
		setShouldReadCache(false);
	}

	public UntypedRequest(String url, ContentRetrievalListener<Map<String, Object>> listener) {
		this(url, null, listener);
	}

	public void submit() {
	    setRetryPolicy(ContentRetriever.createRetryPolicyInstance());
		ContentRetriever.getRequestQueue().add(this);
	}

	@Override
	protected Response<Map<String, Object>> parseNetworkResponse(NetworkResponse response) {
		ObjectMapper objectMapper = Parser.getObjectMapper();
		try {
			// The TypeReference requires the top-level JSON to be an object; an array or a scalar
			// fails with a mapping error and becomes a ParseError.
			final Map<String, Object> parsedResponse = objectMapper
				.readValue(
					response.data,
					new TypeReference<Map<String, Object>>() {});

			Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
			if (entry != null) {
				// Both expiries are set to Long.MAX_VALUE, so an entry built here never expires
				// and never needs a refresh.
				entry.softTtl = Long.MAX_VALUE;
				entry.ttl = Long.MAX_VALUE;
			}
			Response<Map<String, Object>> result = Response.success(parsedResponse, entry);
			// The file is written only after parsing succeeds, so a malformed body never replaces
			// a good local copy. If writing fails, the failure is printed and the parsed result is
			// still returned.
			if (localCopy != null) {
				try {
					File localCopyFile = new File(localCopy);
					// Opening the stream truncates any earlier copy at that path; the finally
					// closes it even when the write throws.
					FileOutputStream fos = new FileOutputStream(localCopyFile);
					try {
						fos.write(response.data,  0, response.data.length);
					} finally {
						fos.close();
					}
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
			return result;
		} catch (JsonParseException jpe) {
			jpe.printStackTrace();
			return Response.error(new ParseError(jpe));
		} catch (JsonMappingException jme) {
			jme.printStackTrace();
			return Response.error(new ParseError(jme));
		} catch (IOException ioe) {
			return Response.error(new ParseError(ioe));
		}
	}

	@Override
	protected void deliverResponse(Map<String, Object> response) {
		if (listener != null)
			listener.onResponse(response);
	}

	/**
	 * A null filename goes straight to the resource. The result is null only when neither the file
	 * nor the resource can be read as a JSON object.
	 */
	public static Map<String, Object> getContent(Context context, String filename, int defaultResourceId) {
		Map<String, Object> result = null;
		if (filename != null) {
			// First, try the local data
			File localCopy = new File(filename);
			if (localCopy.exists() && localCopy.canRead()) {
				try {
					result = Parser.getObjectMapper().readValue(
						localCopy,
						new TypeReference<Map<String, Object>>() {});
				} catch (IOException ioe) {
					// A file that fails to parse is deleted, so later calls use the resource until
					// a new copy is saved.
					localCopy.delete();
					ioe.printStackTrace();
				}
			}
		}

		if (result == null) {
			// See if we got anything from that
			try {
				// Nope; Grab from resource Raw
				result = Parser.getObjectMapper().readValue(
					context.getResources().openRawResource(defaultResourceId),
					new TypeReference<Map<String, Object>>() {});
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}

		return result;
	}
}
