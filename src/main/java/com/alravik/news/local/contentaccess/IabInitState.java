/*
 * Lifecycle of billing setup, with two distinct failure outcomes.
 */
package com.alravik.news.local.contentaccess;

public enum IabInitState {
   NOT_INITIALIZED,
   INITIALIZING,
   SUCCESS,
   FAIL_OPEN,
   FAIL_CLOSED
}
