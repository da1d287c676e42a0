/*
 * Runs an HTTP request through Volley and turns the response body into an object of a chosen class
 * with the mapper from Parser. Volley calls parseNetworkResponse on its network thread. It then
 * calls deliverResponse with the parsed object, and failures reach the listener's onError through
 * the error listener built in the constructor.
 */
package com.alravik.android.content;

import com.alravik.android.core_networking.ContentRetrievalListener;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.alravik.android.exceptions.EmptyFeedException;
import com.alravik.android.exceptions.InvalidEntityException;

import java.io.IOException;

public class JacksonRequest<T> extends Request<T> {
	private ContentRetrievalListener<T> listener;
	private Class<? extends T> type;

	/**
	 * Volley errors are passed to the listener as they are, with no conversion. The anonymous
	 * error listener captures the listener argument.
	 */
	public JacksonRequest(int method, String url, Class<? extends T> responseType, final ContentRetrievalListener<T> listener) {
		super(
			method,
			url,
			new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					listener.onError(error);
				}
			});

		this.listener = listener;
		this.type = responseType;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		ObjectMapper objectMapper = Parser.getObjectMapper();
		try {
			T object = objectMapper.readValue(
				response.data,
				type);

			// A null result, as Jackson gives for a body that is only JSON null, is treated as an
			// empty feed and not as a success.
			if (object == null) {
				throw new EmptyFeedException(
				    new InvalidEntityException("Unrecoverable transform error " +
												"deserializing " + type.getSimpleName()));
			}

			// The cache entry is taken straight from the response headers, so Volley's caching of
			// this request follows the server's headers.
			return Response.success(
				object,
				HttpHeaderParser.parseCacheHeaders(response));
		} catch (JsonParseException jpe) {
			// Each Jackson failure is wrapped in a Volley ParseError, which Volley routes to the
			// error listener.
			return Response.error(new ParseError(jpe));
		} catch (JsonMappingException jme) {
			return Response.error(new ParseError(jme));
		} catch (IOException ioe) {
			return Response.error(new ParseError(ioe));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}

}
