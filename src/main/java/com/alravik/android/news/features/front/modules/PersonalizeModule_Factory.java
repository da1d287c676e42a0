/*
 * Builds PersonalizeModule objects from two sources of arguments: seven per-call values the caller
 * supplies (the config, the subscribed topics, three flags, and the selected item and section) and
 * eight dependencies drawn from Dagger providers. create stores the eight providers. get fetches
 * one value from each provider and forwards everything to newInstance. newInstance calls the
 * PersonalizeModule constructor with the caller's values first and the provided dependencies after
 * them. This class implements no Dagger interface itself; PersonalizeModule_Factory_Impl adapts
 * its get method to the PersonalizeModule.Factory interface.
 */
package com.alravik.android.news.features.front.modules;

import android.content.Context;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepository;
import com.alravik.android.news.data.repository.TopicsCacheRepository;
import com.alravik.android.news.features.base.synchronization.ISynchronizationProcessListener;
import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig;
import com.alravik.android.news.features.popular.GetPopularArticlesUseCase;

import dagger.internal.Provider;

import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonalizeModule_Factory {
  // Each provider field is read once per get call, so every module receives whatever its provider
  // returns at that moment; this class stores none of those values.
  private final Provider<RelatedContentRepository> relatedContentRepositoryProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<MainCoroutineDispatcher> mainDispatcherProvider;

  private final Provider<GetPopularArticlesUseCase> getPopularArticlesUseCaseProvider;

  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<ISynchronizationProcessListener> synchronizationProcessListenerProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<TopicsCacheRepository> topicsCacheRepositoryProvider;

  // Private, so instances come only from create.
  private PersonalizeModule_Factory(Provider<RelatedContentRepository> relatedContentRepositoryProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<MainCoroutineDispatcher> mainDispatcherProvider,
      Provider<GetPopularArticlesUseCase> getPopularArticlesUseCaseProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<ISynchronizationProcessListener> synchronizationProcessListenerProvider,
      Provider<Context> appContextProvider,
      Provider<TopicsCacheRepository> topicsCacheRepositoryProvider) {
    this.relatedContentRepositoryProvider = relatedContentRepositoryProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.getPopularArticlesUseCaseProvider = getPopularArticlesUseCaseProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.synchronizationProcessListenerProvider = synchronizationProcessListenerProvider;
    this.appContextProvider = appContextProvider;
    this.topicsCacheRepositoryProvider = topicsCacheRepositoryProvider;
  }

  // The per-call arguments pass through unchanged, including null strings or an empty set, because
  // get adds no checks. The provider values are fetched left to right, in the order of
  // newInstance's dependency parameters.
  public PersonalizeModule get(PersonalizeModuleConfig personalizeConfig,
      Set<String> topicsSubscribed, boolean isFirstLaunch, boolean isPersonalizedTick,
      String idItemSelected, String sectionSelected, boolean callSync) {
    return newInstance(personalizeConfig, topicsSubscribed, isFirstLaunch, isPersonalizedTick, idItemSelected, sectionSelected, callSync, relatedContentRepositoryProvider.get(), backgroundDispatcherProvider.get(), mainDispatcherProvider.get(), getPopularArticlesUseCaseProvider.get(), preferencesRepositoryProvider.get(), synchronizationProcessListenerProvider.get(), appContextProvider.get(), topicsCacheRepositoryProvider.get());
  }

  // Takes the eight providers in the same order as the private constructor, and callers wiring the
  // graph must keep that order.
  public static PersonalizeModule_Factory create(
      Provider<RelatedContentRepository> relatedContentRepositoryProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<MainCoroutineDispatcher> mainDispatcherProvider,
      Provider<GetPopularArticlesUseCase> getPopularArticlesUseCaseProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<ISynchronizationProcessListener> synchronizationProcessListenerProvider,
      Provider<Context> appContextProvider,
      Provider<TopicsCacheRepository> topicsCacheRepositoryProvider) {
    return new PersonalizeModule_Factory(relatedContentRepositoryProvider, backgroundDispatcherProvider, mainDispatcherProvider, getPopularArticlesUseCaseProvider, preferencesRepositoryProvider, synchronizationProcessListenerProvider, appContextProvider, topicsCacheRepositoryProvider);
  }

  // Argument order matters: the seven caller values come first, then the eight dependencies in the
  // order of the provider fields. Swapping two parameters of the same type, such as the two
  // strings or the boolean flags, would still compile but would pass the wrong value.
  public static PersonalizeModule newInstance(PersonalizeModuleConfig personalizeConfig,
      Set<String> topicsSubscribed, boolean isFirstLaunch, boolean isPersonalizedTick,
      String idItemSelected, String sectionSelected, boolean callSync,
      RelatedContentRepository relatedContentRepository, CoroutineDispatcher backgroundDispatcher,
      MainCoroutineDispatcher mainDispatcher, GetPopularArticlesUseCase getPopularArticlesUseCase,
      IPreferencesRepository preferencesRepository,
      ISynchronizationProcessListener synchronizationProcessListener, Context appContext,
      TopicsCacheRepository topicsCacheRepository) {
    return new PersonalizeModule(personalizeConfig, topicsSubscribed, isFirstLaunch, isPersonalizedTick, idItemSelected, sectionSelected, callSync, relatedContentRepository, backgroundDispatcher, mainDispatcher, getPopularArticlesUseCase, preferencesRepository, synchronizationProcessListener, appContext, topicsCacheRepository);
  }
}
