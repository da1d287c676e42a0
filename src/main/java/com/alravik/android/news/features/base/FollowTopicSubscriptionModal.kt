/*
 * A modal inviting the user to create an account or sign in, built on a data-binding layout. The
 * constructor hands the binding a listener plus three event objects, so a tap in the layout sends
 * one of those events back to the listener. Each event ends in close, which fades the view out and
 * removes it from its parent. For create-account and sign-in, close runs after the matching
 * SubscriptionManager flow has been launched.
 */
package com.alravik.android.news.features.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import com.alravik.android.news.R
import com.alravik.android.news.databinding.CreateAccountCtaBinding
import com.alravik.android.subscriptions.SubscriptionManager

class FollowTopicSubscriptionModal : FrameLayout {
    /**
     * Assigned once in the constructor before any listener can fire.
     */
    var binding: CreateAccountCtaBinding

    /**
     * The shorter constructors chain into the three-argument one, so binding setup runs however
     * the view is created.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = CreateAccountCtaBinding.inflate(LayoutInflater.from(context), this, true)
        // The listener is an inner class so it can reach this view's context and close().
        binding.listener = CreateAccountCTAListenerImpl()
        binding.createAccountEvent = CreateAccountCTAListener.Event.CreateAccountEvent
        binding.signInEvent = CreateAccountCTAListener.Event.SignInEvent
        binding.dismissEvent = CreateAccountCTAListener.Event.DismissEvent
    }

    private fun close() {
        val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                parent?.let {
                    (parent as ViewGroup).removeView(this@FollowTopicSubscriptionModal)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        startAnimation(fadeOut)
    }

    /**
     * The three handled event types each trigger close, so any handled tap dismisses the modal.
     */
    inner class CreateAccountCTAListenerImpl : CreateAccountCTAListener {
        override fun onEvent(event: CreateAccountCTAListener.Event) {
            when (event) {
                is CreateAccountCTAListener.Event.CreateAccountEvent -> {
                    // Passes a fixed tag string to the account-creation flow. The fade starts
                    // right away and does not wait for the launched screen.
                    SubscriptionManager.launchCreateAccount(context, "trackingQsps")
                    close()
                }
                is CreateAccountCTAListener.Event.SignInEvent -> {
                    SubscriptionManager.launchLogin(context, "trackingQsps")
                    close()
                }
                is CreateAccountCTAListener.Event.DismissEvent -> {
                    close()
                }
            }
        }
    }
}
