/*
 * Base holder pairing a request with the listener to notify and a cached request type code.
 */
package com.dalnevik.gravysdk.core.client.comm;

import com.dalnevik.gravysdk.core.api.GravyListener;

public abstract class RequestWrapper {

    protected BaseRequest gravyRequest;
    protected GravyListener gravyListener;
    /**
     * Snapshot of the request's type taken at construction, -1 for a null request; later
     * setRequestType calls on the request do not change it.
     */
    int type;

    RequestWrapper(){
        gravyRequest = null;
        gravyListener = null;
        type = -1;
    }

    RequestWrapper(BaseRequest gravyRequest, GravyListener gravyListener){
        // Runs the no-argument constructor first, so every field starts from its default before
        // being overwritten.
        this();
        this.gravyRequest  = gravyRequest;
        this.type = this.gravyRequest!=null?this.gravyRequest.getRequestType() : -1;
        this.gravyListener = gravyListener;
    }

    /**
     * Leaves gravyListener null, as set by the no-argument constructor.
     */
    RequestWrapper(BaseRequest gravyRequest){
        this();
        this.gravyRequest  = gravyRequest;
        this.type = this.gravyRequest!=null?this.gravyRequest.getRequestType() : -1;
    }

    //Getters
    public BaseRequest getGravyRequest(){
        return this.gravyRequest;
    }

    public GravyListener getGravyListener(){
        return this.gravyListener;
    }

    public int getType(){
        return this.type;
    }
}
