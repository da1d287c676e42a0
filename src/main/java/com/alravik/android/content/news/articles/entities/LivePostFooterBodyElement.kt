/*
 * Closes a live post's content with its share link and its expandable-element count, and reports
 * type LIVEPOST, like the header element.
 */
package com.alravik.android.content.news.articles.entities

import com.alravik.android.content.news.articles.impl.BodyElementImpl

class LivePostFooterBodyElement(
    val livePostArticle: LivePostArticle,
    val shareUrl: String,
    val shouldExpand: Boolean,
    val expandableElementsSize: Int
) : BodyElementImpl() {

    override fun getType(): BodyElement.BodyElementType {
        return BodyElement.BodyElementType.LIVEPOST
    }

}
