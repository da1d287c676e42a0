/*
 * Adapts any Volley request to CancelableRequest, passing cancel and the cancel check straight to
 * the wrapped request.
 */
package com.alravik.android.content;

import com.android.volley.Request;

public class CancelableVolleyRequest implements CancelableRequest {

    private Request<?> volleyRequest;

    public CancelableVolleyRequest(Request<? extends Object> volleyRequest) {
        this.volleyRequest = volleyRequest;
    }

    @Override
    public void cancel() {
        volleyRequest.cancel();
    }

    @Override
    public boolean isCanceled() {
        return volleyRequest.isCanceled();
    }

}
