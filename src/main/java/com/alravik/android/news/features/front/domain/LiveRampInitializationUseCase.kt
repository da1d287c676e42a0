/*
 * Initializes the LiveRamp SDK with the user's email on the IO dispatcher when the user is logged
 * in, consent for the DFP id is not denied, and an email is present. In every other case it resets
 * the SDK.
 */
package com.alravik.android.news.features.front.domain

import android.content.Context

import com.alravik.android.ads.ConsentService
import com.alravik.android.ads.LiveRampManager

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LiveRampInitializationUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val liveRampManager: LiveRampManager,
    private val ioDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(isLoggedIn: Boolean, email: String?) =
        withContext(ioDispatcher) {
            if (shouldInitializeLiveRamp(isLoggedIn, email)) {
                // The !! holds because shouldInitializeLiveRamp returns true only for a non-blank,
                // and therefore non-null, email.
                liveRampManager.initSDK(email!!)
            } else {
                resetSDK()
            }
        }

    private fun shouldInitializeLiveRamp(isLoggedIn: Boolean, email: String?): Boolean {
        return isLoggedIn &&
                ConsentService.authorizationStatus(context, ConsentService.DFP_ID) != ConsentService.DENIED &&
                !email.isNullOrBlank()
    }

    private fun resetSDK() = liveRampManager.resetSDK()


}
