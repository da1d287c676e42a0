// Stand-in for Volley's NetworkResponse (com.android.volley) with the maker's patch, written for this app from the calls its requests and the served Volley 1.2.1 classes make.
package com.android.volley;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The raw answer to a request, as a request parses it: the body and the headers, whether it is a
 * "Not Modified" answer and, from the maker's patch, whether the body came out of the cache
 * ({@link #cached}: a cache hit, or a "Not Modified" answer completed from the cache entry).
 */
public class NetworkResponse {
    /** The body (null for a "Not Modified" answer that no cache entry completed). */
    public final byte[] data;
    /** The headers by name, whatever their case; a repeated header gives its last value. */
    public final Map<String, String> headers;
    /** The headers in the order they came, repeated ones included. */
    public final List<Header> allHeaders;
    public final boolean notModified;
    /** The maker's patch: the body is the cache's, not the network's. */
    public final boolean cached;

    /** An answer with this body and no headers. */
    public NetworkResponse(byte[] data) {
        this(data, null, false, false);
    }

    /**
     * A network answer (BasicNetwork's). The status code and the time the request took are not
     * kept: nothing in this app reads them.
     */
    public NetworkResponse(int statusCode, byte[] data, boolean notModified, long networkTimeMs, List<Header> allHeaders) {
        this(data, allHeaders, notModified, false);
    }

    private NetworkResponse(byte[] data, List<Header> allHeaders, boolean notModified, boolean cached) {
        this.data = data;
        this.allHeaders = allHeaders == null ? Collections.<Header>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(allHeaders));
        Map<String, String> byName = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Header header : this.allHeaders) {
            byName.put(header.getName(), header.getValue());
        }
        this.headers = byName;
        this.notModified = notModified;
        this.cached = cached;
    }

    /**
     * An answer out of the cache, marked {@link #cached}: the entry's body and headers. With
     * {@code notModifiedHeaders} it is the completion of a "Not Modified" answer: those headers come
     * first and replace the entry's headers of the same names.
     */
    public static NetworkResponse fromCache(Cache.Entry entry, List<Header> notModifiedHeaders) {
        List<Header> headers = new ArrayList<>();
        Map<String, Boolean> fresh = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (notModifiedHeaders != null) {
            for (Header header : notModifiedHeaders) {
                headers.add(header);
                fresh.put(header.getName(), Boolean.TRUE);
            }
        }
        for (Header header : headersOf(entry)) {
            if (!fresh.containsKey(header.getName())) {
                headers.add(header);
            }
        }
        return new NetworkResponse(entry.data, headers, notModifiedHeaders != null, true);
    }

    /** The headers an entry was stored with (older entries only kept them by name). */
    private static List<Header> headersOf(Cache.Entry entry) {
        if (entry.allResponseHeaders != null) {
            return entry.allResponseHeaders;
        }
        List<Header> headers = new ArrayList<>();
        if (entry.responseHeaders != null) {
            for (Map.Entry<String, String> header : entry.responseHeaders.entrySet()) {
                headers.add(new Header(header.getKey(), header.getValue()));
            }
        }
        return headers;
    }
}
