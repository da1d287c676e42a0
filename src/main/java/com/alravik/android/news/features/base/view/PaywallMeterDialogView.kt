/*
 * Shows a full-screen metered-paywall prompt whose header, description and two button labels come
 * from the app configuration's FireFly section, and logs a "served" action as soon as it is built.
 * The view eats every touch that reaches it, so content behind it cannot be used while it is
 * shown. The buttons do nothing until a caller passes an InteractionHandler to addClickListener.
 * Either button then logs its own action and calls close, which fades the view out, detaches it
 * and, when night mode is on, recreates the host activity.
 */
package com.alravik.android.news.features.base.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.subscriptions.SubscriptionManager

class PaywallMeterDialogView : FrameLayout {
    private lateinit var header: TextView
    private lateinit var description: TextView
    lateinit var positiveButton: Button
    private lateinit var negativeButton: Button

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The layout is attached to this view first, so the findViewById lookups below can find
        // its children; each cast fails if an id is missing or has a different widget type.
        inflate(context, R.layout.paywall_meter_dialog, this)
        header = findViewById<View>(R.id.paywall_modal_header) as TextView
        description = findViewById<View>(R.id.paywall_modal_description) as TextView
        positiveButton = findViewById<View>(R.id.paywall_modal_positive_button) as Button
        negativeButton = findViewById<View>(R.id.paywall_modal_negative_button) as Button

        // Retarget eligibility only affects the standard copy (the description and the positive
        // label); the register variant ignores it.
        val isRetarget = SubscriptionManager.isEligibleForRetarget(context)
        val fireFlyConfig =
            ApplicationConfiguration.getAppConfig(context).fireFlyConfig

        // When fireFlyConfig is null, the texts from the layout file stay as they are, and the
        // served action is still logged below.
        fireFlyConfig?.let {
            // The register variant takes all four texts from the penultimate-modal fields.
            if (Utils.isMeterModalRegister(context, it)) {
                header.text = it.paywallMeterPenultimateModalRegisterTitle
                description.text = it.paywallMeterPenultimateModalRegisterSubtitle
                positiveButton.text =
                    it.paywallMeterPenultimateModalRegisterSubscribeButtonTitle
                negativeButton.text =it.paywallMeterPenultimateModalRegisterDeclineButtonTitle
            } else {
                header.text = it.paywallMeterModalTitle
                description.text = if (isRetarget) it.reTargetPaywallMeterModalDescription else it.paywallMeterModalDescription
                positiveButton.text =
                    if (isRetarget) it.reTargetPaywallMeterModalPositiveBtn else it.paywallMeterModalPositiveBtn
                negativeButton.text = it.paywallMeterModalNegativeBtn
            }


        }
        // This runs on every construction, whether or not the view is ever attached or seen.
        AnalyticsUtility.trackAction(Actions.SERVED, context)
        setConsumeAllTouchEvents()
    }

    private fun setConsumeAllTouchEvents() {
        // Returning true consumes each touch on the overlay itself; the buttons still get their
        // clicks because children receive touches before their parent's listener.
        setOnTouchListener { _, _ -> true }
    }

    /**
     * Each call replaces the listeners set by an earlier call. On subscribe, the handler is called
     * with the fixed entry point before the action is logged and the view closes.
     */
    fun addClickListener(clickListener: InteractionHandler) {
        positiveButton.setOnClickListener {
            run {
                clickListener.onSubscribeClicked("articleRoadblockMetered")
                AnalyticsUtility.trackAction(Actions.SUBSCRIBE, context)
                close()
            }
        }
        negativeButton.setOnClickListener {
            run {
                AnalyticsUtility.trackAction(Actions.NOT_NOW, context)
                close()
            }
        }
    }

    /**
     * The view is removed only in onAnimationEnd, so it stays in the hierarchy for the whole fade.
     */
    fun close() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (parent != null) {
                    (parent as ViewGroup).removeView(this@PaywallMeterDialogView)
                }
                // Recreating needs the view's context to be an Activity; the cast is only reached
                // when night mode is enabled.
                if (PreferencesManager.getNightModeEnabled(context)) {
                    (context as Activity).recreate()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        startAnimation(animation)
    }

    interface InteractionHandler {
        fun onSubscribeClicked(entryPoint: String)
    }

    /**
     * These are the analytics action keys for the served, subscribe and dismiss events.
     */
    private interface Actions {
        companion object {
            const val SERVED = "subscriptionmodal|served"
            const val SUBSCRIBE = "subscriptionmodal|subscribe"
            const val NOT_NOW = "subscriptionmodal|x"
        }
    }

    companion object {
        const val ANALYTICS_FROM_METER_MODAL = "metermodal"
    }
}
