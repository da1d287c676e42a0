/*
 * Builds the request objects the SDK sends, each wrapped for dispatch with or without a
 * GravyListener. A single shared factory holds the Context that every request constructor
 * receives; getInstance creates it once and replaces its Context on each later call.
 * getRequestWrapper maps an integer request type to one of the builder pairs, and each builder
 * stamps an integer onto the request with setRequestFactoryType, so the request carries its type
 * code. Network-style requests go into RequestNetWrapper, while the three data requests go into
 * RequestDataWrapper and also receive a sub-type.
 */
package com.dalnevik.gravysdk.core.client;

import android.content.Context;

import com.dalnevik.gravysdk.core.api.GravyListener;
import com.dalnevik.gravysdk.core.client.comm.GravyDataRequest;
import com.dalnevik.gravysdk.core.client.comm.GravyDeviceDataRequest;
import com.dalnevik.gravysdk.core.client.comm.GravyRegisterSDKRequest;
import com.dalnevik.gravysdk.core.client.comm.GravyUserDataRequest;
import com.dalnevik.gravysdk.core.client.comm.GravyVersionUpdateRequest;
import com.dalnevik.gravysdk.core.client.comm.RequestDataWrapper;
import com.dalnevik.gravysdk.core.client.comm.RequestNetWrapper;
import com.dalnevik.gravysdk.core.client.comm.RequestWrapper;
import com.dalnevik.gravysdk.gold.client.comm.GravyMessageDataRequest;
import com.dalnevik.gravysdk.gold.client.comm.GravyRegisterPushCompletedRequest;
import com.dalnevik.gravysdk.gold.client.comm.GravyRegisterPushRequest;
import com.dalnevik.gravysdk.gold.client.comm.GravyUpdateLocationRequest;

public final class RequestFactory{
	/**
	 * Shared instance, created lazily and only inside the synchronized getInstance.
	 */
	static RequestFactory requestFactory;

	/**
	 * Context passed to every request built; getInstance overwrites it, so requests built after a
	 * later call use the newer Context.
	 */
	Context	context;

	private RequestFactory(){

	}
	private RequestFactory(Context ctx){
		context = ctx;
	}
	/**
	 * Synchronized so two first calls cannot create two factories; a call with a different Context
	 * swaps the Context for every holder of this factory.
	 */
	public static final synchronized RequestFactory getInstance(Context ctx) {
		if(requestFactory == null){
			requestFactory = new RequestFactory(ctx);
		}else {
			requestFactory.context = ctx;
		}
		return requestFactory;
	}

	/**
	 * Refuses copies, so the shared instance stays the only one.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	/**
	 * Returns a wrapper for types 0, 1, 2, 18 and 23, and null for any other type, including the
	 * data types 4 to 6. Type 23 builds the same register-SDK request as type 0, so that request
	 * is stamped 0, not 23. A null listener selects the listener-free builder.
	 */
	public final RequestWrapper getRequestWrapper(int requestType, GravyListener listener){
		RequestWrapper wrapper = null;
		switch(requestType) {
		case 0:
			wrapper =  (listener == null) ? getReqisterSDKRequest() : getReqisterSDKRequest(listener);
			break;
			
		case 1:
			wrapper =  (listener == null) ? getReqisterPushRequest() : getReqisterPushRequest(listener);
			break;

		case 2:
			wrapper =  (listener == null) ? getLocationUpdateRequest() : getLocationUpdateRequest(listener);
			break;

		case 18:
			wrapper =  (listener == null) ? getVersionUpdateRequest() : getVersionUpdateRequest(listener);
			break;
			 
		case 23:
			wrapper =  (listener == null) ? getReqisterSDKRequest() : getReqisterSDKRequest(listener);
			break;
			
		}
		return wrapper;
	}

	/**
	 * Handles only types 4, 5 and 6 and returns null otherwise. The cast to RequestDataWrapper
	 * holds because those builders construct RequestDataWrapper. The sub-type is then written onto
	 * the wrapped request; for example, type 5 with sub-type 2 yields a user data request stamped
	 * 5 whose sub-type is 2.
	 */
	public final RequestDataWrapper getRequestWrapper(int requestType, GravyListener listener, int datarequestSubType){
		RequestDataWrapper wrapper = null;
		switch(requestType) {
		
		case 4:
			wrapper =  (RequestDataWrapper) ((listener == null) ? getMessagesDataRequest() : getMessagesDataRequest(listener));
			((GravyDataRequest) wrapper.getGravyRequest()).setRequestSubType(datarequestSubType);
			break;
			
		case 5:
			wrapper =  (RequestDataWrapper) ((listener == null) ? getUserDataRequest() : getUserDataRequest(listener));
			((GravyDataRequest) wrapper.getGravyRequest()).setRequestSubType(datarequestSubType);
			break;
			
		case 6:
			wrapper =  (RequestDataWrapper) ((listener == null) ? getDeviceDataRequest() : getDeviceDataRequest(listener));
			((GravyDataRequest) wrapper.getGravyRequest()).setRequestSubType(datarequestSubType);
			break;
		}
		return wrapper;
	}

	/**
	 * Public, unlike the other builders, so code outside this package can build location updates
	 * directly; it is stamped 2 to match its case in getRequestWrapper.
	 */
	public final RequestWrapper getLocationUpdateRequest(){
		GravyUpdateLocationRequest req = new GravyUpdateLocationRequest(context);
		req.setRequestFactoryType(2);
		return new RequestNetWrapper(req);
	}

	public final RequestWrapper getLocationUpdateRequest(GravyListener listener){
		GravyUpdateLocationRequest req = new GravyUpdateLocationRequest(context);
		req.setRequestFactoryType(2);
		return new RequestNetWrapper(req, listener);
	}

	final RequestWrapper getReqisterSDKRequest(){
		GravyRegisterSDKRequest req = new GravyRegisterSDKRequest(context);
		req.setRequestFactoryType(0);
		return new RequestNetWrapper(req);
	}

	final RequestWrapper getReqisterSDKRequest(GravyListener listener){
		GravyRegisterSDKRequest req = new GravyRegisterSDKRequest(context);
		req.setRequestFactoryType(0);
		return new RequestNetWrapper(req,listener);
	}
	
	final RequestWrapper getVersionUpdateRequest(){
		GravyVersionUpdateRequest req = new GravyVersionUpdateRequest(context);
		req.setRequestFactoryType(18);
		return new RequestNetWrapper(req);
	} 
	
	final RequestWrapper getVersionUpdateRequest(GravyListener listener){
		GravyVersionUpdateRequest req = new GravyVersionUpdateRequest(context);
		req.setRequestFactoryType(18);
		return new RequestNetWrapper(req,listener);
	}

	final RequestWrapper getReqisterPushRequest(){
		GravyRegisterPushRequest req = new GravyRegisterPushRequest(context);
		req.setRequestFactoryType(1);
		return new RequestNetWrapper(req);
	}

	final RequestWrapper getReqisterPushRequest(GravyListener listener){
		GravyRegisterPushRequest req = new GravyRegisterPushRequest(context);
		req.setRequestFactoryType(1);
		return new RequestNetWrapper(req,listener);
	}

	/**
	 * Builds the push-completed request stamped with type 3, in the same net wrapper as the other
	 * registration requests.
	 */
	final RequestWrapper getReqisterPushCompletedRequest(){
		GravyRegisterPushCompletedRequest req = new GravyRegisterPushCompletedRequest(context);
		req.setRequestFactoryType(3);
		return new RequestNetWrapper(req);
	}

	final RequestWrapper getReqisterPushCompletedRequest(GravyListener listener){
		GravyRegisterPushCompletedRequest req = new GravyRegisterPushCompletedRequest(context);
		req.setRequestFactoryType(3);
		return new RequestNetWrapper(req,listener);
	}

	/**
	 * The data builders below wrap in RequestDataWrapper instead of RequestNetWrapper, but their
	 * declared return type is the wider RequestWrapper, which is why the data overload of
	 * getRequestWrapper casts.
	 */
	final RequestWrapper getMessagesDataRequest(){
		GravyMessageDataRequest req = new GravyMessageDataRequest(context);
		req.setRequestFactoryType(4);
		return new RequestDataWrapper(req);
	}

	final RequestWrapper getMessagesDataRequest(GravyListener listener){
		GravyMessageDataRequest req = new GravyMessageDataRequest(context);
		req.setRequestFactoryType(4);
		return new RequestDataWrapper(req,listener);
	}

	final RequestWrapper getUserDataRequest(){
		GravyUserDataRequest req = new GravyUserDataRequest(context);
		req.setRequestFactoryType(5);
		return new RequestDataWrapper(req);
	}

	final RequestWrapper getUserDataRequest(GravyListener listener){
		GravyUserDataRequest req = new GravyUserDataRequest(context);
		req.setRequestFactoryType(5);
		return new RequestDataWrapper(req,listener);
	}

	final RequestWrapper getDeviceDataRequest(){
		GravyDeviceDataRequest req = new GravyDeviceDataRequest(context);
		req.setRequestFactoryType(6);
		return new RequestDataWrapper(req);
	}

	final RequestWrapper getDeviceDataRequest(GravyListener listener){
		GravyDeviceDataRequest req = new GravyDeviceDataRequest(context);
		req.setRequestFactoryType(6);
		return new RequestDataWrapper(req,listener);
	}

}
