package com.alravik.android.exceptions;

import java.io.IOException;

/** A feed that parsed to nothing usable. */
public class EmptyFeedException extends IOException {

    public EmptyFeedException() {
    }

    public EmptyFeedException(Throwable cause) {
        super(cause);
    }
}
