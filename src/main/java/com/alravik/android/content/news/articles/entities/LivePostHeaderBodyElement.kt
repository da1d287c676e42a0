/*
 * Opens each live post with its time, headline and byline, and reports type LIVEPOST, the same
 * type as the footer element.
 */
package com.alravik.android.content.news.articles.entities

import com.alravik.android.content.news.articles.impl.BodyElementImpl
import java.util.Date

class LivePostHeaderBodyElement(
    val timeStamp: Date,
    val headline: String,
    val byline: String
) : BodyElementImpl() {

    override fun getType(): BodyElement.BodyElementType {
        return BodyElement.BodyElementType.LIVEPOST
    }

}
