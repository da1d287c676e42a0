/*
 * Callbacks that a news list raises for content taps, long presses, share, save and native ad
 * clicks. The shorter onContentClicked overloads forward to the five-argument version with a null
 * section type and name, so an implementer must handle only that one.
 */
package com.alravik.android.news.features.base.news

import android.view.View
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.SectionType
import com.alravik.android.news.features.base.view.SavedArticleIcon

interface NewsListEventListener {
    val iconToUpdate: SavedArticleIcon?
    fun updateSaveIconAfterSubscribe(content: Content)
    fun onContentClicked(content: Content, view: View?, position: Int, sectionType: SectionType?, sectionName: String?)

    /**
     * Unlike the other callbacks, content may be null here.
     */
    fun onLongClicked(content: Content?, view: View?, position: Int)
    fun onShareClicked(content: Content, view: View?)
    fun onSaveClicked(content: Content, view: View?)
    fun onContentClicked(content: Content, view: View?, position: Int) {
        onContentClicked(content, view, position, null, null)
    }

    fun onContentClicked(content: Content, view: View?, position: Int, sectionType: SectionType?) {
        onContentClicked(content, view, position, sectionType, null)
    }

    fun onNativeAdClicked(useNative: Boolean, contentId: String, url: String?)
}
