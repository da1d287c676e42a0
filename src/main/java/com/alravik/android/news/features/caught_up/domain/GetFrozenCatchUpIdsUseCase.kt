/*
 * Reads the two frozen id lists from preferences and pairs them with the day check, so
 * FrozenCatchUpIds chooses between entertainment and normal when it is built.
 */
package com.alravik.android.news.features.caught_up.domain

import com.alravik.android.content.utils.prefs.IPreferenceLocalSource

import javax.inject.Inject

class GetFrozenCatchUpIdsUseCase @Inject constructor(
    private val preferenceLocalSource: IPreferenceLocalSource<List<String>>,
    private val isACatchUpEntertainmentDayUseCase: IsACatchUpEntertainmentDayUseCase
) {
    suspend operator fun invoke(): FrozenCatchUpIds {
        // A missing preference becomes an empty list, so both lists passed on are non-null.
        val regularIds =
            preferenceLocalSource.get("Preferences.CAUGHT_UP_FROZEN_ASSETS") ?: emptyList()
        val entertainmentIds =
            preferenceLocalSource.get("Preferences.ENTERTAINMENT_CAUGHT_UP_FROZEN_ASSETS")
                ?: emptyList()

        return FrozenCatchUpIds(
            regularIds,
            entertainmentIds,
            isACatchUpEntertainmentDayUseCase
        )
    }
}
