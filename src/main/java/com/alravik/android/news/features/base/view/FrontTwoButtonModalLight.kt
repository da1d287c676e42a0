/*
 * Inflates its layout into itself and looks up the four child views once, at construction. setData
 * fills them and installs click listeners that capture the given ViewModel, handler and analytics
 * service. Each setData call replaces the previous listeners. Analytics fire only when the
 * ViewModel has both a module name and the matching action or dismiss name.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.news.R

/**
 * The plain two-button prompt shown on a front (for example the default-home recommendation):
 * a header, a description and two buttons. Unlike FrontTwoButtonModalView it carries no
 * subscription offer; either button reports the module action, tells the handler and removes
 * this view from its parent.
 */
class FrontTwoButtonModalLight @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val header: TextView
    private val description: TextView
    private val positiveButton: Button
    private val negativeButton: Button

    fun interface ButtonClickListener {
        fun onDialogButtonClick(isPositiveButton: Boolean)
    }

    class ViewModel(
        val headerText: String,
        val descriptionText: String,
        val posButtonLabel: String,
        val negButtonLabel: String,
        val moduleName: String? = null,
        val actionName: String? = null,
        val dismissName: String? = null
    )

    init {
        /**
         * Inflating with this view as root attaches the layout's views as its children, which is
         * why findViewById below finds them.
         */
        View.inflate(context, R.layout.front_two_button_modal_view, this)
        header = findViewById(R.id.front_modal_header)
        description = findViewById(R.id.front_modal_description)
        positiveButton = findViewById(R.id.front_modal_positive_button)
        negativeButton = findViewById(R.id.front_modal_negative_button)
    }

    fun setData(
        viewModel: ViewModel,
        handler: ButtonClickListener,
        analyticsService: IAnalyticsService
    ) {
        header.text = viewModel.headerText
        description.text = viewModel.descriptionText
        positiveButton.text = viewModel.posButtonLabel
        negativeButton.text = viewModel.negButtonLabel

        positiveButton.setOnClickListener { v: View ->
            if (viewModel.moduleName != null && viewModel.actionName != null) {
                analyticsService.gaModuleAction(v.context, viewModel.moduleName, viewModel.actionName)
            }
            // The handler is called before close, while the view is still attached to its parent.
            handler.onDialogButtonClick(true)
            close()
        }
        negativeButton.setOnClickListener { v: View ->
            if (viewModel.moduleName != null && viewModel.dismissName != null) {
                analyticsService.gaModuleAction(v.context, viewModel.moduleName, viewModel.dismissName)
            }
            handler.onDialogButtonClick(false)
            close()
        }
    }

    /**
     * Removes the view from its parent, which the cast takes to be a ViewGroup. Once detached, a
     * later call does nothing.
     */
    fun close() {
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }
}
