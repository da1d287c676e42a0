/*
 * A full-screen modal for account deletion. It inflates a layout with a header, a body and two
 * buttons, and whether SubscriptionManager.determineSkuProviding returns a SKU decides what each
 * button does. The only state is softPromptShowing. A subscriber's first positive tap sets it and
 * redraws the text through updateText, and the next positive tap opens the deletion page. Every
 * exit path ends in closeCurrentView, which fades the view out and then detaches it from its
 * parent.
 */
package com.alravik.android.news.features.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.alravik.android.configuration.impl.AtomsExpression
import com.alravik.android.configuration.impl.AtomsModule
import com.alravik.android.extensions.unwrap
import com.alravik.android.news.R
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import com.alravik.android.news.settings.ActivityLawyerese
import com.alravik.android.news.utils.getOrGetDefault
import com.alravik.android.subscriptions.BillingService
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.StringTags

/**
 * Built only from code with a Context. The constructor does all setup, so the texts are filled as
 * soon as the view exists.
 */
class AccountDeletionModalView(context: Context) : FrameLayout(context) {
    private lateinit var header: TextView
    private lateinit var description: TextView
    private lateinit var positiveButton: Button
    private lateinit var negativeButton: Button

    /**
     * Starts false and is never reset, so a subscriber sees the confirm texts at most once per
     * instance. updateText also reads it to choose between the "default" and "confirm-deletion"
     * text sets.
     */
    private var softPromptShowing = false

    init {
        View.inflate(context, R.layout.notifications_modal_view, this)
        header = findViewById(R.id.header)
        description = findViewById(R.id.description)
        positiveButton = findViewById(R.id.positive_button)
        negativeButton = findViewById(R.id.negative_button)

        // A tap on the area around the modal dismisses it without opening any page.
        findViewById<View>(R.id.outside_modal).setOnClickListener {
            closeCurrentView()
        }
        positiveButton.setOnClickListener {
            // Subscribers get a confirmation prompt before being sent to the deletion page
            val skuProviding = SubscriptionManager.determineSkuProviding(null)
            // With a SKU, the first tap finds the flag false, sets it and only redraws. The second
            // tap falls to the else branch. With no SKU, the first tap goes straight to deletion.
            if (skuProviding != null && !softPromptShowing) {
                softPromptShowing = true
                updateText()
            } else {
                // The modal starts fading only after the deletion page has been launched.
                Utils.showDeleteAccountPage(context.unwrap())
                closeCurrentView()

            }
        }
        negativeButton.setOnClickListener {
            val skuProviding = SubscriptionManager.determineSkuProviding(null)
            // With no SKU, the in-app web activity opens on a page built from the configured
            // hostname. FLAG_ACTIVITY_SINGLE_TOP reuses that activity if it is already on top of
            // the stack.
            if (skuProviding == null) {
                val intent = Intent(context.unwrap().applicationContext, ActivityLawyerese::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra(StringTags.TITLE, "Cancel Subscription")
                    putExtra(ActivityLawyerese.URL_TAG, "https://account.${ApplicationConfiguration.getAppConfig().hostname}")
                }

                context.unwrap().startActivity(intent)
            } else if (SubscriptionManager.hasAccess(context)) {
                openPlaystoreAccount(skuProviding)
            }
            // Runs in every branch, so a negative tap always dismisses the modal.
            closeCurrentView()
        }
        updateText()
    }

    /**
     * Opens the app store's subscription page for the SKU and this package. If no app can handle
     * the URI, the exception is only printed, and the caller still closes the modal.
     */
    private fun openPlaystoreAccount(skuProviding: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                    BillingService.getAppstoreSubscriptionsUri(skuProviding, context.applicationContext.packageName))))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Each of body, positive and negative text comes from the remote "account-deletion" module
     * when it has that field. Otherwise it falls back to the string resource matching the flag,
     * one field at a time. The header always comes from resources.
     */
    private fun updateText() {
        val defaultBody = context.getString(if (softPromptShowing)  R.string.account_deletion_body_confirm_deletion else R.string.account_deletion_body_default_deletion)
        val defaultPositive = context.getString(if (softPromptShowing)  R.string.account_deletion_positive_confirm_deletion else R.string.account_deletion_positive_default_deletion)
        val defaultNegative = context.getString(if (softPromptShowing)  R.string.account_deletion_negative_confirm_deletion else R.string.account_deletion_negative_default_deletion)
        var expressions: AtomsExpression? = (AtomsConfiguration.getAtomsConfig(context)["account-deletion"] as AtomsModule?)?.expressions?.getOrGetDefault("default")
        // In the confirm state this replaces the "default" lookup above, so that lookup's result
        // is discarded.
        if (softPromptShowing) expressions = (AtomsConfiguration.getAtomsConfig(context)["account-deletion"] as AtomsModule?)?.expressions?.getOrGetDefault("confirm-deletion")

        header.text = context.getString(R.string.account_deletion_header)
        description.text = expressions?.body ?: defaultBody
        positiveButton.text = expressions?.positiveButton ?: defaultPositive
        negativeButton.text = expressions?.negativeButton ?: defaultNegative
    }

    private fun closeCurrentView() {
        // Removal waits for onAnimationEnd so the fade is visible. The parent check skips removal
        // if the view was already detached.
        val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                parent?.let {
                    (parent as ViewGroup).removeView(this@AccountDeletionModalView)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        startAnimation(fadeOut)
    }
}
