/*
 * Shows an empty state for local news, inflating its binding directly into this FrameLayout.
 * setData wires the choose-publications button to send two analytics events and then forward the
 * tap to the content click listener. When attached, it turns off child and padding clipping on
 * itself and on its parent.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alravik.android.news.databinding.LocalNewsEmptyStateViewBinding
import com.alravik.android.news.features.base.PersonalizeContentAdapter
import com.alravik.android.news.features.base.analytics.AnalyticsUtility

class LocalNewsEmptyStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    FrameLayout(context, attrs, defStyleAttr) {
    private var binding: LocalNewsEmptyStateViewBinding =
        LocalNewsEmptyStateViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(modulePosition: Int, contentClickListener: PersonalizeContentAdapter.ContentClickListener?) {
        binding.choosePublicationsButton.setOnClickListener {
            // The position is reported one-based, so modulePosition 0 is sent as 1. Both analytics
            // calls run even when the listener is null.
            AnalyticsUtility.gaModuleArticleTap(context, "localnews", null, modulePosition + 1)
            AnalyticsUtility.trackLocalPromoSelected(context)
            contentClickListener?.onManageClicked()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The parent is only known once the view is attached, so clipping is turned off here
        // rather than at construction.
        clipChildren = false
        clipToPadding = false
        (parent as? ViewGroup)?.clipChildren = false
        (parent as? ViewGroup)?.clipToPadding = false
    }
}
