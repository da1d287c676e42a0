package com.prideria.play

import com.prideria.play.settings.SettingsItem

/**
 * Content type for LazyListScope.itemsIndexed; the items have none.
 */
private class SettingsItemContentTypeFunction(
    private val items: List<SettingsItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still throws on an out-of-range index. The item itself is unused.
        items[index]
        return null
    }
}
