/*
 * Reads and writes publication settings straight through PreferencesManager on every property
 * access, with no caching. The selection cap is worked out from subscription feature access each
 * time it is read.
 */
package com.alravik.android.news.features.manage_publications.data

import android.content.Context
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.subscriptions.SubscriptionManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PublicationLegacyLocalDataSource @Inject constructor(
    @ApplicationContext private val context: Context
) : PublicationDataSource {

    private var storedMaxSelectedProperties = 5

    /**
     * Recomputed on each read: 10 when SubscriptionManager reports ExpandedAccess for this
     * context, otherwise 5.
     */
    override var maxSelectedProperties: Int
        get() = if (
            SubscriptionManager.hasFeatureAccess(
                context,
                SubscriptionFeature.ExpandedAccess.id
            )
        ) 10 else 5

        set(value) { storedMaxSelectedProperties = value }
    override var selectedPublication: String
        get() = PreferencesManager.getPublicationSelectedAppId(context)
        set(value) { PreferencesManager.setPublicationsSelectedAppId(context, value) }

    /**
     * Each get and set goes to PreferencesManager, so repeated reads query storage again.
     */
    override var followedPublicationsList: List<String>
        get() = PreferencesManager.getSelectedPublicationsList(context)
        set(value) { PreferencesManager.setSelectedPublicationsList(context, value) }
}
