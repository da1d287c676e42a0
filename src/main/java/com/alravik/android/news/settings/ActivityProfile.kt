/*
 * Shows a profile page in the authenticated web screen. Its address is the subscription profile
 * base URL plus a route carried in the launch intent.
 */
package com.alravik.android.news.settings

import android.content.Context
import android.content.Intent
import com.alravik.android.subscriptions.SubscriptionManager
import dagger.hilt.android.AndroidEntryPoint

/** The user's profile pages; [getProfileLaunchIntent] names one by its route. */
@AndroidEntryPoint
class ActivityProfile : Hilt_ActivityProfile() {
    /**
     * The route is appended as is, with no separator. A missing extra loads the base URL itself.
     */
    override fun pageUrl(): String = SubscriptionManager.profileBaseUrl + intent.getStringExtra(ROUTE).orEmpty()

    companion object {
        private const val ROUTE = "ActivityProfile.ROUTE"

        @JvmStatic
        fun getProfileLaunchIntent(context: Context, pageRoute: String): Intent =
            Intent(context, ActivityProfile::class.java).putExtra(ROUTE, pageRoute)
    }
}
