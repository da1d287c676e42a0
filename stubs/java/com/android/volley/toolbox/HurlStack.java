// Stand-in for Volley's HurlStack (com.android.volley.toolbox) with the maker's patch, written for this app from the calls it and the served Volley 1.2.1 classes make.
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The network of the app's Volley queues (ContentRetriever's and ImageRetriever's): one
 * {@link HttpURLConnection} per request, without the platform's HTTP cache, with the request's
 * timeout for connecting and for reading; the body is read whole before the connection is let go.
 * The maker's patch: redirects are followed only if the request says so
 * ({@link Request#getFollowRedirects()}); otherwise the redirect is the answer.
 */
public class HurlStack extends BaseHttpStack {

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(request.getTimeoutMs());
            connection.setReadTimeout(request.getTimeoutMs());
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(request.getFollowRedirects());
            connection.setRequestMethod(verb(request.getMethod()));

            byte[] body = request.getMethod() == Request.Method.POST ? request.getBody() : null;
            // the cache's revalidation headers (additionalHeaders) win over the request's own
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            headers.putAll(request.getHeaders());
            headers.putAll(additionalHeaders);
            if (body != null) {
                headers.putIfAbsent("Content-Type", request.getBodyContentType());
            }
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }

            int status = connection.getResponseCode();
            if (status == -1) {
                throw new IOException("No HTTP status line from " + request.getUrl());
            }
            // an error status's body comes from the error stream
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            List<Header> answerHeaders = headersOf(connection);
            return in == null ? new HttpResponse(status, answerHeaders) : new HttpResponse(status, answerHeaders, readAll(in));
        } finally {
            connection.disconnect();
        }
    }

    private static String verb(int method) {
        switch (method) {
            case Request.Method.GET:
                return "GET";
            case Request.Method.POST:
                return "POST";
            case Request.Method.HEAD:
                return "HEAD";
            default:
                throw new IllegalStateException("No request of this app sends method number " + method);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream body = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = body.read(chunk)) != -1; ) {
                out.write(chunk, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The answer's headers in order; the status line (the entry without a name) is left out. */
    private static List<Header> headersOf(HttpURLConnection connection) {
        List<Header> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() == null) {
                continue;
            }
            for (String value : field.getValue()) {
                headers.add(new Header(field.getKey(), value));
            }
        }
        return headers;
    }
}
