/*
 * Builds PlayWebViewViewModel objects from six Dagger providers: GupRepository, AlertsRepository,
 * AppRouteRepository, UserAgentUseCase, PlayAdjustTracker and DeveloperSettingsRepository.
 * create() just records them; each get() resolves every provider in constructor order and passes
 * the results to newInstance, which constructs a new view model on each call.
 */
package com.prideria.play;

import com.alravik.android.subscriptions.domain.GupRepository;
import com.alravik.android.utils.UserAgentUseCase;
import com.prideria.play.analytics.PlayAdjustTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayWebViewViewModel_Factory implements Factory<PlayWebViewViewModel> {
  private final Provider<GupRepository> gupRepositoryProvider;

  private final Provider<AlertsRepository> alertsRepositoryProvider;

  private final Provider<AppRouteRepository> appRouteRepositoryProvider;

  private final Provider<UserAgentUseCase> userAgentUseCaseProvider;

  private final Provider<PlayAdjustTracker> adjustTrackerProvider;

  private final Provider<DeveloperSettingsRepository> developerSettingsRepositoryProvider;

  /**
   * Private so construction goes through create(); the six parameters keep the same order in
   * create(), get() and newInstance.
   */
  private PlayWebViewViewModel_Factory(Provider<GupRepository> gupRepositoryProvider,
      Provider<AlertsRepository> alertsRepositoryProvider,
      Provider<AppRouteRepository> appRouteRepositoryProvider,
      Provider<UserAgentUseCase> userAgentUseCaseProvider,
      Provider<PlayAdjustTracker> adjustTrackerProvider,
      Provider<DeveloperSettingsRepository> developerSettingsRepositoryProvider) {
    // Fields are final and set once, so one factory always draws from the same six providers.
    this.gupRepositoryProvider = gupRepositoryProvider;
    this.alertsRepositoryProvider = alertsRepositoryProvider;
    this.appRouteRepositoryProvider = appRouteRepositoryProvider;
    this.userAgentUseCaseProvider = userAgentUseCaseProvider;
    this.adjustTrackerProvider = adjustTrackerProvider;
    this.developerSettingsRepositoryProvider = developerSettingsRepositoryProvider;
  }

  @Override
  public PlayWebViewViewModel get() {
    // Providers are resolved left to right, so a failure in an earlier one, such as the
    // GupRepository provider, prevents the later dependencies from being requested for this call.
    return newInstance(gupRepositoryProvider.get(), alertsRepositoryProvider.get(), appRouteRepositoryProvider.get(), userAgentUseCaseProvider.get(), adjustTrackerProvider.get(), developerSettingsRepositoryProvider.get());
  }

  public static PlayWebViewViewModel_Factory create(Provider<GupRepository> gupRepositoryProvider,
      Provider<AlertsRepository> alertsRepositoryProvider,
      Provider<AppRouteRepository> appRouteRepositoryProvider,
      Provider<UserAgentUseCase> userAgentUseCaseProvider,
      Provider<PlayAdjustTracker> adjustTrackerProvider,
      Provider<DeveloperSettingsRepository> developerSettingsRepositoryProvider) {
    return new PlayWebViewViewModel_Factory(gupRepositoryProvider, alertsRepositoryProvider, appRouteRepositoryProvider, userAgentUseCaseProvider, adjustTrackerProvider, developerSettingsRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold all six dependencies; it adds nothing
   * beyond calling the constructor.
   */
  public static PlayWebViewViewModel newInstance(GupRepository gupRepository,
      AlertsRepository alertsRepository, AppRouteRepository appRouteRepository,
      UserAgentUseCase userAgentUseCase, PlayAdjustTracker adjustTracker,
      DeveloperSettingsRepository developerSettingsRepository) {
    return new PlayWebViewViewModel(gupRepository, alertsRepository, appRouteRepository, userAgentUseCase, adjustTracker, developerSettingsRepository);
  }
}
