/*
 * Fills an ActivityWeather's seven dependency fields from Dagger providers. create wraps the
 * providers in an injector. injectMembers then takes one value from each provider and passes it to
 * a static setter that writes a single field on the instance. The static setters can also be
 * called on their own to set one field without going through a provider.
 */
package com.alravik.android.weather;

import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.utils.IDeeplinking;
import com.alravik.android.utils.INavModuleService;
import com.alravik.android.utils.ISectionEnum;
import com.alravik.android.weather.utils.IWeatherUrlProducer;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityWeather_MembersInjector implements MembersInjector<ActivityWeather> {
  // Each provider is kept unresolved. get() runs only inside injectMembers, so every injection
  // asks each provider again rather than reusing a value from an earlier call.
  private final Provider<IAnalyticsService> analyticsProvider;

  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<IApplicationConfiguration> applicationConfigurationProvider;

  private final Provider<IDeeplinking> deeplinkingProvider;

  private final Provider<ISectionEnum> sectionEnumProvider;

  private final Provider<INavModuleService> navigationModuleServiceProvider;

  private final Provider<IWeatherUrlProducer> weatherUrlProducerProvider;

  // Private so instances come only through create. The providers are stored exactly as passed,
  // with no null check.
  private ActivityWeather_MembersInjector(Provider<IAnalyticsService> analyticsProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IApplicationConfiguration> applicationConfigurationProvider,
      Provider<IDeeplinking> deeplinkingProvider, Provider<ISectionEnum> sectionEnumProvider,
      Provider<INavModuleService> navigationModuleServiceProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.deeplinkingProvider = deeplinkingProvider;
    this.sectionEnumProvider = sectionEnumProvider;
    this.navigationModuleServiceProvider = navigationModuleServiceProvider;
    this.weatherUrlProducerProvider = weatherUrlProducerProvider;
  }

  @Override
  public void injectMembers(ActivityWeather instance) {
    // No setter reads another field, so this order carries no dependency between them. If a
    // provider's get() throws, the fields assigned before it stay set and the later ones keep
    // their old values.
    injectAnalytics(instance, analyticsProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectApplicationConfiguration(instance, applicationConfigurationProvider.get());
    injectDeeplinking(instance, deeplinkingProvider.get());
    injectSectionEnum(instance, sectionEnumProvider.get());
    injectNavigationModuleService(instance, navigationModuleServiceProvider.get());
    injectWeatherUrlProducer(instance, weatherUrlProducerProvider.get());
  }

  // Takes the providers in the same order the constructor stores them. Swapping two of the same
  // generic shape would not compile, because each parameter has a distinct type argument.
  public static MembersInjector<ActivityWeather> create(
      Provider<IAnalyticsService> analyticsProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IApplicationConfiguration> applicationConfigurationProvider,
      Provider<IDeeplinking> deeplinkingProvider, Provider<ISectionEnum> sectionEnumProvider,
      Provider<INavModuleService> navigationModuleServiceProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider) {
    return new ActivityWeather_MembersInjector(analyticsProvider, preferencesRepositoryProvider, applicationConfigurationProvider, deeplinkingProvider, sectionEnumProvider, navigationModuleServiceProvider, weatherUrlProducerProvider);
  }

  // Assigns the field directly with no check, so a null argument is stored as is. The field must
  // be visible from this package, which is why every setter here works without reflection.
  public static void injectAnalytics(ActivityWeather instance, IAnalyticsService analytics) {
    instance.analytics = analytics;
  }

  public static void injectPreferencesRepository(ActivityWeather instance,
      IPreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  public static void injectApplicationConfiguration(ActivityWeather instance,
      IApplicationConfiguration applicationConfiguration) {
    instance.applicationConfiguration = applicationConfiguration;
  }

  public static void injectDeeplinking(ActivityWeather instance, IDeeplinking deeplinking) {
    instance.deeplinking = deeplinking;
  }

  public static void injectSectionEnum(ActivityWeather instance, ISectionEnum sectionEnum) {
    instance.sectionEnum = sectionEnum;
  }

  public static void injectNavigationModuleService(ActivityWeather instance,
      INavModuleService navigationModuleService) {
    instance.navigationModuleService = navigationModuleService;
  }

  // Last of the seven setters that injectMembers calls. Adding a dependency to ActivityWeather
  // means adding a provider field, a constructor and create parameter, a setter like this one and
  // a call in injectMembers.
  public static void injectWeatherUrlProducer(ActivityWeather instance,
      IWeatherUrlProducer weatherUrlProducer) {
    instance.weatherUrlProducer = weatherUrlProducer;
  }
}
