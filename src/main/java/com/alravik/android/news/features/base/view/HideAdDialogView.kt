/*
 * Builds the dialog content that offers hiding ads, and provides static helpers that set up a
 * header holding an advertisement label and a hide link. The configure helpers and
 * configureParamount look up the header, label and link by id, make the header visible, and then
 * decide on the link. The link is shown with a click listener only when the app config enables
 * hiding ads and the subscription manager reports the AdFree feature active. Otherwise only the
 * label is shown. A click creates an AlertDialog around a new HideAdDialogView and stores the
 * dialog in the view's dialog property, so onFreeTrialPressed can dismiss it.
 */
package com.alravik.android.news.features.base.view

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView

import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.subscriptions.SubscriptionManager

open class HideAdDialogView(context: Context) : AdFreeDialogView(context) {
    override fun setTextFromConfig() {
        // When either the prompt config or its hide-ad section is null, run is skipped and every
        // text view keeps its current text. The footer shows priceOverrideText rather than a
        // price.
        ApplicationConfiguration.getAppConfig(context).adFreePromptConfig?.hideAdDialogConfigImpl?.run {
            header.text = dialogTitle
            description.text = dialogDescription
            bullets.text = dialogBullets
            footer.text = priceOverrideText
            positiveButton.text = dialogPositiveButtonText
            subtext.text = dialogSubText
        }
    }

    override fun onFreeTrialPressed() {
        super.onFreeTrialPressed()
        // The dialog is only set when the view was opened through setHideAdsClickListener.
        // Otherwise it is null and nothing is dismissed after the parent handling runs.
        dialog?.let {
            it.dismiss()
        }
    }

    companion object {
        /**
         * Returns true only when the hide link was made visible and given a listener. For example,
         * hide = true always falls to the else branch and returns false, even when hiding ads is
         * enabled and AdFree is active.
         */
        @JvmStatic
        fun configure(view: View, from: String, hide: Boolean = false): Boolean =
            view.run {
                val headerLayout = view.findViewById<View>(R.id.paramount_header_layout)!!
                val advertisement = view.findViewById<TextView>(R.id.paramount_advertisement)
                val hideAds = view.findViewById<TextView>(R.id.paramount_hide)

                // Display header layout by default
                configureVisibility(headerLayout)

                if (ApplicationConfiguration.getAppConfig(view.context).isHideAdsEnabled && !hide && SubscriptionManager.isFeatureActive(SubscriptionFeature.AdFree.id)) {
                    advertisement.visibility = View.VISIBLE
                    hideAds.visibility = View.VISIBLE
                    setHideAdsClickListener(view, from)
                    true
                } else {
                    advertisement.visibility = View.VISIBLE
                    hideAds.visibility = View.GONE
                    false
                }
            }

        /**
         * Applies the horizontal header padding only when the three-argument configure reports the
         * hide link shown and includePadding is true. Top and bottom padding are set to 0.
         */
        @JvmStatic
        fun configure(view: View, from: String, hide: Boolean = false, includePadding: Boolean = false) {
            if (configure(view, from, hide) && includePadding) {
                // getDimension returns pixels as a float and toInt truncates, so 16.7px becomes
                // 16.
                val padding = view.context.resources
                    .getDimension(R.dimen.paramount_header_side_padding)
                    .toInt()

                view.findViewById<View>(R.id.paramount_header_layout)!!
                    .setPadding(padding, 0, padding, 0)
            }
        }

        /**
         * Unlike configure, this always pads the header and takes no hide flag, so only the config
         * and subscription checks decide the link.
         */
        @JvmStatic
        fun configureParamount(view: View, from: String) {
            val headerLayout = view.findViewById<View>(R.id.paramount_header_layout)!!
            val advertisement = view.findViewById<TextView>(R.id.paramount_advertisement)
            val hideAds = view.findViewById<TextView>(R.id.paramount_hide)

            // Display header layout by default
            configureVisibility(headerLayout)

            val padding = view.context.resources
                .getDimension(R.dimen.paramount_header_side_padding)
                .toInt()

            headerLayout.setPadding(padding, 0, padding, 0)

            if (ApplicationConfiguration.getAppConfig(view.context).isHideAdsEnabled
                && SubscriptionManager.isFeatureActive(SubscriptionFeature.AdFree.id)
            ) {
                advertisement.visibility = View.VISIBLE
                hideAds.visibility = View.VISIBLE
                setHideAdsClickListener(view, from)
            } else {
                advertisement.visibility = View.VISIBLE
                hideAds.visibility = View.GONE
            }
        }

        @JvmStatic
        fun configureVisibility(view: View, shouldHide: Boolean = false) {
            val headerLayout = view.findViewById<View>(R.id.paramount_header_layout)!!
            headerLayout.visibility = if (shouldHide) View.GONE else View.VISIBLE
        }

        /**
         * The lambda parameter shadows the outer view, so the dialog uses the clicked link's
         * context. Each click builds a new dialog and a new HideAdDialogView.
         */
        private fun setHideAdsClickListener(view: View, from: String) {
            view.findViewById<View>(R.id.paramount_hide)!!.setOnClickListener { view ->
                AlertDialog.Builder(view.context).run {
                    val hideAdDialogView = HideAdDialogView(view.context)
                    setView(hideAdDialogView)
                    create().also {
                        hideAdDialogView.dialog = it
                        // Requests a title-less window after create() but before show().
                        it.window?.requestFeature(Window.FEATURE_NO_TITLE)
                    }.show()
                }
            }
        }
    }
}
