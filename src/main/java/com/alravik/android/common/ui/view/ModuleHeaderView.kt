/*
 * Inflates a title text view and a divider into this frame layout once, at construction, and keeps
 * both in fields. Callers then change them only through two setters, and setting the divider color
 * also recolors the title so the pair stays matched.
 */
package com.alravik.android.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alravik.android.common.databinding.ModuleHeaderBinding

/**
 * Contains the views for a module header. These views are usually used together and should be
 * changed as one.
 */
class ModuleHeaderView : FrameLayout {
    private val title: TextView
    private val divider: ModuleDivider

    constructor(context: Context) : this(context, null, 0, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    init {
        // Every constructor delegates to the four-argument one, which calls super, so this block
        // runs exactly once per instance, before either setter can read the fields it assigns.
        val binding = ModuleHeaderBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        divider = binding.divider
        title = binding.title
    }

    fun setTitle(title: String) {
        this.title.text = title
    }

    fun setDividerColor(color: ModuleDivider.Color) {
        divider.color = color
        // The title's text color comes from the chosen color's textColorRes, so the title and
        // divider always change color together.
        title.setTextColor(ContextCompat.getColor(context, color.textColorRes))
    }
}
