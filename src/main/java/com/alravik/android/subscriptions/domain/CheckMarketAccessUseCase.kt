/*
 * Reports whether the stored user for a local publication has market access, and treats a missing
 * user as no access.
 */
package com.alravik.android.subscriptions.domain

import com.alravik.android.subscriptions.SubscriptionRepository

import javax.inject.Inject

class CheckMarketAccessUseCase @Inject constructor(
    private val subscriptionRepository: SubscriptionRepository
) {
    suspend operator fun invoke(localPublication: String): Boolean {
        return subscriptionRepository.getGupUser(localPublication)?.hasMarketAccess() ?: false
    }
}
