// Stand-in for Volley's HurlStack (com.android.volley.toolbox) with the maker's patch, written for this app from the calls it and the served Volley 1.2.1 classes make.
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;

import java.io.FilterInputStream;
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
 * Carries a request out with {@link HttpURLConnection}: no HTTP cache of the platform, the request's
 * timeout for connecting and for reading, and (the maker's patch) redirects followed only if the
 * request says so ({@link Request#getFollowRedirects()}); otherwise the redirect is the answer.
 */
public class HurlStack extends BaseHttpStack {

    public HurlStack() {
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        Map<String, String> requestHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        requestHeaders.putAll(request.getHeaders());
        requestHeaders.putAll(additionalHeaders);

        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        boolean bodyHandedOver = false;
        try {
            int timeoutMs = request.getTimeoutMs();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setInstanceFollowRedirects(request.getFollowRedirects());
            for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int method = request.getMethod();
            connection.setRequestMethod(verb(method));
            if (method == Request.Method.POST) {
                sendBody(connection, request, requestHeaders.containsKey("Content-Type"));
            }

            int status = connection.getResponseCode();
            if (status == -1) {
                throw new IOException("No HTTP status line from " + request.getUrl());
            }
            List<Header> responseHeaders = headersOf(connection);
            if (!hasBody(method, status)) {
                return new HttpResponse(status, responseHeaders);
            }
            InputStream body;
            try {
                body = connection.getInputStream();
            } catch (IOException errorStatus) {
                body = connection.getErrorStream();
            }
            if (body == null) {
                return new HttpResponse(status, responseHeaders);
            }
            bodyHandedOver = true;
            return new HttpResponse(status, responseHeaders, connection.getContentLength(), new BodyStream(body, connection));
        } finally {
            if (!bodyHandedOver) {
                connection.disconnect();
            }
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

    private static void sendBody(HttpURLConnection connection, Request<?> request, boolean contentTypeGiven)
            throws IOException, AuthFailureError {
        byte[] body = request.getBody();
        if (body == null) {
            return;
        }
        connection.setDoOutput(true);
        if (!contentTypeGiven) {
            connection.setRequestProperty("Content-Type", request.getBodyContentType());
        }
        connection.setFixedLengthStreamingMode(body.length);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
    }

    /** A HEAD answer, a 1xx, 204 No Content and 304 Not Modified carry no body. */
    private static boolean hasBody(int method, int status) {
        return method != Request.Method.HEAD
                && !(status >= 100 && status < 200)
                && status != HttpURLConnection.HTTP_NO_CONTENT
                && status != HttpURLConnection.HTTP_NOT_MODIFIED;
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

    /** The answer's body; closing it lets the connection go. */
    private static final class BodyStream extends FilterInputStream {
        private final HttpURLConnection connection;

        BodyStream(InputStream body, HttpURLConnection connection) {
            super(body);
            this.connection = connection;
        }

        @Override
        public void close() throws IOException {
            try {
                super.close();
            } finally {
                connection.disconnect();
            }
        }
    }
}
