/*
 * An immutable value holding one flag, publicationsIncluded, with data-class equality and copy.
 */
package com.alravik.android.news.features.base.view

data class RibbonConfiguration(
        val publicationsIncluded: Boolean
)
