/*
 * Single-method callback that receives one result of type T.
 */
package com.alravik.android.core_networking;

public interface CacheRetrievalListener<T> {

    void onResponse(T result);
}
