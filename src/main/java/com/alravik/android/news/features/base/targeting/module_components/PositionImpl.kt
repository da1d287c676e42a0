/*
 * Decides whether a configured module belongs on a navigation module and at which list index it is
 * inserted. transform fills position, type and frontTag from a config map. matches checks the
 * module's tags and records whether the module is home. arrangeIn then turns the dotted position
 * string into an index, or -1 when none applies. Because home is set only inside matches, matches
 * has to run before arrangeIn for a "top" position to use the home rule.
 */
package com.alravik.android.news.features.base.targeting.module_components

import com.alravik.android.configuration.targeted_config.Position
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.targeting.TransformUtil

class PositionImpl : Position {
    /**
     * Dotted string whose first part is top, before, after or bottom; before and after also need
     * an item kind (ad or asset) and a count, as in "after.ad.2".
     */
    var position: String = ""
    var type: String = ""
    var frontTag: String = ""
    /**
     * Not read from config: it is set by matches and used only for the "top" case.
     */
    var home: Boolean = false

    override fun transform(input: Map<String, Any>): PositionImpl {
        TransformUtil.transform({ map ->
            map["frontTag"]?.let { this.frontTag = it as String }
            map["position"]?.let { this.position = it as String }
            map["type"]?.let { this.type = it as String }
        }, input, this.javaClass.simpleName)

        return this
    }

    override fun matches(navModule: NavModule): Boolean {
        if (!navModule.tags.isNullOrEmpty()) {
            // Side effect: home is recorded whenever the tags are non-empty, even when the method
            // then returns false.
            this.home = navModule.name == "home"
            if (navModule.tags.contains(frontTag) && viewSupported()) {
                return true
            }
        }
        return false
    }

    override fun arrangeIn(listItems: List<NewsListViewModel.NewsListItem>): Int {
        return if (type == "inline") arrangeInline(listItems) else -1
    }

    fun viewSupported(): Boolean {
        return type == "inline"
    }

    fun arrangeInline(listItems: List<NewsListViewModel.NewsListItem?>): Int {
        // Only the first dotted part chooses the case; "top" lands at index 1 on home and at 0
        // elsewhere, and "bottom" appends at the list size.
        return when (position.split(".")[0]) {
            "top" -> if (home) 1 else 0
            "before" -> arrangement(-1, listItems)
            "after" -> arrangement(0, listItems)
            "bottom" -> listItems.size
            else -> -1
        }
    }

    /**
     * Offset 0 returns the index just past the Nth counted item, and -1 returns one less, which is
     * that Nth item's own index.
     */
    fun arrangement(offset: Int, items: List<NewsListViewModel.NewsListItem?>): Int {
        val positionParts = position.split(".")

        // Any other number of parts, or a kind other than ad or asset, yields -1.
        if (positionParts.size == 3) {
            when (positionParts[1]) {
                "ad" ->
                    return itemCounter<NewsListViewModel.NewsListAdItem>(positionParts, items, offset)
                "asset" ->
                    return itemCounter<NewsListViewModel.NewsListContentItem>(positionParts, items, offset)
            }
        }

        return -1
    }

    // Returns the list index at which the requested number of items of type T has been passed.
    private inline fun <reified T> itemCounter(
        positionParts: List<String>,
        items: List<NewsListViewModel.NewsListItem?>,
        offset: Int
    ): Int {
        // A non-numeric count yields -1 without scanning the list.
        val targetIndex: Int = try {
            Integer.parseInt(positionParts[2])
        } catch (e: NumberFormatException) {
            return -1
        }

        var count = 0

        // The count is checked before the current item is counted. Example: with "after.ad.2" on
        // [content, ad, content, ad, content], the count reaches 2 at index 3 and matches at index
        // 4, so the result is 4; "before.ad.2" gives 3.
        items.forEachIndexed { index, item ->
            if (count == targetIndex) {
                return index + offset
            } else if (item is T) {
                count++
            }
        }

        // Also reached when the target is met only by the last item, so a count equal to the total
        // number of T items yields -1.
        return -1
    }
}
