/*
 * Assigns three dependencies to a BaseActivity's fields. create stores one provider per
 * dependency, and injectMembers takes a value from each provider and hands it to the matching
 * static inject method, which writes the field directly. The static inject methods can also be
 * called on their own to set a single field without the other two.
 */
package com.alravik.android.news.features.base;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.utils.WindowInsetsListener;
import com.alravik.android.weather.utils.IWeatherUrlProducer;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Provider fields are final and set once in the private constructor, so each injector keeps the
   * same three sources for its whole life.
   */
  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<IWeatherUrlProducer> weatherUrlProducerProvider;

  private final Provider<WindowInsetsListener> windowInsetsListenerProvider;

  private BaseActivity_MembersInjector(Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.weatherUrlProducerProvider = weatherUrlProducerProvider;
    this.windowInsetsListenerProvider = windowInsetsListenerProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each injection calls get() on the provider again. Whether the activity receives a shared or
    // a fresh object therefore depends on how that provider was built. The fields are always
    // written in this fixed order.
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectWeatherUrlProducer(instance, weatherUrlProducerProvider.get());
    injectWindowInsetsListener(instance, windowInsetsListenerProvider.get());
  }

  public static MembersInjector<BaseActivity> create(
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider) {
    return new BaseActivity_MembersInjector(preferencesRepositoryProvider, weatherUrlProducerProvider, windowInsetsListenerProvider);
  }

  /**
   * Writes the field with no checks, so a null argument leaves the field null.
   */
  public static void injectPreferencesRepository(BaseActivity instance,
      IPreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  public static void injectWeatherUrlProducer(BaseActivity instance,
      IWeatherUrlProducer weatherUrlProducer) {
    instance.weatherUrlProducer = weatherUrlProducer;
  }

  public static void injectWindowInsetsListener(BaseActivity instance,
      WindowInsetsListener windowInsetsListener) {
    instance.windowInsetsListener = windowInsetsListener;
  }
}
