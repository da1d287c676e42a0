/*
 * Sets the five injected fields of WeatherMultiLocationView from Dagger providers. create wraps
 * one provider per dependency. injectMembers takes one value from each provider, in the order
 * analytics, configuration, preferences, ad dialog, reporting, and hands each to a static inject
 * method. Each static method writes the matching field directly, so those fields must be
 * non-private and visible from this package.
 */
package com.alravik.android.weather.views;

import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.utils.ReportingService;
import com.alravik.android.weather.utils.IHideAdDialog;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class WeatherMultiLocationView_MembersInjector implements MembersInjector<WeatherMultiLocationView> {
  private final Provider<IAnalyticsService> analyticsProvider;

  private final Provider<IApplicationConfiguration> applicationConfigurationProvider;

  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<IHideAdDialog> hideAdDialogProvider;

  private final Provider<ReportingService> reportingServiceProvider;

  /**
   * Private, so instances come only from create, which takes the providers in the same order.
   */
  private WeatherMultiLocationView_MembersInjector(Provider<IAnalyticsService> analytics,
      Provider<IApplicationConfiguration> applicationConfiguration,
      Provider<IPreferencesRepository> preferencesRepository,
      Provider<IHideAdDialog> hideAdDialog, Provider<ReportingService> reportingService) {
    this.analyticsProvider = analytics;
    this.applicationConfigurationProvider = applicationConfiguration;
    this.preferencesRepositoryProvider = preferencesRepository;
    this.hideAdDialogProvider = hideAdDialog;
    this.reportingServiceProvider = reportingService;
  }

  @Override
  public void injectMembers(WeatherMultiLocationView instance) {
    // get is called once per provider on each injection. Whether the value is new or shared
    // depends on how that dependency is bound.
    injectAnalytics(instance, analyticsProvider.get());
    injectApplicationConfiguration(instance, applicationConfigurationProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectHideAdDialog(instance, hideAdDialogProvider.get());
    injectReportingService(instance, reportingServiceProvider.get());
  }

  public static MembersInjector<WeatherMultiLocationView> create(
      Provider<IAnalyticsService> analytics,
      Provider<IApplicationConfiguration> applicationConfiguration,
      Provider<IPreferencesRepository> preferencesRepository,
      Provider<IHideAdDialog> hideAdDialog, Provider<ReportingService> reportingService) {
    return new WeatherMultiLocationView_MembersInjector(analytics, applicationConfiguration, preferencesRepository, hideAdDialog, reportingService);
  }

  /**
   * The annotation names the fully qualified field that this method assigns.
   */
  @InjectedFieldSignature("com.alravik.android.weather.views.WeatherMultiLocationView.analytics")
  public static void injectAnalytics(WeatherMultiLocationView instance,
      IAnalyticsService analytics) {
    // A plain field write with no null check; the provider's value is stored as given.
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.alravik.android.weather.views.WeatherMultiLocationView.applicationConfiguration")
  public static void injectApplicationConfiguration(WeatherMultiLocationView instance,
      IApplicationConfiguration applicationConfiguration) {
    instance.applicationConfiguration = applicationConfiguration;
  }

  @InjectedFieldSignature("com.alravik.android.weather.views.WeatherMultiLocationView.preferencesRepository")
  public static void injectPreferencesRepository(WeatherMultiLocationView instance,
      IPreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  @InjectedFieldSignature("com.alravik.android.weather.views.WeatherMultiLocationView.hideAdDialog")
  public static void injectHideAdDialog(WeatherMultiLocationView instance,
      IHideAdDialog hideAdDialog) {
    instance.hideAdDialog = hideAdDialog;
  }

  @InjectedFieldSignature("com.alravik.android.weather.views.WeatherMultiLocationView.reportingService")
  public static void injectReportingService(WeatherMultiLocationView instance,
      ReportingService reportingService) {
    instance.reportingService = reportingService;
  }
}
