/*
 * A checkable row for one subscription plan, showing a title, an optional intro price, a price and
 * a radio icon, all set from XML attributes. It keeps its own checked flag, merges it into the
 * drawable state as state_checked so selectors can react, and flips it on each click. sku names
 * the plan; it can come from XML and is overwritten by ActivitySubscriptionSelection in the
 * multi-plan form.
 */
package com.alravik.android.news.features.subscription_selection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.alravik.android.news.R
import com.alravik.android.news.databinding.SubscriptionRadioButtonBinding

class SubscriptionRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    /**
     * Inflated with this view as parent and attached, so the row's children sit directly under it.
     */
    val binding = SubscriptionRadioButtonBinding.inflate(LayoutInflater.from(context), this, true)
    var sku: String? = null
    private var _checked = false

    init {
        // Texts, appearances, drawable, tint and sku are read from the SubscriptionRadioButton
        // styleable by index; the finally recycles the TypedArray even if a read throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SubscriptionRadioButton, defStyleAttr, 0)
        try {
            binding.title.text = typedArray.getText(8)
            TextViewCompat.setTextAppearance(binding.title, typedArray.getResourceId(7, 0))
            binding.introPrice.text = typedArray.getText(1)
            TextViewCompat.setTextAppearance(binding.introPrice, typedArray.getResourceId(0, 0))
            binding.price.text = typedArray.getText(3)
            TextViewCompat.setTextAppearance(binding.price, typedArray.getResourceId(2, 0))
            binding.radio.setImageDrawable(typedArray.getDrawable(5))
            binding.radio.imageTintList = typedArray.getColorStateList(4)
            // The cast expects a plain String; a missing attribute leaves sku null.
            sku = typedArray.getText(6) as String?
        } finally {
            typedArray.recycle()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Posted so the visibility change runs after the current layout pass; an empty intro price
        // is hidden with GONE.
        binding.root.post {
            binding.introPrice.visibility = if (binding.introPrice.text.isNotEmpty()) VISIBLE else GONE
        }
    }

    override fun isChecked() = _checked

    /**
     * Drawable state is refreshed only when the value actually changes.
     */
    override fun setChecked(checked: Boolean) {
        if (_checked != checked) {
            _checked = checked
            refreshDrawableState()
        }
    }

    /**
     * Toggles before super.performClick, so click listeners already see the new state; a checked
     * button clicked again becomes unchecked.
     */
    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    override fun toggle() {
        isChecked = !_checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so state_checked can be merged in when checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
