package com.alravik.android.news.features.base.utils;

import android.app.Activity;
import android.view.View;

/** Puts views in or out of what accessibility services read. */
public final class AccessibilityUtil {
    private AccessibilityUtil() {
    }

    public static void enableAccessibility(View view) {
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    public static void disableAccessibility(View view) {
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    /** Lets accessibility read the whole screen again once onboarding no longer covers it. */
    public static void enableAccessibilityPostOnboarding(Activity activity) {
        activity.findViewById(android.R.id.content).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }
}
