/*
 * A link span for in-page targets. isLocalLink treats any URL starting with # as local, and a tap
 * hands the URL without that leading # to the click handler, so #top becomes top. With no handler
 * set, the tap is ignored.
 */
package com.alravik.android.news.features.article.utils

import android.view.View
import androidx.annotation.ColorInt

class LocalHrefLink(var clickHandler: LocalHrefLinkClickHandler?, url: String, @ColorInt linkColor: Int,
                    shouldAddUnderline: Boolean = false
) : Linkifier.LinkifierURLSpan(url, linkColor, shouldAddUnderline) {

    companion object {
        fun isLocalLink(url: String): Boolean {
            return url.startsWith("#")
        }
    }

    override fun onClick(widget: View) {
        clickHandler?.onLocalLinkClicked(url.removePrefix("#"))
    }

}
