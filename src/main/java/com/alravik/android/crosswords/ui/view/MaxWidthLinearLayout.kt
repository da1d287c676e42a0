/*
 * Subclass of the base MaxWidthLinearLayout that adds no behaviour of its own.
 */
package com.alravik.android.crosswords.ui.view

import android.content.Context
import android.util.AttributeSet

class MaxWidthLinearLayout(context: Context, attrs: AttributeSet?) :
    com.alravik.android.news.features.base.view.MaxWidthLinearLayout(context, attrs)
