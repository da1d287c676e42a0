/*
 * Callback for a request: onResponse gets the result, onError the failure.
 */
package com.alravik.android.core_networking;

public interface ContentRetrievalListener<T> {

    void onResponse(T result);

    void onError(Exception e);
}
