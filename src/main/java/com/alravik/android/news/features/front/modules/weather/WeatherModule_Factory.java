/*
 * Builds WeatherModule objects from seven values the caller supplies at creation time and nine
 * services drawn from providers. get fetches every service from its provider on each call and
 * hands everything to newInstance, which calls the WeatherModule constructor. Unlike the
 * newsletter factory, the runtime values come first in the argument list and the injected services
 * follow. Any change to the constructor must therefore keep newInstance, get and
 * WeatherModule_Factory_Impl in step.
 */
package com.alravik.android.news.features.front.modules.weather;

import android.content.Context;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepository;
import com.alravik.android.news.data.repository.TopicsCacheRepository;
import com.alravik.android.news.features.base.synchronization.ISynchronizationProcessListener;
import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig;
import com.alravik.android.news.features.popular.GetPopularArticlesUseCase;
import com.alravik.android.weather.utils.IWeatherUrlProducer;

import dagger.internal.Provider;

import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WeatherModule_Factory {
  // Each provider field is assigned once in the private constructor and read only in get.
  private final Provider<IWeatherUrlProducer> weatherUrlProducerProvider;

  private final Provider<RelatedContentRepository> relatedContentRepositoryProvider;

  // There are two dispatcher providers, one for background work and one for the main dispatcher.
  // Because MainCoroutineDispatcher is itself a CoroutineDispatcher, the types alone would not
  // catch the two being swapped in an argument list.
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<MainCoroutineDispatcher> mainDispatcherProvider;

  private final Provider<GetPopularArticlesUseCase> getPopularArticlesUseCaseProvider;

  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<ISynchronizationProcessListener> synchronizationProcessListenerProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<TopicsCacheRepository> topicsCacheRepositoryProvider;

  // Private, so the static create is the only way to obtain a factory.
  private WeatherModule_Factory(Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<RelatedContentRepository> relatedContentRepositoryProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<MainCoroutineDispatcher> mainDispatcherProvider,
      Provider<GetPopularArticlesUseCase> getPopularArticlesUseCaseProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<ISynchronizationProcessListener> synchronizationProcessListenerProvider,
      Provider<Context> appContextProvider,
      Provider<TopicsCacheRepository> topicsCacheRepositoryProvider) {
    this.weatherUrlProducerProvider = weatherUrlProducerProvider;
    this.relatedContentRepositoryProvider = relatedContentRepositoryProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.getPopularArticlesUseCaseProvider = getPopularArticlesUseCaseProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.synchronizationProcessListenerProvider = synchronizationProcessListenerProvider;
    this.appContextProvider = appContextProvider;
    this.topicsCacheRepositoryProvider = topicsCacheRepositoryProvider;
  }

  // Calls get on all nine providers in field order on every call, so each WeatherModule receives
  // whatever the providers return at that moment. The personalization config, topics, flags, city
  // and state pass through exactly as given, including null.
  public WeatherModule get(PersonalizeModuleConfig personalizeModuleConfig, Set<String> topics,
      boolean isOssStereotype, boolean hasLocation, String city, String state,
      boolean isLaunch) {
    return newInstance(personalizeModuleConfig, topics, isOssStereotype, hasLocation, city, state, isLaunch, weatherUrlProducerProvider.get(), relatedContentRepositoryProvider.get(), backgroundDispatcherProvider.get(), mainDispatcherProvider.get(), getPopularArticlesUseCaseProvider.get(), preferencesRepositoryProvider.get(), synchronizationProcessListenerProvider.get(), appContextProvider.get(), topicsCacheRepositoryProvider.get());
  }

  // Only stores the providers; none is queried until get runs.
  public static WeatherModule_Factory create(
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<RelatedContentRepository> relatedContentRepositoryProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<MainCoroutineDispatcher> mainDispatcherProvider,
      Provider<GetPopularArticlesUseCase> getPopularArticlesUseCaseProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<ISynchronizationProcessListener> synchronizationProcessListenerProvider,
      Provider<Context> appContextProvider,
      Provider<TopicsCacheRepository> topicsCacheRepositoryProvider) {
    return new WeatherModule_Factory(weatherUrlProducerProvider, relatedContentRepositoryProvider, backgroundDispatcherProvider, mainDispatcherProvider, getPopularArticlesUseCaseProvider, preferencesRepositoryProvider, synchronizationProcessListenerProvider, appContextProvider, topicsCacheRepositoryProvider);
  }

  // Parameters are positional: first the seven runtime values, then the services in this order:
  // weather URL producer, related content, background dispatcher, main dispatcher, popular
  // articles use case, preferences, synchronization listener, app context and topics cache. The
  // WeatherModule constructor must take them in exactly this order.
  public static WeatherModule newInstance(PersonalizeModuleConfig personalizeModuleConfig,
      Set<String> topics, boolean isOssStereotype, boolean hasLocation, String city, String state,
      boolean isLaunch, IWeatherUrlProducer weatherUrlProducer,
      RelatedContentRepository relatedContentRepository, CoroutineDispatcher backgroundDispatcher,
      MainCoroutineDispatcher mainDispatcher, GetPopularArticlesUseCase getPopularArticlesUseCase,
      IPreferencesRepository preferencesRepository,
      ISynchronizationProcessListener synchronizationProcessListener, Context appContext,
      TopicsCacheRepository topicsCacheRepository) {
    return new WeatherModule(personalizeModuleConfig, topics, isOssStereotype, hasLocation, city, state, isLaunch, weatherUrlProducer, relatedContentRepository, backgroundDispatcher, mainDispatcher, getPopularArticlesUseCase, preferencesRepository, synchronizationProcessListener, appContext, topicsCacheRepository);
  }
}
