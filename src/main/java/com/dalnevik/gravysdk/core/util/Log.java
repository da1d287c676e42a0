/*
 * Sends SDK log calls to android.util.Log through one static instance. A single flag decides
 * whether debug, info and verbose lines are written. Any call to getLog(boolean) switches that
 * flag for every holder of the instance.
 */
package com.dalnevik.gravysdk.core.util;

/**
 * The SDK's logger: one shared instance writing to android.util.Log. Errors are always written;
 * debug, info and verbose lines only while output is enabled (getLog(boolean)).
 */
public final class Log {

    public static boolean isSandbox;
    public static boolean ENABLE_LOGS_PROPERTIES;

    private static final Log LOG = new Log();
    /**
     * Volatile, so a switch made on one thread is seen by log calls on others. It starts false, so
     * the lower levels stay silent until getLog(true) runs.
     */
    private volatile boolean enabled;

    public static Log getLog() {
        return LOG;
    }

    /**
     * The flag is set before returning, so the last caller wins: a getLog(false) after
     * getLog(true) silences the lower levels for all code.
     */
    public static Log getLog(boolean enableOutput) {
        LOG.enabled = enableOutput;
        return LOG;
    }

    public void d(String tag, String message, String... args) {
        if (enabled) android.util.Log.d(tag, message);
    }

    public void d(String tag, String message, Throwable t, String... args) {
        if (enabled) android.util.Log.d(tag, message, t);
    }

    public void i(String tag, String message, String... args) {
        if (enabled) android.util.Log.i(tag, message);
    }

    public void i(String tag, String message, Throwable t, String... args) {
        if (enabled) android.util.Log.i(tag, message, t);
    }

    public void v(String tag, String message, String... args) {
        if (enabled) android.util.Log.v(tag, message);
    }

    public void v(String tag, String message, Throwable t, String... args) {
        if (enabled) android.util.Log.v(tag, message, t);
    }

    /**
     * No flag check here, so errors are written even when output is off.
     */
    public void e(String tag, String message, String... args) {
        android.util.Log.e(tag, message);
    }

    public void e(String tag, String message, Throwable t, String... args) {
        android.util.Log.e(tag, message, t);
    }
}
