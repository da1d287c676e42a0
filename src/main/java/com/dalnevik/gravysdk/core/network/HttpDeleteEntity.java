/*
 * HTTP DELETE request that can carry a body, because it extends the entity-enclosing request base.
 */
package com.dalnevik.gravysdk.core.network;

import cz.msebera.android.httpclient.client.methods.HttpEntityEnclosingRequestBase;

import java.net.URI;

public final class HttpDeleteEntity extends HttpEntityEnclosingRequestBase{
    @Override
    public String getMethod() {
        return "DELETE";
    }

    public HttpDeleteEntity (final String uri) {
    	super();
        // URI.create throws IllegalArgumentException for a malformed string.
        setURI(URI.create(uri));
    }

    public HttpDeleteEntity () {
        super();
    }
}
