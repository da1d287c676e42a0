/*
 * A request that can be stopped and asked whether it was.
 */
package com.alravik.android.content;

public interface CancelableRequest {

    void cancel();

    boolean isCanceled();
}
