package com.alravik.android.common.utils;

import android.content.Context;

/** Sizes of the screen the app is shown on, in pixels. */
public final class ScreenSizes {

    private ScreenSizes() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
