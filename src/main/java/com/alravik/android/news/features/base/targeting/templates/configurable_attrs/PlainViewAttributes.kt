package com.alravik.android.news.features.base.targeting.templates.configurable_attrs

/**
 * A plain container view: its background and subviews are read by the view itself, so it has no
 * attributes of its own.
 */
class PlainViewAttributes : ConfigurableViewAttributes() {

    override fun transform(input: Map<String, *>): PlainViewAttributes {
        return this
    }
}
