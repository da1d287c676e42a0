/*
 * Fills an ActivityShare's injected fields from four providers. create() is the only way to get an
 * instance, because the constructor is private. It simply stores the providers. Each injectMembers
 * call then asks every provider for a value at that moment. It sets the three base-activity fields
 * through BaseActivity_MembersInjector first, and configLoader last. configLoader is assigned
 * directly, which requires that field to be visible within this package.
 */
package com.alravik.android.news.features.base;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.features.configuration.ConfigLoader;
import com.alravik.android.utils.WindowInsetsListener;
import com.alravik.android.weather.utils.IWeatherUrlProducer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityShare_MembersInjector implements MembersInjector<ActivityShare> {
  // Each provider is queried once per injectMembers call, not once at creation.
  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<IWeatherUrlProducer> weatherUrlProducerProvider;

  private final Provider<WindowInsetsListener> windowInsetsListenerProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  private ActivityShare_MembersInjector(
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.weatherUrlProducerProvider = weatherUrlProducerProvider;
    this.windowInsetsListenerProvider = windowInsetsListenerProvider;
    this.configLoaderProvider = configLoaderProvider;
  }

  public static MembersInjector<ActivityShare> create(
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    return new ActivityShare_MembersInjector(preferencesRepositoryProvider, weatherUrlProducerProvider, windowInsetsListenerProvider, configLoaderProvider);
  }

  // The base-class fields are set before the ActivityShare field, matching the class hierarchy.
  @Override
  public void injectMembers(ActivityShare instance) {
    BaseActivity_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, weatherUrlProducerProvider.get());
    BaseActivity_MembersInjector.injectWindowInsetsListener(instance, windowInsetsListenerProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
  }

  // The annotation names the exact field that this setter writes.
  @InjectedFieldSignature("com.alravik.android.news.features.base.ActivityShare.configLoader")
  public static void injectConfigLoader(ActivityShare instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }
}
