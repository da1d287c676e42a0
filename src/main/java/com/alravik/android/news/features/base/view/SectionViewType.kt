/*
 * Chooses SectionHeaderView's margins; the order matches the integer values of the XML type
 * attribute.
 */
package com.alravik.android.news.features.base.view

enum class SectionViewType {
    FULL_WIDTH,
    CARDS
}
