package com.alravik.android.news.core.ui.components.mediaicon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.alravik.android.news.core.ui.databinding.MediaIconViewBinding

/**
 * A view containing an optional icon and optional text.  The icon or text can be set using setIcon
 * or setText respectively.
 */
class MediaIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Attaching to this FrameLayout puts the inflated icon and text views inside it as children.
     */
    private val binding = MediaIconViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This only ever makes the icon visible. Nothing in this view hides it again, so a reused view
     * keeps it shown.
     */
    fun setIcon(mediaIconType: MediaIconType) {
        binding.iconImageView.visibility = View.VISIBLE
        // The drawable is resolved with the image view's own context, so that view's theme applies
        // to it.
        binding.iconImageView.setImageDrawable(ContextCompat.getDrawable(binding.iconImageView.context, mediaIconType.resourceIcon))
    }

    /**
     * Like setIcon, this shows the text but never hides it.
     */
    fun setText(textDetail: String) {
        binding.textTextView.visibility = View.VISIBLE
        binding.textTextView.text = textDetail
    }
}
