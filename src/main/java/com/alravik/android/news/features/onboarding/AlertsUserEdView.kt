/*
 * Builds one switch row per alert tag from AlertTagsManager, showing the tag's name, its
 * description when not empty, and a subscribers badge when the tag needs a subscription. A switch
 * starts on only when notifications are permitted, the tag is not locked, and its stored
 * preference (or the tag's default) is true. Flipping a switch writes the preference and toggles
 * the tag through AlertsHelper. initObserver finds the hosting activity, registers a single resume
 * observer that rebuilds the rows, and asks for the notification permission while it is missing.
 */
package com.alravik.android.news.features.onboarding

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.alravik.android.configuration.entities.AlertTag
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper
import com.alravik.android.news.R
import com.alravik.android.news.databinding.AlertCheckBoxRowBinding
import com.alravik.android.news.databinding.OnBoardingAlertsBinding
import com.alravik.android.news.features.base.utils.AlertTagsManager
import com.alravik.android.news.features.base.utils.AlertsHelper
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.PermissionsUtility

/**
 * Onboarding page on push alerts: one switch per configured alert tag (stored preference, or the
 * tag's default when never set), switched through AlertsHelper like the settings screen.
 */
class AlertsUserEdView(context: Context) : FrameLayout(context) {

    private val binding = OnBoardingAlertsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Keeps repeated initObserver calls from adding more than one lifecycle observer.
     */
    private var observing = false

    init {
        binding.alertsOnboardTitle.setText(R.string.notification_settings_title)
        binding.alertsOnboardDescription.setText(R.string.notifications_rationale)
        bindRows()
    }

    private fun bindRows() {
        val container = binding.onBoardingAlertsContainer
        // Cleared first, because bindRows runs again on every resume and would otherwise stack
        // duplicate rows.
        container.removeAllViews()
        val inflater = LayoutInflater.from(context)
        val permitted = PermissionsUtility.hasPermission(
            context, Manifest.permission.POST_NOTIFICATIONS, Build.VERSION_CODES.TIRAMISU
        )
        for (tag: AlertTag in AlertTagsManager.getAllAlertTags(context).values) {
            val row = AlertCheckBoxRowBinding.inflate(inflater, container, false)
            row.alertText.text = tag.name
            row.alertDescription.text = tag.description
            row.alertDescription.visibility = if (tag.description.isEmpty()) View.GONE else View.VISIBLE
            // A tag is locked when it needs a subscription the reader lacks. Its switch is then
            // disabled and shown off whatever the stored preference says.
            val locked = tag.requiresSubscription && !SubscriptionManager.hasAccess(context)
            row.subscribersOnlyCard.visibility = if (tag.requiresSubscription) View.VISIBLE else View.GONE
            row.subscribersOnlyText.setText(R.string.for_subscribers_module_name)
            row.toogleSwitch.isEnabled = !locked
            // The checked state is set before the listener is attached, so this initial value
            // writes no preference and toggles no tag.
            row.toogleSwitch.isChecked = permitted && !locked &&
                PreferencesSynchKeeper.getBooleanPreference(context, tag.prefKey, tag.isOnByDefault)
            row.toogleSwitch.setOnCheckedChangeListener { _, on ->
                PreferencesSynchKeeper.setBooleanPreference(context, tag.prefKey, on)
                AlertsHelper.toggleTag(tag, on, context)
            }
            container.addView(row.root)
        }
    }

    /**
     * Called when the page is shown on API 33+: asks once for the notification permission and
     * rebinds the switches each time the screen resumes (after the permission dialog).
     */
    fun initObserver() {
        val activity = findActivity() ?: return
        if (!observing) {
            observing = true
            // Rebinding on resume picks up the permission result once the system dialog has closed
            // and the activity resumes.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) bindRows()
            })
        }
        if (!PermissionsUtility.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS, Build.VERSION_CODES.TIRAMISU)) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
        }
    }

    private fun findActivity(): ComponentActivity? {
        var c: Context? = context
        // Walks down the ContextWrapper chain, since the view may have been created with a wrapped
        // context. Returns null when no ComponentActivity is found, and initObserver then does
        // nothing.
        while (c is ContextWrapper) {
            if (c is ComponentActivity) return c
            c = c.baseContext
        }
        return null
    }

    private companion object {
        const val REQUEST_CODE = 4711
    }
}
