/*
 * Turns the stream of GUP users of a publication into a stream of market-access flags that emits
 * only when the flag changes.
 */
package com.alravik.android.subscriptions.domain

import com.alravik.android.configuration.IConfigurationRepository
import com.alravik.android.subscriptions.SubscriptionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * A null user maps to false, so no user and a user without access read the same.
 * distinctUntilChanged drops repeats, so a sequence true, true, false reaches collectors as true,
 * false.
 */
class WatchMarketAccessUseCase @Inject constructor(
    private val subscriptionRepository: SubscriptionRepository,
    private val configurationRepository: IConfigurationRepository,
) {
    /**
     * Market access of the user of [localPublication]; false while no user is known.
     */
    operator fun invoke(localPublication: String): Flow<Boolean> =
        subscriptionRepository.watchGupUser(localPublication)
            .map { it?.hasMarketAccess() ?: false }
            .distinctUntilChanged()
}
