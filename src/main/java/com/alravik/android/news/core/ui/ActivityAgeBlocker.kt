/*
 * Shows an age-gate screen whose two text lines come from intent extras and reports a screen view
 * to analytics. It makes back press exit rather than return to an earlier screen. Debug builds
 * also show a button that clears the stored age signal.
 */
package com.alravik.android.news.core.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.content.utils.prefs.PreferencesManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ActivityAgeBlocker : Hilt_ActivityAgeBlocker() {

    /**
     * Injected through its setter. While it is null, onCreate skips analytics reporting.
     */
    @set:Inject
    var analyticsService: IAnalyticsService? = null

    /**
     * Intent extra keys that a launcher must use to supply the two texts.
     */
    companion object {
        const val AGE_BLOCKER_TEXT = "AGE_BLOCKER_TEXT"
        const val AGE_BLOCKER_TEXT_TERMS_PRIVACY = "AGE_BLOCKER_TEXT_TERMS_PRIVACY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.age_blocker)
        analyticsService?.let {
            it.setScreenName("ageBlockerView")
            it.gaScreenView(this, null, null, null, null, null, null)
        }
        // The callback is enabled from creation, so back press never returns to an earlier screen.
        // finishAffinity closes this activity and those below it with the same affinity.
        val onBackPressCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishAffinity()
                }
            }
        onBackPressedDispatcher.addCallback(this, onBackPressCallback)

        // The !! throws if the layout lacks these views.
        val ageBlockerExternalLinkTextView = findViewById<TextView>(R.id.age_blocker_text_view_external_link)!!
        val ageBlockerTermsPrivacyTextView = findViewById<TextView>(R.id.age_blocker_text_view_terms)!!

        // Either extra may be absent, which gives null text.
        val ageBlockerExternalLinkText = getIntent().getStringExtra(AGE_BLOCKER_TEXT)
        val ageBlockerTermsPrivacyText =  getIntent().getStringExtra(AGE_BLOCKER_TEXT_TERMS_PRIVACY)
        ageBlockerExternalLinkTextView.setText(ageBlockerExternalLinkText)
        ageBlockerTermsPrivacyTextView.setText(ageBlockerTermsPrivacyText)

        // The reset button is shown and wired only in debug builds. The cleared preference takes
        // effect after a restart, as the toast says.
        if (BuildConfig.DEBUG) {
            val ageBlockerResetButton = findViewById<Button>(R.id.age_blocker_button_reset)!!
            ageBlockerResetButton.setVisibility(View.VISIBLE)
            ageBlockerResetButton.setOnClickListener { _: View? ->
                PreferencesManager.resetAgeSignalPreference(this)
                Toast.makeText(this, "age signal preference reset, restart to open app normally", Toast.LENGTH_SHORT).show()
            }
        }

    }
}
