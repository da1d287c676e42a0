package com.alravik.android.exceptions;

/** An entity that fails its validity rules after parsing. */
public class InvalidEntityException extends Exception {

    public InvalidEntityException() {
    }

    public InvalidEntityException(String message) {
        super(message);
    }

    public InvalidEntityException(String message, Throwable cause) {
        super(message, cause);
    }
}
