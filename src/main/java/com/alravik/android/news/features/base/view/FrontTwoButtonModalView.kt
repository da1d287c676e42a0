/*
 * Shows a two-button modal whose views are looked up once from an inflated layout. setData fills
 * the header, the HTML description and the button labels from a ViewModel, and logs a promotion
 * impression. It also wires both buttons. Each click logs a module action when the needed names
 * are present, then logs a promotion click or close. It then tells the ButtonClickListener true
 * for positive or false for negative, and finally detaches the view. Until setData runs, the
 * buttons have no click listeners.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.Html
import com.alravik.android.news.utils.SubscriptionMessagingHelper

class FrontTwoButtonModalView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val header: TextView
    private val description: TextView
    /**
     * Public and reassignable, unlike the other views; init assigns it from the layout.
     */
    var positiveButton: Button
    private val negativeButton: Button

    interface ButtonClickListener {
        fun onDialogButtonClick(isPrimary: Boolean)
    }

    /**
     * The three optional names only drive module-action logging: without moduleName neither button
     * logs one, and each button also needs its own action or dismiss name.
     */
    class ViewModel(
        val headerText: String,
        val descriptionText: String,
        val posButtonLabel: String,
        val negButtonLabel: String,
        val moduleName: String? = null,
        val actionName: String? = null,
        val dismissName: String? = null,
        val descriptionTextAlignmentStart: Boolean = false,
        val newSubscriptionRequired: Boolean = false,
        val voluntaryCancel: Boolean = false
    ) {
        fun isNewSubscriptionRequried(): Boolean = newSubscriptionRequired
    }

    init {
        // Inflating attaches the layout's children to this view, so the findViewById calls below
        // only resolve after this line.
        View.inflate(context, R.layout.front_two_button_modal_view, this)
        header = findViewById(R.id.front_modal_header)
        description = findViewById(R.id.front_modal_description)
        positiveButton = findViewById(R.id.front_modal_positive_button)
        negativeButton = findViewById(R.id.front_modal_negative_button)
    }

    fun setData(viewModel: ViewModel, handler: ButtonClickListener) {
        header.text = viewModel.headerText
        description.text = Html.fromHtml(viewModel.descriptionText, HtmlCompat.FROM_HTML_MODE_COMPACT)
        positiveButton.text = viewModel.posButtonLabel
        negativeButton.text = viewModel.negButtonLabel

        // Only an explicit true aligns to start; the default false centres the description.
        description.gravity = if (viewModel.descriptionTextAlignmentStart) {
            Gravity.START
        } else {
            Gravity.CENTER
        }

        // Looked up on each setData call and captured by the positive click lambda, so the
        // impression and the click report the same product id.
        val subscriptionProductID = SubscriptionMessagingHelper(context).getDefaultProductId("winback")
        AnalyticsUtility.Companion.gaPromotionImpression(context, subscriptionProductID, "subscribelink", "winback", null, "CPNWINBACK")

        // Setting a listener replaces the previous one, so a repeated setData call rebinds both
        // buttons to the new view model and handler.
        positiveButton.setOnClickListener { v: View ->
            if (viewModel.moduleName != null && viewModel.actionName != null) {
                AnalyticsUtility.Companion.gaModuleAction(v.context, viewModel.moduleName, viewModel.actionName)
            }
            AnalyticsUtility.Companion.gaPromotionClick(context, subscriptionProductID, "subscribelink", "winback", null, "CPNWINBACK")
            // The handler runs before close, so it still sees the view attached to its parent.
            handler.onDialogButtonClick(true)
            close()
        }
        negativeButton.setOnClickListener { v: View ->
            if (viewModel.moduleName != null && viewModel.dismissName != null) {
                AnalyticsUtility.Companion.gaModuleAction(v.context, viewModel.moduleName, viewModel.dismissName)
            }
            AnalyticsUtility.Companion.gaPromotionClose(context, "subscribelink", "winback")
            handler.onDialogButtonClick(false)
            close()
        }
    }

    fun close() {
        // Once detached, parent is null, so a second call does nothing; the cast assumes the
        // parent is a ViewGroup.
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }
}
