package com.alravik.android.news.features.base.targeting.templates.configurable_attrs

import com.alravik.android.configuration.targeted_config.Template

/**
 * A button subview: its text and its style ("confirm" or "regular"). Keys missing from the map keep their current values.
 */
class ButtonViewAttributes : ConfigurableViewAttributes() {
    var text: String = ""
    var style: String = ""

    override fun transform(input: Map<String, *>): ButtonViewAttributes {
        input[Template.ConfigurableView.TEXT]?.let { text = it as String }
        input[Template.ConfigurableView.STYLE]?.let { style = it as String }
        return this
    }
}
