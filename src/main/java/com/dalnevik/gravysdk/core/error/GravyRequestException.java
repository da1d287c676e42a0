/*
 * Checked exception for request-level errors, thrown by GravyException.checkNull and checkType.
 */
package com.dalnevik.gravysdk.core.error;

public class GravyRequestException extends GravyException {

    public GravyRequestException() {} 
    
    public GravyRequestException(final String message) {
        super(message);
    }
}
