// Stand-in for Volley's NetworkUtility (com.android.volley.toolbox) with the maker's patch, written for this app from the calls the served Volley 1.2.1 BasicNetwork and BasicAsyncNetwork make.
package com.android.volley.toolbox;

import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.ClientError;
import com.android.volley.Header;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.List;

/**
 * What BasicNetwork leaves to a helper: reading a body, completing a "Not Modified" answer from the
 * request's cache entry (marked cached, the maker's patch), and deciding whether a failed attempt is
 * tried again. Retried are a timeout and an answer whose body never arrived; any other failure ends
 * the request with its error.
 */
final class NetworkUtility {
    /** Requests slower than this are logged even without Volley's debug log. */
    private static final long SLOW_MS = 3000;
    private static final int READ_BUFFER = 4096;

    private NetworkUtility() {
    }

    /** Why an attempt is tried again, and the error that the retry policy counts. */
    static final class RetryInfo {
        final String reason;
        final VolleyError error;

        RetryInfo(String reason, VolleyError error) {
            this.reason = reason;
            this.error = error;
        }
    }

    static void logSlowRequests(long elapsedMs, Request<?> request, byte[] body, int statusCode) {
        if (VolleyLog.DEBUG || elapsedMs > SLOW_MS) {
            VolleyLog.d("%d ms for %s (status %d, %s bytes, attempt %d)", elapsedMs, request.getUrl(), statusCode,
                    body == null ? "no" : String.valueOf(body.length), request.getRetryPolicy().getCurrentRetryCount() + 1);
        }
    }

    /** A "Not Modified" answer: the request's cache entry with the new headers, or, without an entry, just the headers. */
    static NetworkResponse getNotModifiedNetworkResponse(Request<?> request, long elapsedMs, List<Header> headers) {
        Cache.Entry entry = request.getCacheEntry();
        if (entry == null) {
            return new NetworkResponse(HttpURLConnection.HTTP_NOT_MODIFIED, null, true, elapsedMs, headers);
        }
        return NetworkResponse.fromCache(entry, headers);
    }

    /** Reads the stream to its end (and closes it); {@code length} is the expected size, or -1. */
    static byte[] inputStreamToBytes(InputStream in, int length, ByteArrayPool pool) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(length > 0 ? length : READ_BUFFER);
        byte[] buffer = pool.getBuf(READ_BUFFER);
        try {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            pool.returnBuf(buffer);
            try {
                in.close();
            } catch (IOException e) {
                VolleyLog.v("Closing a response body failed: %s", e);
            }
        }
    }

    /** Asks the request's retry policy for another attempt; when it allows none, it throws the error that ends the request. */
    static void attemptRetryOnException(Request<?> request, RetryInfo retry) throws VolleyError {
        request.addMarker("attempt with timeout " + request.getTimeoutMs() + " ms failed: " + retry.reason);
        request.getRetryPolicy().retry(retry.error);
    }

    /**
     * Decides on a failed attempt: returns what to retry with, or throws the request's error. An
     * answer outside 2xx arrives here too (BasicNetwork turns it into an IOException), with its body.
     */
    static RetryInfo shouldRetryException(Request<?> request, IOException failure, long startMs,
            HttpResponse httpResponse, byte[] body) throws VolleyError {
        if (failure instanceof SocketTimeoutException) {
            return new RetryInfo("a timeout", new TimeoutError());
        }
        if (failure instanceof MalformedURLException) {
            throw new RuntimeException("Not a URL: " + request.getUrl(), failure);
        }
        if (httpResponse == null) {
            throw new NoConnectionError(failure);
        }
        if (body == null) {
            return new RetryInfo("an answer without its body", new NetworkError(failure));
        }
        int status = httpResponse.getStatusCode();
        VolleyLog.e("Status %d for %s", status, request.getUrl());
        NetworkResponse answer = new NetworkResponse(status, body, false,
                SystemClock.elapsedRealtime() - startMs, httpResponse.getHeaders());
        if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
            throw new AuthFailureError(answer);
        }
        if (status >= 400 && status < 500) {
            throw new ClientError(answer);
        }
        throw new ServerError(answer);
    }
}
