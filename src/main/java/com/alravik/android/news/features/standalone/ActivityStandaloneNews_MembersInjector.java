/*
 * Dagger members injector that fills the injectable fields of ActivityStandaloneNews from four
 * providers kept since construction. Because the constructor is private, other classes obtain an
 * instance through the static create factory. Each injectMembers call takes a value from every
 * provider with get. Three of those values go through BaseActivity_MembersInjector's static
 * setters, and the config loader is written directly onto the activity.
 */
package com.alravik.android.news.features.standalone;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.features.base.BaseActivity_MembersInjector;
import com.alravik.android.news.features.configuration.ConfigLoader;
import com.alravik.android.utils.WindowInsetsListener;
import com.alravik.android.weather.utils.IWeatherUrlProducer;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityStandaloneNews_MembersInjector implements MembersInjector<ActivityStandaloneNews> {
  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<IWeatherUrlProducer> weatherUrlProducerProvider;

  private final Provider<WindowInsetsListener> windowInsetsListenerProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  private ActivityStandaloneNews_MembersInjector(
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.weatherUrlProducerProvider = weatherUrlProducerProvider;
    this.windowInsetsListenerProvider = windowInsetsListenerProvider;
    this.configLoaderProvider = configLoaderProvider;
  }

  @Override
  public void injectMembers(ActivityStandaloneNews instance) {
    // The inherited BaseActivity fields are filled first through the base injector's static
    // methods, the same path ActivityVideo_MembersInjector uses. Only the field declared by
    // ActivityStandaloneNews itself is set by this class.
    BaseActivity_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, weatherUrlProducerProvider.get());
    BaseActivity_MembersInjector.injectWindowInsetsListener(instance, windowInsetsListenerProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
  }

  public static MembersInjector<ActivityStandaloneNews> create(
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    return new ActivityStandaloneNews_MembersInjector(
        preferencesRepositoryProvider, weatherUrlProducerProvider, windowInsetsListenerProvider, configLoaderProvider);
  }

  /**
   * Static so the field can be set on an existing instance without building an injector. It writes
   * instance.configLoader directly, so that field cannot be private to the activity.
   */
  public static void injectConfigLoader(ActivityStandaloneNews instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }
}
