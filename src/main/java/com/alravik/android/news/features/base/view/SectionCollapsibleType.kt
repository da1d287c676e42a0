/*
 * Lists five layout variants for a collapsible section.
 */
package com.alravik.android.news.features.base.view

enum class SectionCollapsibleType {
    FULL,
    FULL_WIDTH,
    VERTICAL,
    CARDS,
    CARDS_WITH_SEPARATOR
}
