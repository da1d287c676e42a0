/*
 * A checked exception with no message or cause; only its type reports the failure.
 */
package com.alravik.android.exceptions;

public class NoNetworkConnectionException extends Exception {
}
