package com.prideria.play

import com.prideria.play.settings.SettingsItem

/**
 * Key for LazyListScope.itemsIndexed: maps an index to the key of the item at that index.
 */
private class SettingsItemKeyFunction(
    private val key: (Int, SettingsItem) -> Any,
    private val items: List<SettingsItem>
) : (Int) -> Any {
    /**
     * items[index] throws on an out-of-range index. Compose requires the returned keys to be
     * unique across items.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
