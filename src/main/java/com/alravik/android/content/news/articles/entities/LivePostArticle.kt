/*
 * Live post content whose body, when set, is split so that the elements after the leading text are
 * also collected as an expandable tail.
 */
package com.alravik.android.content.news.articles.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.alravik.android.content.news.articles.impl.BodyElementImpl
import com.alravik.android.content.news.articles.impl.TextContent

@JsonIgnoreProperties(ignoreUnknown = true)
class LivePostArticle : TextContent() {

    val expandableBodyElements: MutableList<BodyElementImpl> = mutableListOf()
    var expanded: Boolean = false

    override fun setBodyElements(bodyElements: List<BodyElementImpl>?) {
        super.setBodyElements(bodyElements)
        if (this.bodyElements.isNotEmpty()) {
            var indexOfLastExternalEnrichment = 0
            var numberOfTextElements = 0
            // everything after the second text element is expandable
            this.bodyElements.forEachIndexed { index, element ->
                if (element.type == BodyElement.BodyElementType.TEXT) {
                    // Only the first two TEXT elements move the index. With one TEXT element it
                    // stops there, and with none it stays 0, so every element but the first is
                    // expandable.
                    if (numberOfTextElements < 2) {
                        indexOfLastExternalEnrichment = index
                        numberOfTextElements++
                    }
                }
            }
            // Example: types IMAGE, TEXT, TEXT, IMAGE, TEXT give index 2, so elements 3 and 4 are
            // copied into the expandable list.
            this.expandableBodyElements.addAll(
                this.bodyElements.subList(
                    indexOfLastExternalEnrichment + 1,
                    this.bodyElements.size
                ).toList()
            )
        }
    }

}
