package com.alravik.android.news.features.base.targeting.templates.configurable_attrs

import com.alravik.android.configuration.targeted_config.Template

/**
 * A padding subview: its height in dp, given as a number or a numeric string.
 */
class PaddingViewAttributes : ConfigurableViewAttributes() {
    var height: Int = 0

    override fun transform(input: Map<String, *>): PaddingViewAttributes {
        input[Template.ConfigurableView.HEIGHT]?.let { height = heightParser(it.toString()) }
        return this
    }
}
