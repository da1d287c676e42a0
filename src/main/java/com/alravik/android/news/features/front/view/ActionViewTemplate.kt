package com.alravik.android.news.features.front.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.alravik.android.configuration.impl.FrontElementType
import com.alravik.android.news.R
import com.alravik.android.news.features.base.news.SectionNewsListAdapter

/**
 * Front card with a title, a text, two buttons and a close button, filled in and driven by its
 * view model.
 */
class ActionViewTemplate<T : ActionViewModel> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SectionNewsListAdapter.ViewBinder {

    /** Host that can take a card of the given type off the front. */
    interface ModuleCloser {
        fun removeActionViewTemplate(frontElementType: FrontElementType)
    }

    init {
        inflate(context, R.layout.action_view_template, this)
    }

    @set:JvmName("assignViewModel")
    var viewModel: ActionViewModel? = null
        set(value) {
            field = value
            onBind(false, -1)
        }

    fun setViewModel(viewModel: ActionViewModel) {
        this.viewModel = viewModel
    }

    /** Binds the view model again; [animate] fades the new content in. [position] is the card's place on the front, -1 when unknown. */
    override fun onBind(animate: Boolean, position: Int) {
        viewModel?.bind(this)
        if (animate) {
            alpha = 0f
            animate().alpha(1f)
        }
    }

    companion object {
        /** The feedback prompt due on the front, shared by all its cards. */
        @JvmStatic
        var enhancedViewModel: EnhancedFeedbackViewModel = EnhancedFeedbackViewModel.Empty
    }
}
