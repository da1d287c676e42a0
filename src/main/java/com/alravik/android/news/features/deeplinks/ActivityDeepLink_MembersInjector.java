/*
 * Sets the injected fields of ActivityDeepLink from four providers. The three fields declared on
 * the base activity are set through its injector helpers, and configLoader is assigned directly.
 * Each provider is asked for a value on every injectMembers call. configLoader must be set before
 * handleIntent runs, since handleIntent dereferences it without a null check.
 */
package com.alravik.android.news.features.deeplinks;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.features.base.BaseActivity_MembersInjector;
import com.alravik.android.news.features.configuration.ConfigLoader;
import com.alravik.android.utils.WindowInsetsListener;
import com.alravik.android.weather.utils.IWeatherUrlProducer;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ActivityDeepLink_MembersInjector implements MembersInjector<ActivityDeepLink> {
  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<IWeatherUrlProducer> weatherUrlProducerProvider;

  private final Provider<WindowInsetsListener> windowInsetsListenerProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  private ActivityDeepLink_MembersInjector(
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.weatherUrlProducerProvider = weatherUrlProducerProvider;
    this.windowInsetsListenerProvider = windowInsetsListenerProvider;
    this.configLoaderProvider = configLoaderProvider;
  }

  /**
   * Base-class fields are set before the activity's own field, in the order of the constructor
   * parameters.
   */
  @Override
  public void injectMembers(ActivityDeepLink instance) {
    BaseActivity_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, weatherUrlProducerProvider.get());
    BaseActivity_MembersInjector.injectWindowInsetsListener(instance, windowInsetsListenerProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
  }

  /**
   * The only way to build an injector, since the constructor is private; argument order must match
   * the constructor's.
   */
  public static MembersInjector<ActivityDeepLink> create(
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    return new ActivityDeepLink_MembersInjector(preferencesRepositoryProvider, weatherUrlProducerProvider, windowInsetsListenerProvider, configLoaderProvider);
  }

  /**
   * The annotation records the fully qualified field this method writes; that field must stay
   * non-private for the direct assignment to compile.
   */
  @InjectedFieldSignature("com.alravik.android.news.features.deeplinks.ActivityDeepLink.configLoader")
  public static void injectConfigLoader(ActivityDeepLink instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }
}
