package com.alravik.android.subscriptions

import com.alravik.android.content.gup.entities.GupUser

/**
 * GUP callback listener
 */
interface GupListener {
    /**
     * Callback after user is verified by GUP
     * @param user SSO GupUser or UAID GupUser
     * @param featureName Feature container with user data
     */
    fun onSuccess(user: GupUser, jsonUser: String, featureName: String? = null)
    /**
     * Also called when the login WebView reports error code -10.
     */
    fun onCancel()
    /**
     * From the WebView client, the two flags are always opposite for load errors. A login with no
     * keys reports (true, false).
     */
    fun onError(failOpen: Boolean, isNetworkError: Boolean)
    /**
     * Callback after successful login with session key
     * Store session key in AppWebView to perform authenticated requests
     *
     * @param llSessionKey lls-key returned by the login page
     * @param sessionKey Valid session key to be used if not null
     */
    fun onAuthenticated(llSessionKey: String?, sessionKey: String?)
}
