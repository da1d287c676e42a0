package com.alravik.android.news.features.base.utils

/** Clean-ups of story HTML before it is turned into spans. */
object Hacks {
    private val zeroLength = Regex("[\\u200B\\u200C\\u200D\\u2060\\uFEFF]")
    private val imgTag = Regex("<(/?)img\\b", RegexOption.IGNORE_CASE)
    private val styleAttr = Regex("\\s+style\\s*=\\s*(\"[^\"]*\"|'[^']*')", RegexOption.IGNORE_CASE)

    /** Drops zero-width spaces, joiners and byte-order marks. */
    @JvmStatic
    fun removeZeroLengthUnicodeCharacters(html: String?): String = html?.replace(zeroLength, "") ?: ""

    /**
     * Renames img tags: images of a story are shown as assets of their own, so the text must not
     * get the placeholder character Html gives an img.
     */
    @JvmStatic
    fun renameImgTagInArticleAsset(html: String?): String = html?.replace(imgTag, "<$1articleimg") ?: ""

    /** Drops style attributes, so the app's text styles apply. */
    @JvmStatic
    fun removeInlineStyles(html: String?): String = html?.replace(styleAttr, "") ?: ""
}
