package com.dalnevik.gravysdk.core.client;

import android.os.Binder;

/**
 * Binder giving clients access to the {@link GravyService}.
 */
public final class GravyServiceBinder extends Binder {
	/**
	 * Null until setGravyService is called.
	 */
	GravyService gravyService;
	
	GravyServiceBinder(){
	}
	
	void setGravyService(GravyService gravyService){
		this.gravyService = gravyService;
	}
}
