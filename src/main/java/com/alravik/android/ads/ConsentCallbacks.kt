package com.alravik.android.ads

import android.app.Activity
import android.util.Log
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

/**
 * Logs the outcome of starting the consent SDK; until it succeeds consent stays not determined.
 */
internal class ConsentInitCallback : OTCallback {
    override fun onSuccess(otSuccessResponse: OTResponse) {
        Log.d("ConsentService", "consent SDK started: $otSuccessResponse")
    }

    override fun onFailure(otErrorResponse: OTResponse) {
        Log.w("ConsentService", "consent SDK failed to start: $otErrorResponse")
    }
}

/**
 * Closes the activity that showed the preference center once all consent views are gone.
 */
internal class ShowPreferencesListener(private val activity: Activity) : OTEventListener() {
    override fun allSDKViewsDismissed(interactionType: String?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
