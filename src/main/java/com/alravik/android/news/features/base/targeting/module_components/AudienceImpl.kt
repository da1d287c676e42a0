/*
 * Builds an audience rule from a config map: include() defers to the optional segments parsed from
 * the "segments" key, and includes everyone when no segments were given.
 */
package com.alravik.android.news.features.base.targeting.module_components

import com.alravik.android.configuration.targeted_config.Audience
import com.alravik.android.news.features.base.targeting.TransformUtil

class AudienceImpl: Audience {
    var segments: Audience.Segments? = null

    override fun include(): Boolean {
        // No segments means no restriction, so the audience is included.
        return segments?.include() ?: true
    }

    override fun transform(input: Map<String, Any>): AudienceImpl {
        val userVisibleType = this.javaClass.simpleName

        val modifierUnit: (input: Map<String, Any>) -> Unit = {
            it["segments"]?.let {
                segments = SegmentsImpl().transform(it as Map<String, Any>)
            }
        }

        TransformUtil.transform(modifierUnit, input, userVisibleType)

        return this
    }

}
