package com.alravik.android.news.settings.test_options

/**
 * Default lazy-list content type: every item maps to null.
 */
internal object NullContentType : (Any?) -> Nothing? {
    /**
     * Ignores its argument, so every item shares one null content type.
     */
    override operator fun invoke(item: Any?): Nothing? = null
}
