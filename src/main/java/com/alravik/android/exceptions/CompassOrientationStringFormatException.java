package com.alravik.android.exceptions;

/** A compass point text (N, NNE, ...) that names no direction. */
public class CompassOrientationStringFormatException extends Exception {

    public CompassOrientationStringFormatException(String orientation) {
        super(orientation);
    }
}
