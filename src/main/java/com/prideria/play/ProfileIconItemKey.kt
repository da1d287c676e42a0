/*
 * Turns a key lambda taking index and icon into an index-only key function over items.
 */
package com.prideria.play

private class ProfileIconItemKey(
    private val key: (index: Int, item: ProfileIconItem) -> Any,
    private val items: List<ProfileIconItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
