package com.alravik.android.news.features.base.utils

object HtmlFormattingUtils {
    /** The text without the line breaks and spaces HTML conversion leaves at its end; spans are kept. */
    @JvmStatic
    fun trimTrailingWhitespace(text: CharSequence?): CharSequence? {
        if (text == null) return null
        var end = text.length
        while (end > 0 && Character.isWhitespace(text[end - 1])) end--
        return text.subSequence(0, end)
    }
}
