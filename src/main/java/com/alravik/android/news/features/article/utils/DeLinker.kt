/*
 * A ClickableSpan that does nothing on tap and leaves the text paint unchanged, so no link color
 * or underline is applied. A companion check flags any URL that contains one of four fixed
 * fragments.
 */
package com.alravik.android.news.features.article.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class DeLinker : ClickableSpan() {
    override fun onClick(widget: View) {

    }

    override fun updateDrawState(ds: TextPaint) {
    }

    companion object {
        fun shouldRemoveLink(url: String): Boolean {
            return url.contains(".mimecast") ||
                    url.contains(".gannettdigital.") ||
                    url.contains("presto.") ||
                    url.contains("presto-")
        }
    }
}
