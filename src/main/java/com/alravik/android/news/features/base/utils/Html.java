package com.alravik.android.news.features.base.utils;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/** HTML to styled text; a null source gives empty text. */
public final class Html {
    private Html() {
    }

    /** Handles the tags the platform's parser does not know. */
    public interface TagHandler extends android.text.Html.TagHandler {
    }

    public static Spanned fromHtml(String source) {
        return fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned fromHtml(String source, int flags) {
        return HtmlCompat.fromHtml(source == null ? "" : source, flags);
    }

    public static Spanned fromHtmlWithCustomTagHandler(String source, int flags, android.text.Html.TagHandler tagHandler) {
        return HtmlCompat.fromHtml(source == null ? "" : source, flags, null, tagHandler);
    }
}
