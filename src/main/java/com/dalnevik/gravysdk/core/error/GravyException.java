package com.dalnevik.gravysdk.core.error;

/**
 * Base exception class thrown by the API.
 */
public class GravyException extends Exception {
    
    public GravyException() {
    }
    
    public GravyException(final String message) {
        super(message);
    }


    /**
     * Throws GravyRequestException, not NullPointerException, when object is null. The message is
     * appended to the fixed prefix.
     */
    public static final void checkNull(final Object object, final String message)
            throws GravyRequestException {
        if (object == null) {
            throw new GravyRequestException("NullPointer - Object Cannot Be Null " + message);
        }
    }
    
    //Checks that the object's class is exactly the given class
    
    public static final void checkType(final Object object,
                                       final Class clss, final String message) throws GravyRequestException {
        // A subclass instance fails this check. A null object throws NullPointerException from
        // getClass.
        if (!clss.equals(object.getClass())) {
            throw new GravyRequestException("IllegalState - Incorrect Object Type " + message);
        }
    }
}
