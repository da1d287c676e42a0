/*
 * Saves two lists of catch-up ids under separate preference keys and reports whether both saves
 * succeeded.
 */
package com.alravik.android.news.features.caught_up.domain

import com.alravik.android.content.utils.prefs.IPreferenceLocalSource
import javax.inject.Inject

class SaveFrozenCatchUpIdsUseCase @Inject constructor(
    private val preferenceLocalSource: IPreferenceLocalSource<List<String>>,
) {
    suspend operator fun invoke(
        normalCatchUpIds: List<String>,
        entertainmentCatchUpIds: List<String>,
    ): Boolean {
        val didSaveStartingData = preferenceLocalSource.save(
            "Preferences.CAUGHT_UP_FROZEN_ASSETS",
            normalCatchUpIds
        )
        // The && short-circuits: if the first save returns false, the entertainment list is never
        // written and false is returned.
        return didSaveStartingData && preferenceLocalSource.save(
            "Preferences.ENTERTAINMENT_CAUGHT_UP_FROZEN_ASSETS",
            entertainmentCatchUpIds
        )
    }
}
