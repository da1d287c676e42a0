/*
 * Turns the callback-based Gup.requestUserData into suspend calls that look up a user either by
 * feature or by site code. Each result is saved through SubscriptionManager before the coroutine
 * resumes with it.
 */
package com.alravik.android.subscriptions

import com.alravik.android.content.gup.entities.GupUser
import com.alravik.android.features.SubscriptionFeature
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GupUserLegacyRemoteDataSource @Inject constructor() : GupUserDataSource {
    override suspend fun getUser(feature: SubscriptionFeature): GupUser? {
        return suspendCoroutine { cont ->
            val uaid = SubscriptionManager.featureUaidMap[feature.name]
            if (uaid != null) {
                Gup.requestUserData(mapOf(uaid to feature.name), emptyList()) { user, jsonUserData, featureName ->
                    SubscriptionManager.getInstance()?.saveUserData(user, jsonUserData, featureName)
                    cont.resume(user)
                }
            } else {
                cont.resume(null)
            }
        }
    }

    /**
     * A null map skips the uaid lookup, and listOfNotNull turns a null siteCode into an empty
     * list.
     */
    override suspend fun getUser(siteCode: String?): GupUser? {
        return suspendCoroutine { cont ->
            Gup.requestUserData(null as Map<String, String>?, listOfNotNull(siteCode)) { user, jsonUserData, featureName ->
                SubscriptionManager.getInstance()?.saveUserData(user, jsonUserData, featureName)
                cont.resume(user)
            }
        }
    }

    /**
     * Always returns null.
     */
    override suspend fun getMainUser(): GupUser? = null
}
