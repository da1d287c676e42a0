/*
 * Builds the attributes object for a targeting template from its type string. "webview" gets the
 * id and context, "configurable" takes neither, and any other string, matched exactly, throws
 * IllegalStateException.
 */
package com.alravik.android.news.features.base.targeting

import android.content.Context
import com.alravik.android.configuration.targeted_config.Template
import com.alravik.android.news.features.base.targeting.templates.ConfigurableViewImpl
import com.alravik.android.news.features.base.targeting.templates.WebView

class AttributesFactory {
    companion object {
        fun create(type: String, id: String, context: Context): Template.Attributes =
                when (type) {
                    "webview" -> WebView(id, context)
                    "configurable" -> ConfigurableViewImpl()
                    else -> throw IllegalStateException("type: $type not supported")
                }
    }
}
