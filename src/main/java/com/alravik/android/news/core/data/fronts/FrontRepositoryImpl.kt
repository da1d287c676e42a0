/*
 * Serves fronts from the current application configuration, where only its for-you front is
 * exposed. It offers both a one-shot lookup and a flow that re-maps each configuration emission.
 */
package com.alravik.android.news.core.data.fronts

import com.alravik.android.configuration.IConfigurationRepository
import com.alravik.android.news.core.entities.content.fronts.Front

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class FrontRepositoryImpl
@Inject
constructor(
    private val configurationRepository: IConfigurationRepository,
    private val dataDispatcher: CoroutineDispatcher,
) : FrontRepository {
    // Returns the configured for-you front whatever id is passed, or null when the configuration
    // or its front is absent.
    @Suppress("GrazieCustomDictionary")
    override suspend fun getFront(id: String): Front? = configurationRepository.applicationConfiguration.value?.forYouFront

    @OptIn(ExperimentalCoroutinesApi::class)
    override val fronts: Flow<List<Front>>
        get() =
            @Suppress("GrazieCustomDictionary")
            configurationRepository.applicationConfiguration.mapLatest {
                // A missing configuration or front yields an empty list, otherwise a one-element
                // list.
                it?.forYouFront?.let { front -> listOf(front) } ?: listOf()
            }
}
