/*
 * Builds WebViewScreenViewModel instances that need a BottomNavDestination, supplied at call time,
 * on top of seven injected dependencies. Because get takes that destination as an argument, this
 * class does not implement Factory; WebViewScreenViewModel_Factory_Impl wraps it to serve the
 * WebViewScreenViewModel.Factory interface. Every get call resolves all seven providers afresh and
 * passes the caller's destination as the last constructor argument. No other state is kept between
 * calls.
 */
package com.prideria.play;

import com.alravik.android.subscriptions.LaunchCreateAccountUseCase;
import com.alravik.android.subscriptions.LaunchLoginUseCase;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.subscriptions.data.GupLocalDataSource;
import com.alravik.android.utils.AddGntUPidToUrlUseCase;
import com.prideria.play.analytics.PlayAnalyticsTracker;

import dagger.internal.Provider;

public final class WebViewScreenViewModel_Factory {
  /**
   * The seven provider fields are resolved only inside get(), so none of these dependencies is
   * created before a view model is requested.
   */
  private final Provider<GupLocalDataSource> gupLocalDataSourceProvider;

  private final Provider<PlayUrlUseCase> playUrlUseCaseProvider;

  private final Provider<AddGntUPidToUrlUseCase> addGntUPidToUrlUseCaseProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<PlayAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<LaunchCreateAccountUseCase> launchCreateAccountUseCaseProvider;

  private final Provider<LaunchLoginUseCase> launchLoginUseCaseProvider;

  /**
   * Private so that only create can build the factory; the providers are stored as given, with no
   * null checks.
   */
  private WebViewScreenViewModel_Factory(Provider<GupLocalDataSource> gupLocalDataSourceProvider,
      Provider<PlayUrlUseCase> playUrlUseCaseProvider,
      Provider<AddGntUPidToUrlUseCase> addGntUPidToUrlUseCaseProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<PlayAnalyticsTracker> analyticsTrackerProvider,
      Provider<LaunchCreateAccountUseCase> launchCreateAccountUseCaseProvider,
      Provider<LaunchLoginUseCase> launchLoginUseCaseProvider) {
    this.gupLocalDataSourceProvider = gupLocalDataSourceProvider;
    this.playUrlUseCaseProvider = playUrlUseCaseProvider;
    this.addGntUPidToUrlUseCaseProvider = addGntUPidToUrlUseCaseProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.launchCreateAccountUseCaseProvider = launchCreateAccountUseCaseProvider;
    this.launchLoginUseCaseProvider = launchLoginUseCaseProvider;
  }

  /**
   * The destination is passed through untouched, including null, and is the only argument that
   * does not come from a provider. The providers are resolved in field order to match
   * newInstance's parameters. For example, two calls with different destinations each get fresh
   * values from unscoped providers.
   */
  public WebViewScreenViewModel get(BottomNavDestination destination) {
    return newInstance(gupLocalDataSourceProvider.get(), playUrlUseCaseProvider.get(), addGntUPidToUrlUseCaseProvider.get(), subscriptionRepositoryProvider.get(), analyticsTrackerProvider.get(), launchCreateAccountUseCaseProvider.get(), launchLoginUseCaseProvider.get(), destination);
  }

  /**
   * Stores the seven providers without resolving them, so failures in building a dependency appear
   * only on the first get(destination).
   */
  public static WebViewScreenViewModel_Factory create(
      Provider<GupLocalDataSource> gupLocalDataSourceProvider,
      Provider<PlayUrlUseCase> playUrlUseCaseProvider,
      Provider<AddGntUPidToUrlUseCase> addGntUPidToUrlUseCaseProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<PlayAnalyticsTracker> analyticsTrackerProvider,
      Provider<LaunchCreateAccountUseCase> launchCreateAccountUseCaseProvider,
      Provider<LaunchLoginUseCase> launchLoginUseCaseProvider) {
    return new WebViewScreenViewModel_Factory(gupLocalDataSourceProvider, playUrlUseCaseProvider, addGntUPidToUrlUseCaseProvider, subscriptionRepositoryProvider, analyticsTrackerProvider, launchCreateAccountUseCaseProvider, launchLoginUseCaseProvider);
  }

  /**
   * Calls the constructor directly, with bottomNavDestination last; this is the path for callers
   * that already hold every dependency.
   */
  public static WebViewScreenViewModel newInstance(GupLocalDataSource gupLocalDataSource,
      PlayUrlUseCase playUrlUseCase, AddGntUPidToUrlUseCase addGntUPidToUrlUseCase,
      SubscriptionRepository subscriptionRepository, PlayAnalyticsTracker analyticsTracker,
      LaunchCreateAccountUseCase launchCreateAccountUseCase,
      LaunchLoginUseCase launchLoginUseCase, BottomNavDestination bottomNavDestination) {
    return new WebViewScreenViewModel(gupLocalDataSource, playUrlUseCase, addGntUPidToUrlUseCase, subscriptionRepository, analyticsTracker, launchCreateAccountUseCase, launchLoginUseCase, bottomNavDestination);
  }
}
