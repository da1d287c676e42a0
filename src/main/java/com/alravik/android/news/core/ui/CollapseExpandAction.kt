/*
 * An Action whose label names the opposite of its collapsed flag and whose perform runs onClick.
 */
package com.alravik.android.news.core.ui

class CollapseExpandAction(
    val collapsed: Boolean,
    val onClick: () -> Unit
) : Action {
    override val text: String
        get() = if (collapsed) "Expand" else "Collapse"

    override fun perform() {
        onClick()
    }
}
