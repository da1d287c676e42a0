/*
 * Lists three boolean flags from the injected preferences repository as checkboxes and writes each
 * change straight back to the repository.
 */
package com.alravik.android.news.settings.test_options

import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.euclid_repository.IReaderProfileRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.reflect.KMutableProperty0

/** Test option: sets the app's first-run states, so onboarding can be seen again. */
@AndroidEntryPoint
class ActivityAppStateSetter : Hilt_ActivityAppStateSetter() {
    @Inject
    lateinit var preferences: IPreferencesRepository
    @Inject
    lateinit var readerProfileRepository: IReaderProfileRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each pair binds a label to a property reference on preferences, so get() and set() read
        // and write that repository property directly.
        val states: List<Pair<String, KMutableProperty0<Boolean>>> = listOf(
            "Onboarding acknowledged" to preferences::onBoardingAcknowledged,
            "Watch onboarding acknowledged" to preferences::onBoardingWearAcknowledged,
            "Location permission requested" to preferences::onBoardingLocationPermissionRequested
        )
        // The view is built in code, with one checkbox per pair in list order.
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            states.forEach { (label, state) ->
                addView(CheckBox(context).apply {
                    text = label
                    // The value is read before the listener is attached, so setting the initial
                    // check does not write it back.
                    isChecked = state.get()
                    setOnCheckedChangeListener { _, on -> state.set(on) }
                })
            }
        })
    }
}
