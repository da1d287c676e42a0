/*
 * Device and process queries used elsewhere: screen density, manufacturer checks, the active
 * WebView provider package, and the current process name. Most methods catch failures and return a
 * fallback (160 dpi, false, or an empty string) instead of throwing, while getProcessName returns
 * null when it cannot find a name.
 */
package com.quadevia.tabridge.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import androidx.webkit.WebViewCompat;

import java.lang.reflect.Method;

public class TaUtils {

    public static int getDensityDpi(Context context) {
        // 160 is the baseline density, returned if reading the display metrics throws.
        int densityDpi = 160;
        try {
            densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return densityDpi;
    }

    public static boolean isKindle() {
        // Build strings are checked first; for example a model "KFTRWI" matches on the "KF" prefix
        // without any class lookup.
        if (Build.MANUFACTURER.contains("Amazon")
                || (Build.MODEL.contains("Kindle") && Build.MODEL.contains("Fire"))
                || Build.MODEL.startsWith("KF")) {
            return true;
        }
        // Fall back to checking for the Amazon Device Messaging class
        try {
            Class.forName("com.amazon.device.messaging.ADM");
            return true;
        } catch (ClassNotFoundException | LinkageError ex) {
            return false;
        }
    }

    public static boolean isHuawei() {
        return Build.MANUFACTURER.contains("Huawei");
    }

    public static String getSystemWebView(Context context) {
        try {

            // The androidx lookup is tried first; if it gives null, reflection calls the static
            // getLoadedPackageInfo on WebViewFactory, and any exception ends in the empty-string
            // result.
            PackageInfo packageInfo = WebViewCompat.getCurrentWebViewPackage(context);
            if (packageInfo != null) {
                return packageInfo.packageName;
            }

            Class<?> webViewFactoryClass = Class.forName("android.webkit.WebViewFactory");

            Method getLoadedPackageInfoMethod = webViewFactoryClass.getMethod("getLoadedPackageInfo");

            // Call the static method without arguments
            packageInfo = (PackageInfo) getLoadedPackageInfoMethod.invoke(null);
            if (packageInfo != null) {
                return packageInfo.packageName;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    public static String getProcessName(Context context) {
        // Null is also returned when no running-process entry has this pid.
        if (context == null) return null;

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Log.d("APP_UTILS", "my pid: " + Process.myPid());
        // The first entry whose pid equals Process.myPid() supplies the name.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == Process.myPid()) {
                Log.d("APP_UTILS", "process name: " + processInfo.processName);
                return processInfo.processName;
            }
        }
        return null;
    }

}
