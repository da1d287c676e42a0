/*
 * Declares analytics as a Transformer from a string-keyed map, with four string constants in its
 * companion.
 */
package com.alravik.android.configuration.targeted_config

import com.alravik.android.content.Transformer

interface Analytics: Transformer<Map<String, Any>, Analytics> {

    companion object {
        const val TYPE = "type"
        const val VISIBLE = "visible"
        const val VALUE = "value"
        const val TAP = "tap"
    }
}
