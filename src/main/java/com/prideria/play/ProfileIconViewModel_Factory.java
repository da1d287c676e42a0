/*
 * Builds ProfileIconViewModel objects from three Dagger providers, for UserInformation,
 * PlayConfigProvider and PlayAnalyticsTracker. create() stores them, and each get() resolves user
 * information, then config, then the analytics tracker, and passes them to newInstance, which
 * returns a new view model on every call.
 */
package com.prideria.play;

import com.prideria.play.analytics.PlayAnalyticsTracker;
import com.prideria.play.config.domain.PlayConfigProvider;
import com.prideria.play.user.UserInformation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileIconViewModel_Factory implements Factory<ProfileIconViewModel> {
  private final Provider<UserInformation> userInformationProvider;

  private final Provider<PlayConfigProvider> configProvider;

  private final Provider<PlayAnalyticsTracker> analyticsTrackerProvider;

  private ProfileIconViewModel_Factory(Provider<UserInformation> userInformationProvider,
      Provider<PlayConfigProvider> configProvider,
      Provider<PlayAnalyticsTracker> analyticsTrackerProvider) {
    this.userInformationProvider = userInformationProvider;
    this.configProvider = configProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ProfileIconViewModel get() {
    // Arguments are evaluated left to right, so if the UserInformation provider throws, neither
    // config nor tracker is requested.
    return newInstance(userInformationProvider.get(), configProvider.get(), analyticsTrackerProvider.get());
  }

  public static ProfileIconViewModel_Factory create(
      Provider<UserInformation> userInformationProvider,
      Provider<PlayConfigProvider> configProvider,
      Provider<PlayAnalyticsTracker> analyticsTrackerProvider) {
    return new ProfileIconViewModel_Factory(userInformationProvider, configProvider, analyticsTrackerProvider);
  }

  /**
   * Static path for callers holding all three dependencies; argument order matches the
   * ProfileIconViewModel constructor.
   */
  public static ProfileIconViewModel newInstance(UserInformation userInformation,
      PlayConfigProvider configProvider, PlayAnalyticsTracker analyticsTracker) {
    return new ProfileIconViewModel(userInformation, configProvider, analyticsTracker);
  }
}
