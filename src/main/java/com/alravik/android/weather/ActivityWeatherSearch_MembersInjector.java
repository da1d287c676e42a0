/*
 * Sets the five @Inject fields of ActivityWeatherSearch from Dagger providers. create stores one
 * provider per field in a new injector. injectMembers asks each provider for a value and passes it
 * to that field's static setter. Because onCreate reads sectionEnum, windowInsetsListener and the
 * other fields, injection must finish before onCreate uses them.
 */
package com.alravik.android.weather;

import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.utils.ISectionEnum;
import com.alravik.android.utils.WindowInsetsListener;
import com.alravik.android.weather.utils.IWeatherUrlProducer;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityWeatherSearch_MembersInjector implements MembersInjector<ActivityWeatherSearch> {
  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<IWeatherUrlProducer> weatherUrlProducerProvider;

  private final Provider<IAnalyticsService> analyticsProvider;

  private final Provider<ISectionEnum> sectionEnumProvider;

  private final Provider<WindowInsetsListener> windowInsetsListenerProvider;

  private ActivityWeatherSearch_MembersInjector(
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<IAnalyticsService> analyticsProvider,
      Provider<ISectionEnum> sectionEnumProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.weatherUrlProducerProvider = weatherUrlProducerProvider;
    this.analyticsProvider = analyticsProvider;
    this.sectionEnumProvider = sectionEnumProvider;
    this.windowInsetsListenerProvider = windowInsetsListenerProvider;
  }

  @Override
  public void injectMembers(ActivityWeatherSearch instance) {
    // Fields are filled in this order; if a provider throws, the fields after it stay null.
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectWeatherUrlProducer(instance, weatherUrlProducerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSectionEnum(instance, sectionEnumProvider.get());
    injectWindowInsetsListener(instance, windowInsetsListenerProvider.get());
  }

  /**
   * Takes the providers in the same order as the private constructor and passes them through
   * unchanged.
   */
  public static MembersInjector<ActivityWeatherSearch> create(
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<IAnalyticsService> analyticsProvider,
      Provider<ISectionEnum> sectionEnumProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider) {
    return new ActivityWeatherSearch_MembersInjector(preferencesRepositoryProvider, weatherUrlProducerProvider, analyticsProvider, sectionEnumProvider, windowInsetsListenerProvider);
  }

  /**
   * Static, so one field can be set without the other providers, for example in a test.
   */
  public static void injectPreferencesRepository(ActivityWeatherSearch instance,
      IPreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  /**
   * Supplies the object that builds the search URL requested in onCreate.
   */
  public static void injectWeatherUrlProducer(ActivityWeatherSearch instance,
      IWeatherUrlProducer weatherUrlProducer) {
    instance.weatherUrlProducer = weatherUrlProducer;
  }

  public static void injectAnalytics(ActivityWeatherSearch instance, IAnalyticsService analytics) {
    instance.analytics = analytics;
  }

  public static void injectSectionEnum(ActivityWeatherSearch instance, ISectionEnum sectionEnum) {
    instance.sectionEnum = sectionEnum;
  }

  /**
   * The listener set here is registered on the content view in onCreate to handle window insets.
   */
  public static void injectWindowInsetsListener(ActivityWeatherSearch instance,
      WindowInsetsListener windowInsetsListener) {
    instance.windowInsetsListener = windowInsetsListener;
  }
}
