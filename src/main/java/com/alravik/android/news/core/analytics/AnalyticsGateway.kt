/*
 * Declares how analytics events, user properties and default event parameters are sent, plus
 * length limits for user property names and values.
 */
package com.alravik.android.news.core.analytics

import android.os.Bundle

interface AnalyticsGateway {
    fun logEvent(name: String, params: Bundle)
    fun setUserProperty(name: String, value: String?)
    fun setDefaultEventParameters(params: Bundle?)

    companion object {
        const val GA_USER_PROPERTY_MAX_KEY_LENGTH = 24
        const val GA_USER_PROPERTY_MAX_VALUE_LENGTH = 36
    }
}
