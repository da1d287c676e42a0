/*
 * Shows an overlay inflated from a registration layout with a subscribe button, a sign-in text and
 * a shade. addInteractionHandler wires all three to a PaywallView.InteractionHandler. Each of them
 * ends in close, which fades the view out and only removes it from its parent once the animation
 * ends. Until addInteractionHandler is called, none of the controls react to taps.
 */
package com.alravik.android.news.features.base.view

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

class HearStorySubscriptionModal @JvmOverloads constructor(context: Context,
                                                           attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val subscribe: Button
    private val signIn: TextView
    private val shade: View

    init {
        inflate(context, R.layout.registration_dialog, this)

        subscribe = findViewById(R.id.subscription_required_create_account)
        signIn = findViewById(R.id.registration_required_signin)
        shade = findViewById(R.id.registration_shade)
    }

    fun addInteractionHandler(interactionHandler: PaywallView.InteractionHandler) {
        subscribe.setOnClickListener {
            // The last argument is the button's current label, so the reported text follows
            // whatever the layout shows.
            interactionHandler.onSubscribeClicked("registermodal", false, "", "", "paywall-premium", subscribe.text)
            close()
        }

        signIn.setOnClickListener {
            interactionHandler.onSignInClicked("registermodal", "")
            close()
        }

        // A tap on the shade only dismisses, without calling the handler.
        shade.setOnClickListener {
            close()
        }
    }

    private fun close() {
        // Removal waits for the fade to finish so the fade-out stays visible.
        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // this@HearStorySubscriptionModal is needed because a bare this here would be the
                // listener object; a view already detached is skipped.
                if (parent != null) {
                    (parent as ViewGroup).removeView(this@HearStorySubscriptionModal)
                }
            }

            override fun onAnimationStart(animation: Animation) {

            }
        })
        startAnimation(animation)
    }

}
