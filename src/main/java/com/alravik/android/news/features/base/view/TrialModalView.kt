/*
 * Shows a full-frame free-trial prompt whose text comes from the session-modal configuration, with
 * string resources as the fallback. The init block inflates the layout, reads retarget eligibility
 * once and binds both buttons. Each button click sends analytics; the positive button also calls
 * the registered FreeTrialClickListener. Both buttons then fade the view out and detach it.
 * Callers attach the view, call updateText to fill its text and may call setListener; a click
 * before setListener only skips the callback.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.alravik.android.configuration.impl.AtomsModule
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.Html
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import com.alravik.android.news.utils.SubscriptionMessagingHelper
import com.alravik.android.news.utils.getOrGetDefault
import com.alravik.android.subscriptions.SubscriptionManager

class TrialModalView : FrameLayout {

    private var modalClickListener: FreeTrialClickListener? = null
    /**
     * Property initializers and init blocks run in declaration order, so this is already set when
     * init wires the buttons. Both modal-action analytics events receive it.
     */
    private val isLocal: Boolean = !resources.getBoolean(R.bool.isUsat)
    private lateinit var header: TextView
    private lateinit var description: TextView
    lateinit var positiveButton: Button
    private lateinit var negativeButton: Button
    private lateinit var buttonSubText: TextView
    /**
     * Captured once in init and never refreshed, so analytics and the key chosen in updateText
     * both reflect eligibility at construction time.
     */
    private var isReTargetEligible: Boolean = false

    constructor(context: Context) : super(context)

    init {
        inflate(context, R.layout.trial_modal_view, this)

        isReTargetEligible = SubscriptionManager.isEligibleForRetarget(context)

        header = findViewById(R.id.header)
        description = findViewById(R.id.description)
        positiveButton = findViewById(R.id.positive_button)
        negativeButton = findViewById(R.id.negative_button)
        buttonSubText = findViewById(R.id.button_sub_text)

        positiveButton.setOnClickListener {
            AnalyticsUtility.trackFreeTrialModalAction(this.context, ANALYTICS_FREE_TRIAL_STATUS, isReTargetEligible, isLocal)
            AnalyticsUtility.gaPromotionClick(
                this.context,
                SubscriptionMessagingHelper(context).getDefaultProductId(),
                "adfree",
                "freetrialmodal",
                null,
                "CPNTRIALMODAL"
            )
            modalClickListener?.onStartFreeTrialButtonClick()
            closeCurrentView()
        }

        negativeButton.setOnClickListener {
            AnalyticsUtility.trackFreeTrialModalAction(this.context, ANALYTICS_NOT_NOW_STATUS, isReTargetEligible, isLocal)
            AnalyticsUtility.gaPromotionClose(
                this.context,
                "adfree",
                "freetrialmodal"
            )
            closeCurrentView()
        }
        // Without this, touches on the modal's background outside the buttons would reach the
        // views underneath it.
        setConsumeAllTouchEvents()
    }

    /**
     * Not called from init, so the text fields stay as the layout inflates them until a caller
     * invokes this.
     */
    fun updateText() {
        // A retarget-eligible user gets the retarget expression and anyone else the default one;
        // getOrGetDefault decides what happens when that key is absent.
        val eligibilityKey = if (isReTargetEligible) "retarget" else "default"
        (AtomsConfiguration.getAtomsConfig(context)["session-modal"] as AtomsModule?)?.expressions?.let { expressions ->
            val expression = expressions.getOrGetDefault(eligibilityKey)
            if (expression != null) {
                header.text = expression.header
                description.text = Html.fromHtml(expression.body, HtmlCompat.FROM_HTML_MODE_COMPACT)
                positiveButton.text = expression.positiveButton
                negativeButton.text = expression.negativeButton
            }
        }

        // Each field falls back on its own. For example, an expression with an empty header but a
        // filled body gets the resource title and keeps the configured body. A missing config or
        // expression leaves all four fields to the resources, as long as the layout left them
        // empty.
        if (header.text.isEmpty()) {
            header.text = resources.getString(R.string.trial_modal_title)
        }
        if (description.text.isEmpty()) {
            description.text = resources.getString(R.string.trial_modal_message)
        }
        if (positiveButton.text.isEmpty()) {
            positiveButton.text = resources.getString(R.string.trial_modal_positive_button)
        }
        if (negativeButton.text.isEmpty()) {
            negativeButton.text = resources.getString(R.string.trial_modal_negative_button)
        }
    }

    fun setListener(modalClickListener: FreeTrialClickListener) {
        this.modalClickListener = modalClickListener
    }

    private fun setConsumeAllTouchEvents() {
        setOnTouchListener { _, _ -> true }
    }

    /**
     * The view stays attached while the fade runs and is removed only when the animation ends.
     */
    private fun closeCurrentView() {
        val fadeOut: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Skips removal when the view is no longer attached, so a fade that ends after the
                // view was removed elsewhere does nothing.
                if (this@TrialModalView.parent != null) {
                    val parentView = this@TrialModalView.parent as ViewGroup
                    parentView.removeView(this@TrialModalView)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        startAnimation(fadeOut)
    }

    /**
     * Implemented by the host to react to the start-free-trial choice; the not-now button has no
     * callback.
     */
    interface FreeTrialClickListener {
        fun onStartFreeTrialButtonClick()
    }

    companion object {
        const val ANALYTICS_FREE_TRIAL_STATUS = "startfreetrial"
        const val ANALYTICS_NOT_NOW_STATUS = "notnow"
        const val ANALYTICS_SERVED_STATUS = "served"
    }
}
