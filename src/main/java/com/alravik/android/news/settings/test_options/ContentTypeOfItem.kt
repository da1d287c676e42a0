package com.alravik.android.news.settings.test_options

/**
 * Maps a lazy-list index to the content type of the item at that index.
 */
internal class ContentTypeOfItem(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * The index must be within items, or items[index] throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
