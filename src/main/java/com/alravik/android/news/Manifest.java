/*
 * Holds constant permission name strings, grouped in a nested permission class so that code can
 * refer to them by field name instead of repeating the literal text.
 */
package com.alravik.android.news;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.prideria.android.news.permission.C2D_MESSAGE";
        public static final String RECEIVE_ADM_MESSAGE = "com.prideria.android.news.permission.RECEIVE_ADM_MESSAGE";
        public static final String SERVICE_PERMISSION = "com.dalnevik.gravysdk.com.prideria.android.news.SERVICE_PERMISSION";
        public static final String UA_DATA = "com.prideria.android.news.permission.UA_DATA";
    }
}
