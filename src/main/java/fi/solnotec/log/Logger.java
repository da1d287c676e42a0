package fi.solnotec.log;

import android.util.Log;

/** The SDK's log lines, through android.util.Log; logF() records which method was entered. */
public final class Logger {

    private static final String TAG = "Orion360";

    private Logger() {
    }

    /** Logs the calling class and method, for tracing the SDK's flow. */
    public static void logF() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack.length > 3) {
            StackTraceElement caller = stack[3];
            Log.v(TAG, caller.getClassName() + "." + caller.getMethodName() + "()");
        }
    }

    public static void logV(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logD(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logI(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logW(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logE(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logE(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
