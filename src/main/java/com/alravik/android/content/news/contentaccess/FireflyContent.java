/*
 * Each static method builds an uncached request (policy UNCACHED, zero duration) through the
 * CachingJacksonRequest builder, submits it at once and returns it wrapped in a
 * CancelableVolleyRequest, so results reach the given listener and the caller keeps only a cancel
 * handle. samUserAction and samLogout send params, while postJsonRequest sends a JSON entity. The
 * response is parsed as SamUserImpl, as a String, or as a StatusResponse that a transformer
 * reduces to its integer status code.
 */
package com.alravik.android.content.news.contentaccess;

import com.alravik.android.content.CachingJacksonRequest;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.CancelableVolleyRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.Transformer;
import com.alravik.android.content.news.contentaccess.entities.SamUser;
import com.alravik.android.content.news.contentaccess.impl.SamUserImpl;
import com.alravik.android.content.news.contentaccess.impl.StatusResponse;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.Map;

/**
 * ContentAccess {@link ContentRetriever}
 */
public class FireflyContent {

    public static CancelableRequest samUserAction(String url, Map<String, String> params, ContentRetrievalListener<SamUser> listener) {
        // SamUserImpl is named as the class to parse, while the listener is typed on the SamUser
        // interface that class implements.
        CachingJacksonRequest<SamUser, SamUser> request = new CachingJacksonRequest.Builder<SamUser, SamUser>(url, SamUserImpl.class)
                .withCaching(ContentRetriever.CachePolicy.UNCACHED, 0L)
                .withListener(listener)
                .withParams(params)
                .build();
        // Submitting before the wrapper is built means the request is already under way when the
        // caller gets the handle.
        request.submit();
        return new CancelableVolleyRequest(request);
    }

    public static CancelableRequest samLogout(String url, Map<String, String> params, ContentRetrievalListener<String> listener) {
        CachingJacksonRequest<String, String> request = new CachingJacksonRequest.Builder<String, String>(url, String.class)
                .withCaching(ContentRetriever.CachePolicy.UNCACHED, 0L)
                .withListener(listener)
                .withParams(params)
                .build();
        request.submit();
        return new CancelableVolleyRequest(request);
    }

    public static CancelableRequest postJsonRequest(String url, Object jsonEntity, ContentRetrievalListener<Integer> listener) {
        // Integer.class is the result type, while withTransformer names StatusResponse.class as
        // the type handed to transform, so the listener gets the status code rather than the
        // StatusResponse.
        CachingJacksonRequest<StatusResponse, Integer> request = new CachingJacksonRequest.Builder<StatusResponse, Integer>(url, Integer.class)
                .withCaching(ContentRetriever.CachePolicy.UNCACHED, 0L)
                .withListener(listener)
                .withJsonEntity(jsonEntity)
                .withTransformer(StatusResponse.class, new Transformer<StatusResponse, Integer>() {

                    @Override
                    public Integer transform(StatusResponse input) throws InvalidEntityException {
                        return input.getStatusCode();
                    }
                })
                .build();
        request.submit();
        return new CancelableVolleyRequest(request);
    }
}
