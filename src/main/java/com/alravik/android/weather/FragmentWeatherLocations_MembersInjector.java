/*
 * Fills a FragmentWeatherLocations's analytics service, preferences repository and weather URL
 * producer from Dagger providers. create wraps the three providers. injectMembers takes one value
 * from each and passes it to the matching static setter, which assigns one field directly.
 */
package com.alravik.android.weather;

import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.weather.utils.IWeatherUrlProducer;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentWeatherLocations_MembersInjector implements MembersInjector<FragmentWeatherLocations> {
  // Each provider is kept unresolved until injectMembers calls get() on it, so every injection
  // asks each provider afresh.
  private final Provider<IAnalyticsService> analyticsServiceProvider;

  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<IWeatherUrlProducer> weatherUrlProducerProvider;

  private FragmentWeatherLocations_MembersInjector(
      Provider<IAnalyticsService> analyticsServiceProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.weatherUrlProducerProvider = weatherUrlProducerProvider;
  }

  // The setters are independent. If a provider's get() throws, the fields assigned before it stay
  // set and the later ones are left unchanged.
  @Override
  public void injectMembers(FragmentWeatherLocations instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectWeatherUrlProducer(instance, weatherUrlProducerProvider.get());
  }

  public static MembersInjector<FragmentWeatherLocations> create(
      Provider<IAnalyticsService> analyticsServiceProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider) {
    return new FragmentWeatherLocations_MembersInjector(analyticsServiceProvider, preferencesRepositoryProvider, weatherUrlProducerProvider);
  }

  // Assigns directly, storing null as is. The target field must be non-private and visible from
  // this package.
  public static void injectAnalyticsService(FragmentWeatherLocations instance,
      IAnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectPreferencesRepository(FragmentWeatherLocations instance,
      IPreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  public static void injectWeatherUrlProducer(FragmentWeatherLocations instance,
      IWeatherUrlProducer weatherUrlProducer) {
    instance.weatherUrlProducer = weatherUrlProducer;
  }
}
