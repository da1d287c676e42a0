/*
 * Converts between dp and pixels using the display density, with rounding. At density 2.75, 10 dp
 * gives 27.5, which rounds to 28 px.
 */
package com.alravik.android.crosswords.utils;

import android.content.Context;

public final class Utils {
    private Utils() {}

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
