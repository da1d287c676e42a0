/*
 * Fills the five injected fields of an ActivityRemoteConfigQA from providers. create keeps the
 * providers, and injectMembers asks each one for a value in turn and writes it through the
 * matching static method. The static methods can also set a single field on their own.
 */
package com.alravik.android.news.features.settings.test_options;

import com.alravik.android.configuration.ApplicationConfigurationLegacyDataSource;
import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.features.configuration.ConfigLoader;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the injected fields of ActivityRemoteConfigQA directly, so none of them can be private.
 */
public final class ActivityRemoteConfigQA_MembersInjector implements MembersInjector<ActivityRemoteConfigQA> {
  /**
   * Held without being queried until injectMembers runs; nothing here caches a provided value.
   */
  private final Provider<IAnalyticsService> analyticsProvider;

  private final Provider<IPreferencesRepository> preferencesProvider;

  private final Provider<IApplicationConfiguration> appConfigProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  private final Provider<ApplicationConfigurationLegacyDataSource> applicationConfigurationLegacyDataSourceProvider;

  /**
   * Private, so instances come only from create; the providers are stored as given.
   */
  private ActivityRemoteConfigQA_MembersInjector(Provider<IAnalyticsService> analyticsProvider, Provider<IPreferencesRepository> preferencesProvider, Provider<IApplicationConfiguration> appConfigProvider, Provider<ConfigLoader> configLoaderProvider, Provider<ApplicationConfigurationLegacyDataSource> applicationConfigurationLegacyDataSourceProvider) {
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.appConfigProvider = appConfigProvider;
    this.configLoaderProvider = configLoaderProvider;
    this.applicationConfigurationLegacyDataSourceProvider = applicationConfigurationLegacyDataSourceProvider;
  }

  /**
   * Builds the injector without calling any provider.
   */
  public static MembersInjector<ActivityRemoteConfigQA> create(Provider<IAnalyticsService> analyticsProvider, Provider<IPreferencesRepository> preferencesProvider, Provider<IApplicationConfiguration> appConfigProvider, Provider<ConfigLoader> configLoaderProvider, Provider<ApplicationConfigurationLegacyDataSource> applicationConfigurationLegacyDataSourceProvider) {
    return new ActivityRemoteConfigQA_MembersInjector(analyticsProvider, preferencesProvider, appConfigProvider, configLoaderProvider, applicationConfigurationLegacyDataSourceProvider);
  }

  @Override
  public void injectMembers(ActivityRemoteConfigQA instance) {
    // Each value is fetched right before its field is set, so if a provider fails, the fields
    // above it are already set and those below it are not.
    injectAnalytics(instance, analyticsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
    injectApplicationConfigurationLegacyDataSource(instance, applicationConfigurationLegacyDataSourceProvider.get());
  }

  /**
   * A direct field write with no check, so a null argument leaves the field null.
   */
  public static void injectAnalytics(ActivityRemoteConfigQA instance, IAnalyticsService analytics) {
    instance.analytics = analytics;
  }

  public static void injectPreferences(ActivityRemoteConfigQA instance, IPreferencesRepository preferences) {
    instance.preferences = preferences;
  }

  /**
   * Each setter writes only its own field, so they can run in any order or alone.
   */
  public static void injectAppConfig(ActivityRemoteConfigQA instance, IApplicationConfiguration appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectConfigLoader(ActivityRemoteConfigQA instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }

  /**
   * Last in injectMembers' order, so this field is set only when all four earlier providers
   * succeed.
   */
  public static void injectApplicationConfigurationLegacyDataSource(ActivityRemoteConfigQA instance, ApplicationConfigurationLegacyDataSource applicationConfigurationLegacyDataSource) {
    instance.applicationConfigurationLegacyDataSource = applicationConfigurationLegacyDataSource;
  }
}
