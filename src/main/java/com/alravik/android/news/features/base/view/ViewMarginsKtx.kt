/*
 * Extension helpers that set a view's left and right margins, and optionally its top margin. They
 * use a tenth of the screen width when the wide-screen rule applies. Each helper requires
 * MarginLayoutParams, otherwise the cast throws.
 */
@file:JvmName("ViewMarginsKtx")

package com.alravik.android.news.features.base.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alravik.android.common.utils.ScreenSizes
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.applyWideScreenMarginRule

fun View.setWideScreenHorizontalMargins(rightMargin: Int? = null) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    val horizontalMargin = if (this.context.applyWideScreenMarginRule) {
        context.horizontalMarginWideScreen()
    } else {
        context.resources.getDimension(R.dimen.wide_section_horizontal_margin).toInt()
    }
    params.leftMargin = horizontalMargin
    params.rightMargin = rightMargin ?: horizontalMargin
    // Reassigning layoutParams makes the view pick up the changed margins.
    layoutParams = params
}

fun View.setWideScreenMargins(rightMargin: Int? = null, topMargin: Int? = null) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    topMargin?.let { margin ->
        params.topMargin = margin
    }
    // When the rule does not apply, the left and right margins stay as they were and the
    // rightMargin argument is ignored; only topMargin is set.
    if (this.context.applyWideScreenMarginRule) {
        val horizontalMargin = context.horizontalMarginWideScreen()
        params.leftMargin = horizontalMargin
        params.rightMargin = rightMargin ?: horizontalMargin
    }
    layoutParams = params
}

/**
 * Integer division truncates, for example a 1439-pixel width gives 143.
 */
fun Context.horizontalMarginWideScreen() = ScreenSizes.getScreenWidth(this) / 10
