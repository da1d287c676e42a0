/*
 * Adapts the static SubscriptionStore.getUserData lookup to GupUserDataSource using the
 * application context. The main user is looked up with a null key and a feature by its id. A site
 * code is passed through unchanged, so a null site code performs the same lookup as getMainUser.
 */
package com.alravik.android.subscriptions.data

import android.content.Context
import com.alravik.android.content.gup.entities.GupUser
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.subscriptions.GupUserDataSource
import com.alravik.android.subscriptions.SubscriptionStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class GupUserLegacyLocalDataSource @Inject constructor(
    @ApplicationContext private val context: Context
) : GupUserDataSource {

    override suspend fun getMainUser(): GupUser? {
        return SubscriptionStore.getUserData(context, null)
    }

    override suspend fun getUser(feature: SubscriptionFeature): GupUser? {
        return SubscriptionStore.getUserData(context, feature.id)
    }

    override suspend fun getUser(siteCode: String?): GupUser? {
        return SubscriptionStore.getUserData(context, siteCode)
    }

}
