/*
 * Lets the user type a zip code or place name, and on each button click geocodes it with the
 * platform Geocoder, storing the first match's latitude and longitude as a two-element array in
 * the injected preferences repository. The typed text is saved as the last known zip whether or
 * not geocoding succeeded. An empty result and an IOException both show the same toast. When the
 * screen is created, the field is prefilled from the saved zip.
 */
package com.alravik.android.news.settings.test_options

import android.content.Context
import android.location.Geocoder
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.news.settings.R
import com.alravik.android.utils.LocationUtility
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject

@AndroidEntryPoint
class ActivityLocationPicker : Hilt_ActivityLocationPicker() {
    @Inject
    lateinit var preferences: IPreferencesRepository

    val PLACE_PICKER_REQUEST = 12551
    lateinit var placePickerBtn: Button
    lateinit var zipCodeTextView: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_picker)
        placePickerBtn = findViewById(R.id.location_add_btn)
        zipCodeTextView = findViewById(R.id.location_zip_code)
        val thisContext: Context = this
        placePickerBtn.setOnClickListener {
            val geoCoder = Geocoder(thisContext)
            val locationStr = zipCodeTextView.text.toString()
            try {
                // Asks for at most one result, so only addresses[0] is ever read; the result can
                // be null or empty when nothing matches.
                val addresses = geoCoder.getFromLocationName(locationStr, 1)
                if (addresses != null && addresses.isNotEmpty()) {
                    val address = addresses[0]
                    preferences.setLastKnownLatLong(
                        doubleArrayOf(
                            address.latitude,
                            address.longitude
                        )
                    )
                } else {
                    Toast.makeText(thisContext, "Unable to geocode zipcode", Toast.LENGTH_LONG)
                        .show()
                }
            } catch (ex: IOException) {
                // Geocoding failed; the stored coordinates are left unchanged
                Toast.makeText(thisContext, "Unable to geocode zipcode", Toast.LENGTH_LONG)
                    .show()
            }
            // Runs after the try/catch on every click, so even text that failed to geocode
            // replaces the stored zip.
            preferences.lastKnownZip = locationStr
            LocationUtility.dontUpdateLocation()
        }
        // Set once at creation with the value saved by the last click, so the field shows what was
        // last entered.
        zipCodeTextView.setText(preferences.lastKnownZip)
    }
}
