package com.alravik.android.news.features.base.targeting.templates.configurable_attrs

import com.alravik.android.configuration.targeted_config.Template

/**
 * A text subview (also used for "actionText"): its text, alignment and style. Keys missing from the map keep their current values.
 */
class TextViewAttributes : ConfigurableViewAttributes() {
    var text: String = ""
    var alignment: String = ""
    var style: String = ""

    override fun transform(input: Map<String, *>): TextViewAttributes {
        input[Template.ConfigurableView.TEXT]?.let { text = it as String }
        input[Template.ConfigurableView.ALIGNMENT]?.let { alignment = it as String }
        input[Template.ConfigurableView.STYLE]?.let { style = it as String }
        return this
    }
}
