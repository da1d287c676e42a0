/*
 * Contract for reading legacy subscription state. It covers listeners for saved users, the
 * feature-to-uaid map, and LiveData for access, initialization, login, users and cancellation. It
 * also looks up product details by SKU.
 */
package com.alravik.android.subscriptions

import androidx.lifecycle.LiveData
import com.alravik.android.content.gup.entities.GupUser
import com.alravik.android.subscriptions.domain.EuclidProductDetails

interface LegacySubscriptionDataSource {
    fun addListener(userListener: UserListener)
    fun removeListener(userListener: UserListener)

    val featureUaidMap: Map<String, String>
    val hasAccessLiveData: LiveData<Boolean>

    val isInitialized: Boolean
    val initializationLiveData: LiveData<Boolean>

    val loggedInLiveData: LiveData<Boolean>
    val gupUserLiveData: LiveData<GupUser?>
    fun hasFeatureAccess(featureName: String): Boolean
    /**
     * Nullable, so a feature may have no LiveData at all.
     */
    fun getFeatureAccessLiveData(featureName: String): LiveData<Boolean>?
    fun getGupUserLiveDataForFeature(uaid: String): LiveData<GupUser?>?
    val userCanceledLiveData: LiveData<Boolean>

    /**
     * Unlike BillingService.getProductDetails, this accepts a null sku.
     */
    fun getProductDetails(sku: String?): EuclidProductDetails?

    fun interface UserListener {
        // featureName may be null.
        fun onUserSaved(user: GupUser, featureName: String?)
    }
}
