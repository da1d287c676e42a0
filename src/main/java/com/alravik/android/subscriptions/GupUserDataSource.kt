/*
 * Suspending lookups of a user, either the main one or one by feature or site code; each may
 * return null.
 */
package com.alravik.android.subscriptions

import com.alravik.android.content.gup.entities.GupUser
import com.alravik.android.features.SubscriptionFeature

interface GupUserDataSource {
    suspend fun getMainUser(): GupUser?
    suspend fun getUser(feature: SubscriptionFeature): GupUser?
    suspend fun getUser(siteCode: String?): GupUser?
}
