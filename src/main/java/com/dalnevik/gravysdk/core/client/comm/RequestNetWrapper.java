/*
 * Request wrapper that also remembers a location and pushes it into the wrapped request when that
 * request is a location update.
 */
package com.dalnevik.gravysdk.core.client.comm;

import android.location.Location;

import com.dalnevik.gravysdk.core.api.GravyListener;
import com.dalnevik.gravysdk.gold.client.comm.GravyUpdateLocationRequest;

public final class RequestNetWrapper extends RequestWrapper{

	private Location location;
	
	//Private constructor
	private RequestNetWrapper() {
		super();
	}
	
	public RequestNetWrapper(BaseRequest gravyRequest, GravyListener gravyListener){
		super(gravyRequest,gravyListener);
	}
	
    public RequestNetWrapper(BaseRequest gravyRequest){
        super(gravyRequest);
    }
	
	public Location getLocation() {
		return location;
	}

	/**
	 * For a GravyUpdateLocationRequest the location and override flag are copied into the request,
	 * and any exception there is swallowed. The wrapper's own location is stored in every case;
	 * for other request types the flag is ignored.
	 */
	public void setLocation(Location location, boolean isOverrideNotificationAllowed) {
		
		try{
		
			if(gravyRequest instanceof GravyUpdateLocationRequest){
				
				((GravyUpdateLocationRequest)gravyRequest).setLocation(location);
				((GravyUpdateLocationRequest)gravyRequest).setIsOverrideNotificationAllowed(isOverrideNotificationAllowed);
			}
			
		} catch(Exception e){
					
		}
		
		this.location = location;
	}

}
