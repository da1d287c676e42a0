/*
 * Network-service exception whose getMessage returns its own stored copy of the message.
 */
package com.dalnevik.gravysdk.core.error;

public final class NetworkServiceException extends GravyException {

	private String message; 

	public NetworkServiceException() {
		super();
	}

	public NetworkServiceException(final String message) {
		super(message);
        // Null is stored as an empty string, so getMessage never returns null for this
        // constructor. The no-argument constructor leaves the field null.
        this.message = message == null ?  "" : message;
	}

	@Override
	public String getMessage() {
		return this.message;
	}
}
