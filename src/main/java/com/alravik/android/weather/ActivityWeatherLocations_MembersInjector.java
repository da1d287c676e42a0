/*
 * Fills the four @Inject fields of ActivityWeatherLocations from Dagger providers. create wraps
 * the providers in an injector, and injectMembers then calls get() on each provider once per call
 * and hands the value to a static setter that writes the matching package-visible field. The
 * static setters can also be called on their own to set a single field, for example with a test
 * double.
 */
package com.alravik.android.weather;

import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.utils.ISectionEnum;
import com.alravik.android.utils.WindowInsetsListener;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityWeatherLocations_MembersInjector implements MembersInjector<ActivityWeatherLocations> {
  private final Provider<IAnalyticsService> analyticsProvider;

  private final Provider<ISectionEnum> sectionEnumProvider;

  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<WindowInsetsListener> windowInsetsListenerProvider;

  private ActivityWeatherLocations_MembersInjector(
      Provider<IAnalyticsService> analyticsProvider,
      Provider<ISectionEnum> sectionEnumProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.sectionEnumProvider = sectionEnumProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.windowInsetsListenerProvider = windowInsetsListenerProvider;
  }

  @Override
  public void injectMembers(ActivityWeatherLocations instance) {
    // Fields are filled in this fixed order; whether each get() returns a new or a shared object
    // depends on the binding's scope, which this class does not decide.
    injectAnalytics(instance, analyticsProvider.get());
    injectSectionEnum(instance, sectionEnumProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectWindowInsetsListener(instance, windowInsetsListenerProvider.get());
  }

  /**
   * The only way to build an injector, since the constructor is private; the providers are stored
   * as given, with no null checks.
   */
  public static MembersInjector<ActivityWeatherLocations> create(
      Provider<IAnalyticsService> analyticsProvider,
      Provider<ISectionEnum> sectionEnumProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider) {
    return new ActivityWeatherLocations_MembersInjector(analyticsProvider, sectionEnumProvider, preferencesRepositoryProvider, windowInsetsListenerProvider);
  }

  /**
   * Assigns the field directly, so the field must stay non-private and in this package for this
   * line to compile.
   */
  public static void injectAnalytics(ActivityWeatherLocations instance, IAnalyticsService analytics) {
    instance.analytics = analytics;
  }

  public static void injectSectionEnum(ActivityWeatherLocations instance, ISectionEnum sectionEnum) {
    instance.sectionEnum = sectionEnum;
  }

  public static void injectPreferencesRepository(ActivityWeatherLocations instance,
      IPreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  public static void injectWindowInsetsListener(ActivityWeatherLocations instance,
      WindowInsetsListener windowInsetsListener) {
    instance.windowInsetsListener = windowInsetsListener;
  }
}
