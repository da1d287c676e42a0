/*
 * Draws a section's header row: an accent bar, a title, an optional subheading text and image, and
 * one action control chosen by the section's action type (a link, a close icon, an overflow menu,
 * or nothing). The styleable type attribute is read once at construction and decides whether the
 * horizontal margins use full-width or card padding. setData is the entry point. It applies those
 * margins first, then sets every header view's visibility, text, color and click listener from the
 * SectionData and the collapsed flag. The update methods afterwards change single views without
 * reading SectionData again.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.alravik.android.common.ui.view.ModuleDivider
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.applyWideScreenMarginRule
import com.alravik.android.news.databinding.SectionHeaderViewBinding
import com.alravik.android.news.features.base.news.modules.model.SectionData
import com.alravik.android.news.features.base.news.modules.model.SectionDataActionMenuType
import com.alravik.android.news.features.base.news.modules.model.SectionDataActionType

class SectionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SectionHeaderViewBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )
    /**
     * Decides the margin rule in setViewParams; stays FULL_WIDTH unless the XML attribute selects
     * another value.
     */
    private var type: SectionViewType = SectionViewType.FULL_WIDTH

    init {
        val ta: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SectionHeaderView, defStyleAttr, 0
        )
        try {
            // The attribute is used as an index into the enum's declaration order: 0 gives
            // FULL_WIDTH and 1 gives CARDS. A missing attribute reads as 0.
            type = SectionViewType.values()[ta.getInteger(R.styleable.SectionHeaderView_type, 0)]
        } finally {
            // Recycled in finally, so the TypedArray is returned even if reading the attribute
            // throws.
            ta.recycle()
        }
    }

    /**
     * The three callbacks default to no-ops, so callers pass only the ones their action type uses.
     * isCollapsed drives the accent color, the title color and the menu's Expand or Collapse
     * label.
     */
    fun setData(
        data: SectionData,
        isCollapsed: Boolean = false,
        onExpand: () -> Unit = {},
        onCollapse: () -> Unit = {},
        onClose: () -> Unit = {}
    ) {
        setViewParams()
        setupUi(
            data = data,
            isCollapsed = isCollapsed,
            onExpand = onExpand,
            onCollapse = onCollapse,
            onClose = onClose
        )
    }

    private fun setViewParams() {
        // One value is used for both sides. Full-width headers use the wide-screen margin when the
        // context's rule applies and section_full_padding otherwise; CARDS headers use
        // section_card_padding.
        val horizontalMarginWideScreen = when {
            type == SectionViewType.FULL_WIDTH && context.applyWideScreenMarginRule -> {
                context.horizontalMarginWideScreen()
            }
            type == SectionViewType.FULL_WIDTH -> {
                resources.getDimensionPixelOffset(R.dimen.section_full_padding)
            }
            else -> resources.getDimensionPixelOffset(R.dimen.section_card_padding)
        }
        (binding.sectionHeaderContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = horizontalMarginWideScreen
            rightMargin = horizontalMarginWideScreen
        }.let {
            // Assigning the params back, rather than only mutating them, makes the container lay
            // out again with the new margins.
            binding.sectionHeaderContainer.layoutParams = it
        }
    }

    private fun setupUi(
        data: SectionData,
        isCollapsed: Boolean,
        onExpand: () -> Unit,
        onCollapse: () -> Unit,
        onClose: () -> Unit
    ) {
        // Both branches set visibility explicitly, so a later setData call with different data
        // leaves nothing shown from the previous call.
        if (data.showHeader) {
            binding.accentView.apply {
                isVisible = true
                // A collapsed section gets a transparent bar, but the view stays visible and keeps
                // its space.
                color = (
                    when {
                        isCollapsed -> ModuleDivider.Color.Transparent
                        else -> data.accentBarColor
                    }
                )
            }
            binding.titleTextView.apply {
                isVisible = true
                setUnderLineColor(Color.TRANSPARENT)
                text = data.title
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        when {
                            // The title takes the accent's text color only when the section is
                            // expanded and has an accent; otherwise it uses the grey collapsed
                            // color.
                            !isCollapsed && data.accentBarColor != null -> data.accentBarColor!!.textColorRes
                            else -> R.color.module_divider_grey_collapsed_adaptive
                        }
                    )
                )
            }
            binding.subheadingTextView.apply {
                when (data.subheading) {
                    null -> {
                        isVisible = false
                    }
                    else -> {
                        isVisible = true
                        text = data.subheading
                    }
                }
            }
            binding.subheadingImageView.apply {
                when (data.subheadingImage) {
                    null -> {
                        isVisible = false
                    }
                    else -> {
                        isVisible = true
                        setImageResource(data.subheadingImage!!)
                    }
                }
            }
            binding.actionContainer.isVisible = true
            // Each branch sets all three action views, showing at most one of them; None hides all
            // three.
            when (data.sectionDataActionType) {
                is SectionDataActionType.Link -> {
                    binding.closeImageView.isVisible = false
                    binding.linkTextView.apply {
                        isVisible = true
                        // A null headerLink shows as empty text, and a tap calls
                        // data.onHeaderLink.
                        text = data.headerLink ?: ""
                        setOnClickListener {
                            data.onHeaderLink()
                        }
                    }
                    binding.menuImageView.isVisible = false
                }
                is SectionDataActionType.Close -> {
                    binding.closeImageView.apply {
                        isVisible = true
                        setOnClickListener {
                            onClose()
                        }
                    }
                    binding.linkTextView.isVisible = false
                    binding.menuImageView.isVisible = false
                }
                is SectionDataActionType.Menu -> {
                    binding.closeImageView.isVisible = false
                    binding.linkTextView.isVisible = false
                    binding.menuImageView.apply {
                        isVisible = true
                        isClickable = true
                        isFocusable = true
                        // The menu is rebuilt on each tap, but it uses the isCollapsed value
                        // captured by this setData call. The Expand or Collapse label therefore
                        // changes only after setData runs again with the new state.
                        setOnClickListener { view ->
                            showMenu(
                                view = view,
                                data = data,
                                isCollapsed = isCollapsed,
                                onExpand = onExpand,
                                onCollapse = onCollapse
                            )
                        }
                    }
                }
                SectionDataActionType.None -> {
                    binding.closeImageView.isVisible = false
                    binding.linkTextView.isVisible = false
                    binding.menuImageView.isVisible = false
                }
            }
        } else {
            // Without a header, the accent bar, title, subheading text and image, and action row
            // are hidden.
            binding.accentView.isVisible = false
            binding.titleTextView.isVisible = false
            binding.subheadingTextView.isVisible = false
            binding.subheadingImageView.isVisible = false
            binding.actionContainer.isVisible = false
        }
    }

    /**
     * Shows nothing unless the action type is Menu. Items follow the order of the options list,
     * and EXPAND_COLLAPSE becomes Expand or Collapse depending on isCollapsed.
     */
    private fun showMenu(
        view: View,
        data: SectionData,
        isCollapsed: Boolean,
        onExpand: () -> Unit,
        onCollapse: () -> Unit
    ) {
        val actionType = data.sectionDataActionType
        if (actionType is SectionDataActionType.Menu) {
            PopupMenu(context, view).apply {
                val menu = this.menu
                actionType.options.forEach {
                    when (it) {
                        SectionDataActionMenuType.VIEW_ALL -> menu.add(R.string.section_action_view_all)
                        SectionDataActionMenuType.EXPAND_COLLAPSE -> {
                            when (isCollapsed) {
                                true -> {
                                    menu.add(R.string.section_action_expand)
                                }
                                else -> {
                                    menu.add(R.string.section_action_collapse)
                                }
                            }
                        }
                        SectionDataActionMenuType.MANAGE -> menu.add(R.string.section_action_manage)
                    }
                }
            }.let {
                // The items have no ids, so a click is matched by comparing the item's title with
                // each action string. A title matching none of them does nothing, and the listener
                // always returns true.
                it.setOnMenuItemClickListener { menuItem ->
                    when {
                        menuItem.toString() == context.getString(R.string.section_action_view_all) -> {
                            data.onViewAll()
                        }
                        menuItem.toString() == context.getString(R.string.section_action_manage) -> {
                            data.onManage()
                        }
                        menuItem.toString() == context.getString(R.string.section_action_expand) -> {
                            onExpand()
                        }
                        menuItem.toString() == context.getString(R.string.section_action_collapse) -> {
                            onCollapse()
                        }
                    }
                    true
                }
                it.show()
            }
        }
    }

    /**
     * Shows the title even if the last setData hid the header, and keeps the current text color.
     */
    fun updateTitle(title: String?) {
        binding.titleTextView.apply {
            isVisible = true
            text = title
        }
    }

    fun updateSubheading(subheading: String?) {
        binding.subheadingTextView.apply {
            when (subheading) {
                null -> {
                    isVisible = false
                }
                else -> {
                    isVisible = true
                    text = subheading
                }
            }
        }
    }

    /**
     * Makes the link visible whatever the action type; null becomes empty text, and the click
     * listener is whatever setData set last.
     */
    fun updateHeaderLink(headerLink: String?) {
        binding.linkTextView.apply {
            isVisible = true
            text = headerLink ?: ""
        }
    }

    fun updateAccent(visibility: Boolean) {
        // false uses INVISIBLE rather than GONE, so the bar keeps its space and the header does
        // not shift.
        binding.accentView.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
    }
}
