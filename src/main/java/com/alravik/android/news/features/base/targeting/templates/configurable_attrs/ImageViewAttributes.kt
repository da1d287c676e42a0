package com.alravik.android.news.features.base.targeting.templates.configurable_attrs

import com.alravik.android.configuration.targeted_config.Template

/**
 * An image subview: its URL and its aspect ratio as "width/height". Keys missing from the map keep their current values.
 */
class ImageViewAttributes : ConfigurableViewAttributes() {
    var imageURL: String = ""
    var aspectRatio: String = ""

    override fun transform(input: Map<String, *>): ImageViewAttributes {
        input[Template.ConfigurableView.IMAGE_URL]?.let { imageURL = it as String }
        input[Template.ConfigurableView.ASPECT_RATIO]?.let { aspectRatio = it as String }
        return this
    }
}
