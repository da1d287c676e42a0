// Stand-in for Google Mobile Ads (com.google.android.gms.ads): an ad size in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.NonNull;

public final class AdSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    public static final AdSize FLUID = new AdSize(-3, -4);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** No fixed height is known until an ad loads, and none loads here. */
    @NonNull
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(@NonNull Context context, int width) {
        return new AdSize(width, 0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(@NonNull Context context) {
        if (width == FULL_WIDTH) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        return toPixels(context, width);
    }

    public int getHeightInPixels(@NonNull Context context) {
        return toPixels(context, height);
    }

    private static int toPixels(Context context, int dp) {
        // Any negative size gives -1 here, while the Google SDK works out a real pixel height for
        // AUTO_HEIGHT from the screen's height.
        if (dp < 0) {
            return -1;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdSize && ((AdSize) o).width == width && ((AdSize) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    /** For example "300x250_as", "FULLx250_as" or "fluid". */
    @NonNull
    @Override
    public String toString() {
        if (this.equals(FLUID)) {
            return "fluid";
        }
        return (width == FULL_WIDTH ? "FULL" : String.valueOf(width)) + "x"
                + (height == AUTO_HEIGHT ? "AUTO" : String.valueOf(height)) + "_as";
    }
}
