/*
 * Prepares app-wide Android settings at startup: init first gives WebView a per-process data
 * directory on Android 9 and later, then lets React Native layouts mirror for right-to-left
 * languages. Each step catches and prints its own exceptions, so a failure in the WebView step
 * still lets the layout step run.
 */
package com.quadevia.tabridge;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.facebook.react.modules.i18nmanager.I18nUtil;
import com.quadevia.tabridge.utils.TaUtils;

public class TaContext {

    public static void init(Context context) {
        setWebViewContext(context);
        setLayoutContext(context);
    }

    private static void setDebugContext() {
        try {
            Thread.UncaughtExceptionHandler handler = (thread, ex) -> {
                ex.printStackTrace();
            };
            Thread.setDefaultUncaughtExceptionHandler(handler);
            WebView.setWebContentsDebuggingEnabled(true);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    private static void setWebViewContext(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                String packageName = context.getPackageName();
                String processName = TaUtils.getProcessName(context);

                // Only a process whose name differs from the package name, that is a secondary
                // process, gets its name as the WebView data directory suffix, so processes do not
                // share one directory.
                if (!packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void setLayoutContext(Context context) {
        try {
            I18nUtil sharedI18nUtilInstance = I18nUtil.getInstance();
            // Passing true allows React Native to flip layouts when the locale is right-to-left.
            sharedI18nUtilInstance.allowRTL(context, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
