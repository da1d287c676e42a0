/*
 * Wrapper that pairs a request with an optional listener and adds nothing to RequestWrapper; the
 * private no-argument constructor keeps outside code from creating one without passing a request
 * argument.
 */
package com.dalnevik.gravysdk.core.client.comm;

import com.dalnevik.gravysdk.core.api.GravyListener;

public final class RequestDataWrapper extends RequestWrapper{

	//Private constructor
	@SuppressWarnings("unused")
	private RequestDataWrapper() {
		super();
	}
	
	public RequestDataWrapper(BaseRequest gravyRequest, GravyListener gravyListener){
		super(gravyRequest,gravyListener);
	}
	
    public RequestDataWrapper(BaseRequest gravyRequest){
        super(gravyRequest);
    }

	
}
