/*
 * Dagger factory that builds ActivityNavigationViewModel from twelve providers. create wraps the
 * providers in a factory, get resolves every provider and passes the values to newInstance, and
 * newInstance calls the view model constructor with the arguments in the same order as the fields.
 * Nothing is cached here, so each get call yields a new view model built from whatever each
 * provider currently returns.
 */
package com.alravik.android.news.features.front;

import com.alravik.android.configuration.IConfigurationRepository;
import com.alravik.android.euclid_repository.tracking.SessionTracker;
import com.alravik.android.news.features.configuration.AppConfigRepository;
import com.alravik.android.news.features.e_edition.ENewspaperSoLoader;
import com.alravik.android.news.features.front.domain.GetBottomBarUseCase;
import com.alravik.android.news.features.front.domain.LiveRampInitializationUseCase;
import com.alravik.android.news.features.front.utils.BreakingNews;
import com.alravik.android.news.utils.GupBucketSyncApiService;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.utils.FlutterRouteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ActivityNavigationViewModel_Factory implements Factory<ActivityNavigationViewModel> {
  /**
   * Each field holds a Provider rather than an instance, so dependencies are fetched only when get
   * runs, not when the factory is built. Whether a provider hands back the same object each time
   * is decided by whoever created that provider.
   */
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<IConfigurationRepository> configurationRepositoryProvider;

  private final Provider<BreakingNews> breakingNewsProvider;

  private final Provider<ScreenRepository> screenRepositoryProvider;

  private final Provider<FlutterRouteRepository> flutterRouteRepositoryProvider;

  private final Provider<SessionTracker> sessionTrackerProvider;

  private final Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<ENewspaperSoLoader> soLoaderProvider;

  private final Provider<GetBottomBarUseCase> getBottomBarUseCaseProvider;

  private final Provider<LiveRampInitializationUseCase> liveRampInitializationUseCaseProvider;

  /**
   * The coroutine dispatcher is passed through as the last constructor argument; which dispatcher
   * it is depends on the binding behind this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Private, so the static create method is the only way to build the factory. The providers are
   * stored as given, with no null checks.
   */
  private ActivityNavigationViewModel_Factory(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<IConfigurationRepository> configurationRepositoryProvider,
      Provider<BreakingNews> breakingNewsProvider,
      Provider<ScreenRepository> screenRepositoryProvider,
      Provider<FlutterRouteRepository> flutterRouteRepositoryProvider,
      Provider<SessionTracker> sessionTrackerProvider,
      Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<ENewspaperSoLoader> soLoaderProvider,
      Provider<GetBottomBarUseCase> getBottomBarUseCaseProvider,
      Provider<LiveRampInitializationUseCase> liveRampInitializationUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.breakingNewsProvider = breakingNewsProvider;
    this.screenRepositoryProvider = screenRepositoryProvider;
    this.flutterRouteRepositoryProvider = flutterRouteRepositoryProvider;
    this.sessionTrackerProvider = sessionTrackerProvider;
    this.gupBucketSyncApiServiceProvider = gupBucketSyncApiServiceProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.soLoaderProvider = soLoaderProvider;
    this.getBottomBarUseCaseProvider = getBottomBarUseCaseProvider;
    this.liveRampInitializationUseCaseProvider = liveRampInitializationUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ActivityNavigationViewModel get() {
    // Calls get on all twelve providers in field order on every invocation. If any provider
    // throws, the exception propagates and no view model is built.
    return newInstance(appConfigRepositoryProvider.get(), configurationRepositoryProvider.get(), breakingNewsProvider.get(), screenRepositoryProvider.get(), flutterRouteRepositoryProvider.get(), sessionTrackerProvider.get(), gupBucketSyncApiServiceProvider.get(), subscriptionRepositoryProvider.get(), soLoaderProvider.get(), getBottomBarUseCaseProvider.get(), liveRampInitializationUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Entry point for component code. The parameter order here must match the private constructor,
   * and through it get and newInstance.
   */
  public static ActivityNavigationViewModel_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<IConfigurationRepository> configurationRepositoryProvider,
      Provider<BreakingNews> breakingNewsProvider,
      Provider<ScreenRepository> screenRepositoryProvider,
      Provider<FlutterRouteRepository> flutterRouteRepositoryProvider,
      Provider<SessionTracker> sessionTrackerProvider,
      Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<ENewspaperSoLoader> soLoaderProvider,
      Provider<GetBottomBarUseCase> getBottomBarUseCaseProvider,
      Provider<LiveRampInitializationUseCase> liveRampInitializationUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ActivityNavigationViewModel_Factory(appConfigRepositoryProvider, configurationRepositoryProvider, breakingNewsProvider, screenRepositoryProvider, flutterRouteRepositoryProvider, sessionTrackerProvider, gupBucketSyncApiServiceProvider, subscriptionRepositoryProvider, soLoaderProvider, getBottomBarUseCaseProvider, liveRampInitializationUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model from values that are already resolved, so a caller that holds concrete
   * dependencies can skip the providers. Arguments are positional and must follow the view model
   * constructor's order.
   */
  public static ActivityNavigationViewModel newInstance(
      AppConfigRepository appConfigRepository, IConfigurationRepository configurationRepository,
      BreakingNews breakingNews, ScreenRepository screenRepository,
      FlutterRouteRepository flutterRouteRepository, SessionTracker sessionTracker,
      GupBucketSyncApiService gupBucketSyncApiService,
      SubscriptionRepository subscriptionRepository, ENewspaperSoLoader soLoader,
      GetBottomBarUseCase getBottomBarUseCase,
      LiveRampInitializationUseCase liveRampInitializationUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new ActivityNavigationViewModel(appConfigRepository, configurationRepository, breakingNews, screenRepository, flutterRouteRepository, sessionTracker, gupBucketSyncApiService, subscriptionRepository, soLoader, getBottomBarUseCase, liveRampInitializationUseCase, ioDispatcher);
  }
}
