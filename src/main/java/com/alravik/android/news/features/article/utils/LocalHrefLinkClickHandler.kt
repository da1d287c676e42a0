package com.alravik.android.news.features.article.utils

fun interface LocalHrefLinkClickHandler {
    /** [tag] is the in-page anchor without its leading "#". */
    fun onLocalLinkClicked(tag: String)
}
