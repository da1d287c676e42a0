package com.alravik.android.ads

import android.util.Log

import com.liveramp.ats.LRAtsManager
import com.liveramp.ats.LRAtsMediationAdapter
import com.liveramp.ats.model.LRAtsConfiguration
import com.liveramp.ats.model.LREmailIdentifier

import java.security.MessageDigest

import javax.inject.Inject

class LiveRampManager @Inject constructor() {

    fun initSDK(email: String) {
        Log.i(LOG_LIVE_RAMP_TAG, "init")

        // Create an object consisting of a details for a publisher
        val configuration = LRAtsConfiguration(CONFIGURATION_ID)

        // Configure SDK with publisher's config
        LRAtsMediationAdapter.configure(configuration)

        // Consent is set to true unconditionally, without consulting ConsentService.
        LRAtsMediationAdapter.setHasConsentForNoLegislation(true)

        val hash = sha256Encode(email)

        // Initialize the SDK and set the identifier once it responds
        if (hash != null) {
            LRAtsManager.initialize(configuration) { _, _ ->
                LRAtsMediationAdapter.setIdentifier(LREmailIdentifier(null, hash, null))
                Log.i(LOG_LIVE_RAMP_TAG, "initialize")
            }
        }
    }

    fun resetSDK() {
        Log.i(LOG_LIVE_RAMP_TAG, "reset")

        LRAtsManager.resetSdk()
    }

    // Generate a SHA-256 hash of the email address to be supplied to the SDK
    private fun sha256Encode(email: String): String? {
        return try {
            val text = email
                .trim()
                .lowercase()
                .replace("\\s".toRegex(), "")
            val digest = MessageDigest.getInstance("SHA-256")
            val hash = digest.digest(
                text.toByteArray(Charsets.UTF_8)
            )
            // Each of the 32 digest bytes becomes two lowercase hex digits, giving a 64-character
            // string.
            hash.fold("", { str, it -> str + "%02x".format(it) })
        } catch (exception: Exception) {
            Log.e(LOG_LIVE_RAMP_TAG, "error email encoding")
            null
        }
    }

    companion object {
        private const val LOG_LIVE_RAMP_TAG = "LiveRamp"
        private const val CONFIGURATION_ID = "YOUR_LIVERAMP_CONFIGURATION_ID"
    }

}
