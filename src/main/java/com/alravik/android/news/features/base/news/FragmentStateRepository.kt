/*
 * Keeps up to ten saved fragment states in memory, keyed by id, and evicts the least recently used
 * one beyond that. Stale section-list states are dropped in two ways. getState discards one when
 * it reads it, and a loop launched on the injected scope at construction prunes a snapshot and
 * removes the same keys from the cache.
 */
package com.alravik.android.news.features.base.news

import androidx.collection.LruCache
import com.alravik.android.news.utils.SavedState
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Singleton
class FragmentStateRepository @Inject constructor(
    private val fragmentStateCleaner: FragmentStateCleaner,
    scope: CoroutineScope
) {
    /**
     * The capacity counts entries, because sizeOf is not overridden and each entry has size 1.
     */
    private val cache = object : LruCache<String, SavedState>(10) {}

    init {
        // Runs a stale-state cleanup every five minutes while the scope is active.
        scope.launch {
            while (isActive) {
                // The snapshot is a separate map, so the cleaner's removals are replayed on the
                // cache by comparing key sets before and after.
                val snapshot = cache.snapshot()
                val keysBefore = snapshot.keys.toSet()
                fragmentStateCleaner.cleanUpStaleStates(snapshot)
                (keysBefore - snapshot.keys).forEach { cache.remove(it) }
                delay(5.minutes.inWholeMilliseconds)
            }
        }
    }

    /**
     * Replaces any state already stored under the same id and marks it as most recently used.
     */
    fun update(id: String, savedState: SavedState) {
        cache.put(id, savedState)
    }

    fun getState(id: String): SavedState? {
        return cache.get(id)
            ?.let { savedState ->
                when (savedState) {
                    is SectionNewsListFragmentSavedState -> {
                        // A state found stale on read is removed at once, so getState returns null
                        // for it even between cleanup passes.
                        if (fragmentStateCleaner.isStateStale(
                                savedState.timeMillis,
                                savedState.navModule
                            )
                        ) {
                            cache.remove(id)
                            null
                        } else {
                            savedState
                        }
                    }
                    else -> savedState
                }
            }
    }
}
