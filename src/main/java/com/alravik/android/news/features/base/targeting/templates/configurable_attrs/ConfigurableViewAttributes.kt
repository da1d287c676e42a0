/*
 * Base for view-attribute transformers, supplying heightParser to turn an integer or decimal
 * height string into an Int.
 */
package com.alravik.android.news.features.base.targeting.templates.configurable_attrs

import com.alravik.android.content.Transformer

abstract class ConfigurableViewAttributes: Transformer<Map<String, *>, ConfigurableViewAttributes> {


    /**
     * "12" gives 12 and "12.7" truncates to 12; anything unparsable, including an empty string,
     * throws IllegalArgumentException.
     */
    fun heightParser(rawHeight: String): Int {
        return when {
            rawHeight.toIntOrNull() != null -> rawHeight.toInt()
            rawHeight.toDoubleOrNull() != null -> rawHeight.toDouble().toInt()
            else -> throw IllegalArgumentException("cant parse this $rawHeight")
        }
    }

}
