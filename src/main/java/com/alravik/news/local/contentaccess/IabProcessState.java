/*
 * Which billing operation is running: none, subscription query, or subscription flow.
 */
package com.alravik.news.local.contentaccess;

public enum IabProcessState {
   IDLE,
   SUBSCRIPTION_QUERY,
   SUBSCRIPTION_FLOW
}
