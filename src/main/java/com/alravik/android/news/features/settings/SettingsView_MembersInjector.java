/*
 * Fills the injected fields of a SettingsView from seven providers. create stores the providers,
 * and injectMembers then asks each one for a value, in a fixed order, and writes it with the
 * matching static inject method. Those static methods can also be called alone to set a single
 * field. Each provider is asked once per injectMembers call, so a provider that builds new objects
 * gives each view its own.
 */
package com.alravik.android.news.features.settings;

import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.configuration.IStoreData;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.features.front.utils.BreakingNews;
import com.alravik.android.subscriptions.data.GupLocalDataSource;
import com.alravik.android.subscriptions.domain.GupRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the injected fields of SettingsView directly, so none of them can be private.
 */
public final class SettingsView_MembersInjector implements MembersInjector<SettingsView> {
  /**
   * There is one provider per injected field, and none is queried until injectMembers runs.
   */
  private final Provider<IAnalyticsService> analyticsProvider;

  private final Provider<IApplicationConfiguration> applicationConfigurationProvider;

  private final Provider<BreakingNews> breakingNewsProvider;

  private final Provider<IStoreData> storeDataProvider;

  private final Provider<GupLocalDataSource> gupLocalDataSourceProvider;

  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<GupRepository> gupRepositoryProvider;

  /**
   * Private, so create is the only way to build one; every argument is stored as given.
   */
  private SettingsView_MembersInjector(Provider<IAnalyticsService> analyticsProvider, Provider<IApplicationConfiguration> applicationConfigurationProvider, Provider<BreakingNews> breakingNewsProvider, Provider<IStoreData> storeDataProvider, Provider<GupLocalDataSource> gupLocalDataSourceProvider, Provider<IPreferencesRepository> preferencesRepositoryProvider, Provider<GupRepository> gupRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.breakingNewsProvider = breakingNewsProvider;
    this.storeDataProvider = storeDataProvider;
    this.gupLocalDataSourceProvider = gupLocalDataSourceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.gupRepositoryProvider = gupRepositoryProvider;
  }

  /**
   * Builds an injector around the providers without calling any of them yet.
   */
  public static MembersInjector<SettingsView> create(Provider<IAnalyticsService> analyticsProvider, Provider<IApplicationConfiguration> applicationConfigurationProvider, Provider<BreakingNews> breakingNewsProvider, Provider<IStoreData> storeDataProvider, Provider<GupLocalDataSource> gupLocalDataSourceProvider, Provider<IPreferencesRepository> preferencesRepositoryProvider, Provider<GupRepository> gupRepositoryProvider) {
    return new SettingsView_MembersInjector(analyticsProvider, applicationConfigurationProvider, breakingNewsProvider, storeDataProvider, gupLocalDataSourceProvider, preferencesRepositoryProvider, gupRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsView instance) {
    // Each value is fetched just before its field is written, so if a provider fails, the fields
    // above it are already set and the fields after it are untouched.
    injectAnalytics(instance, analyticsProvider.get());
    injectApplicationConfiguration(instance, applicationConfigurationProvider.get());
    injectBreakingNews(instance, breakingNewsProvider.get());
    injectStoreData(instance, storeDataProvider.get());
    injectGupLocalDataSource(instance, gupLocalDataSourceProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectGupRepository(instance, gupRepositoryProvider.get());
  }

  /**
   * Writes straight to the field with no null check, so a null argument leaves the field null.
   */
  public static void injectAnalytics(SettingsView instance, IAnalyticsService analytics) {
    instance.analytics = analytics;
  }

  /**
   * Each static setter writes one field and touches no other, so they can run in any order.
   */
  public static void injectApplicationConfiguration(SettingsView instance, IApplicationConfiguration applicationConfiguration) {
    instance.applicationConfiguration = applicationConfiguration;
  }

  public static void injectBreakingNews(SettingsView instance, BreakingNews breakingNews) {
    instance.breakingNews = breakingNews;
  }

  public static void injectStoreData(SettingsView instance, IStoreData storeData) {
    instance.storeData = storeData;
  }

  public static void injectGupLocalDataSource(SettingsView instance, GupLocalDataSource gupLocalDataSource) {
    instance.gupLocalDataSource = gupLocalDataSource;
  }

  public static void injectPreferencesRepository(SettingsView instance, IPreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  /**
   * Last in injectMembers' order, so this is the final field set when all providers succeed.
   */
  public static void injectGupRepository(SettingsView instance, GupRepository gupRepository) {
    instance.gupRepository = gupRepository;
  }
}
