/*
 * Decides whether saved list states are too old, using per-section refresh times in minutes from
 * the app configuration that is read once when the object is built. cleanUpStaleStates removes
 * stale SectionNewsListFragmentSavedState entries from a map, and isStateStale answers the same
 * question for a single state; saved states of any other type are never treated as stale.
 */
package com.alravik.android.news.features.base.news

import com.alravik.android.configuration.entities.FrontAutoRefreshConfig
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.news.features.configuration.AppConfigRepository
import com.alravik.android.news.utils.SavedState
import java.time.Duration
import javax.inject.Inject

class FragmentStateCleaner @Inject constructor(
    appConfigRepository: AppConfigRepository
) {
    companion object {
        const val FIVE_MINUTES = 5L
    }

    val autoRefreshConfig: FrontAutoRefreshConfig? =
        appConfigRepository.current.frontAutoRefreshConfig

    val frontSpecificConfigs = autoRefreshConfig?.sections

    fun cleanUpStaleStates(states: MutableMap<String, SavedState>) {
        // Removes entries from the map passed in, so a caller working on a copy must apply the
        // removals to its own store.
        states.entries.removeIf { entry ->
            entry.value.let { savedState ->
                when (savedState) {
                    is SectionNewsListFragmentSavedState ->
                        isStateStale(savedState.timeMillis, savedState.navModule)

                    else -> false
                }
            }
        }
    }

    fun isStateStale(lastRefreshTimeMillis: Long, navModule: NavModule): Boolean {
        val currentTime = System.currentTimeMillis()
        val staleness = getRefreshTimeForModule(navModule)
        // The comparison is strict: with a 10-minute setting (600000 ms), a state exactly 600000
        // ms old is kept and one 600001 ms old is stale.
        return (currentTime - lastRefreshTimeMillis) > staleness
    }

    // Section-specific refresh time, else the configured default, else five minutes.
    private fun getRefreshTimeForModule(navModule: NavModule): Long {
        val refreshTime = autoRefreshConfig?.let {
            frontSpecificConfigs?.find { it.section == navModule.name }?.refreshTime
                ?: if (it.defaultRefreshTime > 0) it.defaultRefreshTime else FIVE_MINUTES
        } ?: FIVE_MINUTES
        // Minutes become milliseconds, so the five-minute fallback gives 300000.
        return Duration.ofMinutes(refreshTime).toMillis()
    }
}
