/*
 * Builds SettingsViewModel instances for Dagger from eight providers, one per constructor
 * dependency. create stores the providers, get resolves each of them once per call, and
 * newInstance passes the resolved values to the constructor in a fixed order. The factory keeps
 * only the provider references between calls. Whether two view models share a dependency therefore
 * depends on how each provider is scoped, not on this class. newInstance can also be called
 * directly with ready-made objects, skipping the providers entirely.
 */
package com.prideria.play;

import android.content.Context;

import com.prideria.play.analytics.PlayAnalyticsTracker;
import com.prideria.play.config.domain.PlayConfigProvider;
import com.prideria.play.settings.SettingsVisibilityConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Each field holds a provider rather than an instance, so no dependency is created until get()
   * is called for a view model.
   */
  private final Provider<PlayConfigProvider> configProvider;

  private final Provider<PlayAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider;

  private final Provider<SettingsVisibilityConfig> visibilityConfigProvider;

  private final Provider<AgeSignalRepository> ageSignalRepositoryProvider;

  private final Provider<AlertsRepository> alertsRepositoryProvider;

  private final Provider<DeveloperSettingsRepository> developerSettingsRepositoryProvider;

  /**
   * Private so that create is the only way to build the factory; the constructor just stores the
   * providers without checking them for null.
   */
  private SettingsViewModel_Factory(Provider<PlayConfigProvider> configProvider,
      Provider<PlayAnalyticsTracker> analyticsTrackerProvider,
      Provider<Context> applicationContextProvider,
      Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider,
      Provider<SettingsVisibilityConfig> visibilityConfigProvider,
      Provider<AgeSignalRepository> ageSignalRepositoryProvider,
      Provider<AlertsRepository> alertsRepositoryProvider,
      Provider<DeveloperSettingsRepository> developerSettingsRepositoryProvider) {
    this.configProvider = configProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.notificationSettingsRepositoryProvider = notificationSettingsRepositoryProvider;
    this.visibilityConfigProvider = visibilityConfigProvider;
    this.ageSignalRepositoryProvider = ageSignalRepositoryProvider;
    this.alertsRepositoryProvider = alertsRepositoryProvider;
    this.developerSettingsRepositoryProvider = developerSettingsRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Calls every provider exactly once per view model, in the same order as newInstance's
    // parameters. With an unscoped provider, each view model gets its own new instance of that
    // dependency. The eight parameter types are all different, so passing them in the wrong order
    // would fail to compile rather than mix them up at runtime.
    return newInstance(configProvider.get(), analyticsTrackerProvider.get(), applicationContextProvider.get(), notificationSettingsRepositoryProvider.get(), visibilityConfigProvider.get(), ageSignalRepositoryProvider.get(), alertsRepositoryProvider.get(), developerSettingsRepositoryProvider.get());
  }

  /**
   * Wraps the given providers unchanged; none of them is resolved here, so a failing dependency
   * only shows up later, when get() runs.
   */
  public static SettingsViewModel_Factory create(
      Provider<PlayConfigProvider> configProvider,
      Provider<PlayAnalyticsTracker> analyticsTrackerProvider,
      Provider<Context> applicationContextProvider,
      Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider,
      Provider<SettingsVisibilityConfig> visibilityConfigProvider,
      Provider<AgeSignalRepository> ageSignalRepositoryProvider,
      Provider<AlertsRepository> alertsRepositoryProvider,
      Provider<DeveloperSettingsRepository> developerSettingsRepositoryProvider) {
    return new SettingsViewModel_Factory(configProvider, analyticsTrackerProvider, applicationContextProvider, notificationSettingsRepositoryProvider, visibilityConfigProvider, ageSignalRepositoryProvider, alertsRepositoryProvider, developerSettingsRepositoryProvider);
  }

  /**
   * Calls the SettingsViewModel constructor directly with already-built dependencies; get()
   * reaches the constructor only through this method.
   */
  public static SettingsViewModel newInstance(PlayConfigProvider config,
      PlayAnalyticsTracker analyticsTracker, Context applicationContext,
      NotificationSettingsRepository notificationSettingsRepository,
      SettingsVisibilityConfig visibilityConfig, AgeSignalRepository ageSignalRepository,
      AlertsRepository alertsRepository, DeveloperSettingsRepository developerSettingsRepository) {
    return new SettingsViewModel(config, analyticsTracker, applicationContext, notificationSettingsRepository, visibilityConfig, ageSignalRepository, alertsRepository, developerSettingsRepository);
  }
}
