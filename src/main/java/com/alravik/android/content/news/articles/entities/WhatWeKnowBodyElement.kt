/*
 * Wraps a live story's highlight lines as one body element of type WHAT_WE_KNOW.
 */
package com.alravik.android.content.news.articles.entities

import com.alravik.android.content.news.articles.impl.BodyElementImpl

class WhatWeKnowBodyElement(
    val storyHighlights: List<String>
) : BodyElementImpl() {

    override fun getType(): BodyElement.BodyElementType {
        return BodyElement.BodyElementType.WHAT_WE_KNOW
    }

}
