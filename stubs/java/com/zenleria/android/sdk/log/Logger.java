/*
 * Stand-in for the 360° SDK class Logger (com.zenleria.android.sdk.log), written from its callers:
 * logs through android.util.Log.
 */
package com.zenleria.android.sdk.log;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void logE(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logW(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void logI(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logD(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /**
     * Logs the class and method that called it, at verbose level, for tracing the call flow.
     */
    public static void logF() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            StackTraceElement caller = stack[1];
            String className = caller.getClassName();
            String simpleName = className.substring(className.lastIndexOf('.') + 1);
            Log.v(simpleName, caller.getMethodName() + "()");
        } else {
            Log.v(TAG, "logF()");
        }
    }
}
