/*
 * Loads JSON as a generic map and turns it into a typed object with the Transformer given at
 * construction. The source can be the network, the request cache, a raw resource or a byte array.
 * The network and cache paths go through CachingJacksonRequest with an intermediate transformer
 * that casts the parsed Object to a map and then delegates. The resource and byte paths call the
 * transformer directly, print their caught failures and return null.
 */
package com.alravik.android.content;

import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.core_networking.ContentRetrievalListener;
import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.Map;

public class TransformingRetriever<T> {
    private final Transformer<Map<String, Object>, ? extends T> transformer;
    /**
     * Adapts transformer to the Object input that CachingJacksonRequest is built with; the cast
     * assumes the top-level JSON is an object.
     */
    private Transformer<Object, T> intermediateTransformer;
    private Class<? extends T> type;

    /**
     * Cache lifetime in milliseconds for network loads: 5 × 60 × 1000 = 300000.
     */
    private static final long FIVE_MINUTES = 5L * 60L * 1000L;

    public TransformingRetriever(Class<? extends T> responseType, final Transformer<Map<String, Object>, ? extends T> transformer) {
        this.type = responseType;
        this.transformer = transformer;
        intermediateTransformer = new Transformer<Object, T>() {

            @Override
            public T transform(Object t) throws InvalidEntityException {
                @SuppressWarnings("unchecked")
                Map<String, Object> input = (Map<String, Object>) t;

                return transformer.transform(input);
            }

        };
    }

    /**
     * Queues the request at once and returns a handle that can cancel it; the result comes back
     * later through the listener.
     */
    public CancelableRequest loadExternalType(String url, ContentRetriever.CachePolicy caching, ContentRetrievalListener<T> listener) {
        CachingJacksonRequest<Object, T> request = new CachingJacksonRequest.Builder<Object, T>(url, type)
                .withCaching(caching, FIVE_MINUTES)
                .withListener(listener)
                .withTransformer(Object.class, intermediateTransformer)
                .build();
        request.submit();
        return new CancelableVolleyRequest(request);
    }

    /**
     * Builds a request with no caching policy or listener and never queues it, returning only what
     * getCachedObject finds.
     */
    public T getExternalType(String url) {
        CachingJacksonRequest<Object, T> request = new CachingJacksonRequest.Builder<Object, T>(url, type)
                .withTransformer(Object.class, intermediateTransformer)
                .build();

        return request.getCachedObject();
    }

    public T getExternalType(Context context, String url, int resourceId) {
        CachingJacksonRequest<Object, T> request = new CachingJacksonRequest.Builder<Object, T>(url, type)
                .withTransformer(Object.class, intermediateTransformer)
                .build();

        T result = request.getCachedObject();
        // A null cached result falls back to the bundled raw resource.
        if (result == null)
            result = getExternalTypeFromResource(context, resourceId);

        return result;
    }

    public T getExternalTypeFromResource(Context context, int resourceId) {
        T result = null;
        try {
            Map<String, Object> rawResult = (Map<String, Object>) new ResourceRequest<Object>()
                .load(context.getResources()
                        .openRawResource(resourceId),
                        Object.class);

            // Only InvalidEntityException from the transform is caught here; on that, the stack
            // trace is printed and null is returned.
            result = transformer.transform(rawResult);
        } catch (InvalidEntityException iee) {
            iee.printStackTrace();
        }
        return result;
    }

    public T getExternalStatic(byte[] json) {
        T result = null;

        ObjectMapper objectMapper = Parser.getObjectMapper();
        try {
            @SuppressWarnings("unchecked")
            Map<String, Object> rawObject = (Map<String, Object>) objectMapper.readValue(json, Object.class);
            result = transformer.transform(rawObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
