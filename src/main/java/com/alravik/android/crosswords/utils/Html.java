/*
 * Static wrapper around the framework Html.fromHtml overload that takes a flags argument.
 */
package com.alravik.android.crosswords.utils;

import android.text.Spanned;

public final class Html {
    private Html() {}

    public static Spanned fromHtml(String source, int flags) {
        return android.text.Html.fromHtml(source, flags);
    }
}
