/*
 * Builds a personalized front-page module for weather. It passes every assisted and injected
 * argument unchanged to PersonalizeModule and adds only a weather URL producer. Per-instance
 * values such as config, refresh flags, module name and cst come in through Factory, and Dagger
 * supplies the rest. showContents hands the state held by the base class to a
 * SectionCollapsibleView, together with the URL producer and a header-update callback.
 */
package com.alravik.android.news.features.front.modules.weather

import android.content.Context

import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepository
import com.alravik.android.news.data.repository.TopicsCacheRepository
import com.alravik.android.news.features.base.synchronization.ISynchronizationProcessListener
import com.alravik.android.news.features.base.view.SectionCollapsibleView
import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig
import com.alravik.android.news.features.front.modules.PersonalizeModule
import com.alravik.android.news.features.popular.GetPopularArticlesUseCase
import com.alravik.android.weather.utils.IWeatherUrlProducer

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The qualifier strings tell apart assisted parameters that share a type: refresh, shimmer and
 * isAdaptive are all Boolean, and navModuleName and cst are both strings. They must match the
 * names used in Factory.create.
 */
class WeatherModule @AssistedInject constructor(
    @Assisted config: PersonalizeModuleConfig,
    @Assisted feedContentIds: Set<String>,
    @Assisted("refresh") refresh: Boolean,
    @Assisted("shimmer") shimmer: Boolean = false,
    @Assisted("navModuleName") navModuleName: String,
    @Assisted("cst") cst: String?,
    @Assisted("isAdaptive") isAdaptive: Boolean = false,
    private val weatherUrlProducer: IWeatherUrlProducer,
    relatedContentRepository: RelatedContentRepository,
    backgroundDispatcher: CoroutineDispatcher,
    mainDispatcher: MainCoroutineDispatcher,
    getPopularArticlesUseCase: GetPopularArticlesUseCase,
    preferencesRepository: IPreferencesRepository,
    synchronizationProcessListener: ISynchronizationProcessListener? = null,
    @ApplicationContext appContext: Context,
    topicsCacheRepository: TopicsCacheRepository
) : PersonalizeModule(
    config,
    feedContentIds,
    refresh,
    shimmer,
    navModuleName,
    cst,
    isAdaptive,
    relatedContentRepository,
    backgroundDispatcher,
    mainDispatcher,
    getPopularArticlesUseCase,
    preferencesRepository,
    synchronizationProcessListener,
    appContext,
    topicsCacheRepository
) {

    @AssistedFactory
    interface Factory {
        /**
         * config and feedContentIds have distinct types, so they need no qualifier. Unlike the
         * constructor, shimmer has no default here, so callers must pass it.
         */
        fun create(
            config: PersonalizeModuleConfig,
            feedContentIds: Set<String>,
            @Assisted("refresh") refresh: Boolean,
            @Assisted("shimmer") shimmer: Boolean,
            @Assisted("navModuleName") navModuleName: String,
            @Assisted("cst") cst: String?,
            @Assisted("isAdaptive") isAdaptive: Boolean = false
        ): WeatherModule
    }

    override fun showContents(sectionCollapsibleView: SectionCollapsibleView) {
        // Assigned before showContents, so the view already holds the tracked modules while it
        // renders.
        sectionCollapsibleView.modulesTracked = modulesTracked

        // Trending topics are passed only when hasContentTrendingTopics() is true, otherwise an
        // empty list. The callback rewrites the view's title and subheading each time it receives
        // section data.
        sectionCollapsibleView.showContents(
            contents,
            itemTypes,
            topic,
            if (hasContentTrendingTopics()) trendingTopicsContent else emptyList(),
            onTopicFollowListener,
            sectionNewsListClickListener,
            preferencesRepository,
            weatherUrlProducer,
            onUpdateSectionHeader = { sectionData ->
                sectionCollapsibleView.updateTitle(sectionData.title)
                sectionCollapsibleView.updateSubheading(sectionData.subheading)
            }
        )
    }

}
