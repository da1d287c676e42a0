/*
 * Dagger members injector that fills ten fields of an ActivityNavigation that already exists.
 * create stores the providers; injectMembers asks each provider for a value once and passes it to
 * a static inject method, which writes straight into the matching field. The activity's fields
 * keep their default values until injectMembers runs, so code that reads them must run after
 * injection. Because this class assigns the fields directly, none of them can be private in
 * ActivityNavigation.
 */
package com.alravik.android.news.features.front;

import com.alravik.android.FlutterEngineCacheUtils;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.features.configuration.ConfigLoader;
import com.alravik.android.news.features.e_edition.ENewspaperSoLoader;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.subscriptions.data.GupLocalDataSource;
import com.alravik.android.utils.WindowInsetsListener;
import com.alravik.android.weather.utils.IWeatherUrlProducer;
import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

import java.util.Optional;

public final class ActivityNavigation_MembersInjector implements MembersInjector<ActivityNavigation> {
  /**
   * Providers stay unresolved until injection, so creating the injector does not build any
   * dependency.
   */
  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<IWeatherUrlProducer> weatherUrlProducerProvider;

  private final Provider<IAnalyticsService> iAnalyticsServiceProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  private final Provider<WindowInsetsListener> windowInsetsListenerProvider;

  private final Provider<GupLocalDataSource> gupLocalDataSourceProvider;

  private final Provider<ENewspaperSoLoader> eNewspaperSoLoaderProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  /**
   * The activity receives the java.util.Optional itself, which may be empty, rather than an
   * unwrapped instance.
   */
  private final Provider<Optional<FlutterEngineCacheUtils>> flutterEngineCacheUtilsProvider;

  /**
   * Private, so create is the only way to build the injector; the provider references are stored
   * as given.
   */
  private ActivityNavigation_MembersInjector(
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<IAnalyticsService> iAnalyticsServiceProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider,
      Provider<GupLocalDataSource> gupLocalDataSourceProvider,
      Provider<ENewspaperSoLoader> eNewspaperSoLoaderProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<Optional<FlutterEngineCacheUtils>> flutterEngineCacheUtilsProvider) {
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.weatherUrlProducerProvider = weatherUrlProducerProvider;
    this.iAnalyticsServiceProvider = iAnalyticsServiceProvider;
    this.configLoaderProvider = configLoaderProvider;
    this.windowInsetsListenerProvider = windowInsetsListenerProvider;
    this.gupLocalDataSourceProvider = gupLocalDataSourceProvider;
    this.eNewspaperSoLoaderProvider = eNewspaperSoLoaderProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.flutterEngineCacheUtilsProvider = flutterEngineCacheUtilsProvider;
  }

  /**
   * Returns the general MembersInjector type, so callers rely only on injectMembers.
   */
  public static MembersInjector<ActivityNavigation> create(
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<IAnalyticsService> iAnalyticsServiceProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider,
      Provider<GupLocalDataSource> gupLocalDataSourceProvider,
      Provider<ENewspaperSoLoader> eNewspaperSoLoaderProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<Optional<FlutterEngineCacheUtils>> flutterEngineCacheUtilsProvider) {
    return new ActivityNavigation_MembersInjector(appUpdateManagerProvider, preferencesRepositoryProvider, weatherUrlProducerProvider, iAnalyticsServiceProvider, configLoaderProvider, windowInsetsListenerProvider, gupLocalDataSourceProvider, eNewspaperSoLoaderProvider, subscriptionRepositoryProvider, flutterEngineCacheUtilsProvider);
  }

  @Override
  public void injectMembers(ActivityNavigation instance) {
    // Fields are set in a fixed order with one provider call each. If a provider throws, the
    // fields before it are already set and the later ones keep their defaults.
    injectAppUpdateManager(instance, appUpdateManagerProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectWeatherUrlProducer(instance, weatherUrlProducerProvider.get());
    injectIAnalyticsService(instance, iAnalyticsServiceProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
    injectWindowInsetsListener(instance, windowInsetsListenerProvider.get());
    injectGupLocalDataSource(instance, gupLocalDataSourceProvider.get());
    injectENewspaperSoLoader(instance, eNewspaperSoLoaderProvider.get());
    injectSubscriptionRepository(instance, subscriptionRepositoryProvider.get());
    injectFlutterEngineCacheUtils(instance, flutterEngineCacheUtilsProvider.get());
  }

  /**
   * Each static inject method is a plain field write with no null check, so one field can be set
   * on its own with any value, replacing whatever the field held before.
   */
  public static void injectAppUpdateManager(ActivityNavigation instance,
      AppUpdateManager appUpdateManager) {
    instance.appUpdateManager = appUpdateManager;
  }

  public static void injectPreferencesRepository(ActivityNavigation instance,
      IPreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  public static void injectWeatherUrlProducer(ActivityNavigation instance,
      IWeatherUrlProducer weatherUrlProducer) {
    instance.weatherUrlProducer = weatherUrlProducer;
  }

  public static void injectIAnalyticsService(ActivityNavigation instance,
      IAnalyticsService iAnalyticsService) {
    instance.iAnalyticsService = iAnalyticsService;
  }

  public static void injectConfigLoader(ActivityNavigation instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }

  public static void injectWindowInsetsListener(ActivityNavigation instance,
      WindowInsetsListener windowInsetsListener) {
    instance.windowInsetsListener = windowInsetsListener;
  }

  public static void injectGupLocalDataSource(ActivityNavigation instance,
      GupLocalDataSource gupLocalDataSource) {
    instance.gupLocalDataSource = gupLocalDataSource;
  }

  public static void injectENewspaperSoLoader(ActivityNavigation instance,
      ENewspaperSoLoader eNewspaperSoLoader) {
    instance.eNewspaperSoLoader = eNewspaperSoLoader;
  }

  public static void injectSubscriptionRepository(ActivityNavigation instance,
      SubscriptionRepository subscriptionRepository) {
    instance.subscriptionRepository = subscriptionRepository;
  }

  public static void injectFlutterEngineCacheUtils(ActivityNavigation instance,
      Optional<FlutterEngineCacheUtils> flutterEngineCacheUtils) {
    // Assigns the Optional unchanged; injecting again replaces the earlier value.
    instance.flutterEngineCacheUtils = flutterEngineCacheUtils;
  }
}
