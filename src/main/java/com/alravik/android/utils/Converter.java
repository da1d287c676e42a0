package com.alravik.android.utils;

import android.net.Uri;

/** Builds image addresses of the sizes a view needs. */
public final class Converter {

    private Converter() {
    }

    /**
     * The team logo at the given width in pixels, asked of the image host with a width
     * parameter. A missing logo stays null.
     */
    public static String teamLogo(String logo, String size) {
        if (logo == null || logo.isEmpty() || size == null || size.isEmpty()) {
            return logo;
        }
        return Uri.parse(logo).buildUpon().appendQueryParameter("width", size).build().toString();
    }
}
