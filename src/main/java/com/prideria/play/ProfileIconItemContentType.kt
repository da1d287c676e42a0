/*
 * Returns a null content type for each index in the icon list.
 */
package com.prideria.play

private class ProfileIconItemContentType(private val items: List<ProfileIconItem>) :
    (Int) -> Nothing? {
    override fun invoke(index: Int) = items[index].let { null }
}
