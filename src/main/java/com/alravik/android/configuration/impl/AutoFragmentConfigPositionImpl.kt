/*
 * Fills ads and adFree from the matching keys of a raw map and returns itself. An absent or null
 * key keeps the previous value, and a value that is not a Map fails the cast with
 * ClassCastException.
 */
package com.alravik.android.configuration.impl

import com.alravik.android.configuration.entities.AutoFragmentConfigPosition
import com.alravik.android.content.Transformer

class AutoFragmentConfigPositionImpl : AutoFragmentConfigPosition, Transformer<Map<String, Any>, AutoFragmentConfigPosition> {
    override var ads: Map<String, Any> = emptyMap()
    override var adFree: Map<String, Any> = emptyMap()

    @Suppress("UNCHECKED_CAST")
    override fun transform(input: Map<String, Any>): AutoFragmentConfigPosition {
        input["ads"]?.let { ads = it as Map<String, Any> }
        input["adFree"]?.let { adFree = it as Map<String, Any> }
        return this
    }
}
