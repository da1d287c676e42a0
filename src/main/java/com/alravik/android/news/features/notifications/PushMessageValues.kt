/*
 * Holds known values for push message extras, here the premium protection state.
 */
package com.alravik.android.news.features.notifications

internal interface PushMessageValues {
    companion object {
        const val PREMIUM = "premium"
    }
}
