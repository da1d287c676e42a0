/*
 * Supplies EEditionViewModel instances through Dagger's Factory interface. create() stores ten
 * providers in a new factory without calling any of them. get() then resolves each provider and
 * passes the results to newInstance(), which calls the view model constructor. The factory
 * resolves nothing in advance and caches nothing, so each get() asks every provider again and
 * builds a new view model. Whether those dependencies are shared objects depends on how the
 * providers are bound.
 */
package com.alravik.android.news.features.e_edition;

import android.app.Application;

import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.subscriptions.LaunchLoginUseCase;
import com.alravik.android.subscriptions.LaunchRestorePurchaseUseCase;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.utils.UserAgentUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds EEditionViewModel from ten providers. Two of them, GetQuadeviaBuildPropsUseCase and
 * ENewspaperWebViewHolder, have their own provider-fed factories, so getting a view model can pull
 * in a deep chain of objects.
 */
public final class EEditionViewModel_Factory implements Factory<EEditionViewModel> {
  /**
   * The ten provider fields are final, set once in the constructor and read only in get(), so the
   * factory carries no other state.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<IAnalyticsService> iAnalyticsServiceProvider;

  private final Provider<LaunchLoginUseCase> launchLoginUseCaseProvider;

  private final Provider<LaunchRestorePurchaseUseCase> launchRestorePurchaseUseCaseProvider;

  private final Provider<GetQuadeviaBuildPropsUseCase> getQuadeviaBuildPropsUseCaseProvider;

  private final Provider<ENewspaperWebViewHolder> webViewHolderProvider;

  private final Provider<UserAgentUseCase> userAgentUseCaseProvider;

  /**
   * This field has the same type, Provider<CoroutineDispatcher>, as the IO dispatcher field in
   * GetQuadeviaBuildPropsUseCase_Factory, so nothing in these types tells the two apart; passing
   * the wrong dispatcher provider to create() still compiles.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Private, so instances come only from create(). The providers are stored without null checks,
   * so a null provider fails with a NullPointerException at the first get(), not here.
   */
  private EEditionViewModel_Factory(Provider<Application> applicationProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<IAnalyticsService> iAnalyticsServiceProvider,
      Provider<LaunchLoginUseCase> launchLoginUseCaseProvider,
      Provider<LaunchRestorePurchaseUseCase> launchRestorePurchaseUseCaseProvider,
      Provider<GetQuadeviaBuildPropsUseCase> getQuadeviaBuildPropsUseCaseProvider,
      Provider<ENewspaperWebViewHolder> webViewHolderProvider,
      Provider<UserAgentUseCase> userAgentUseCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.iAnalyticsServiceProvider = iAnalyticsServiceProvider;
    this.launchLoginUseCaseProvider = launchLoginUseCaseProvider;
    this.launchRestorePurchaseUseCaseProvider = launchRestorePurchaseUseCaseProvider;
    this.getQuadeviaBuildPropsUseCaseProvider = getQuadeviaBuildPropsUseCaseProvider;
    this.webViewHolderProvider = webViewHolderProvider;
    this.userAgentUseCaseProvider = userAgentUseCaseProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public EEditionViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in parameter order from
    // application to dispatcher. If one throws, the later ones are never called and no view model
    // is built. The build-props and web view holder providers may each resolve their own inputs
    // before returning.
    return newInstance(applicationProvider.get(), preferencesRepositoryProvider.get(), subscriptionRepositoryProvider.get(), iAnalyticsServiceProvider.get(), launchLoginUseCaseProvider.get(), launchRestorePurchaseUseCaseProvider.get(), getQuadeviaBuildPropsUseCaseProvider.get(), webViewHolderProvider.get(), userAgentUseCaseProvider.get(), defaultDispatcherProvider.get());
  }

  /**
   * Returns a new factory on each call; it only stores the providers, so no dependency is looked
   * up until get() runs.
   */
  public static EEditionViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<IAnalyticsService> iAnalyticsServiceProvider,
      Provider<LaunchLoginUseCase> launchLoginUseCaseProvider,
      Provider<LaunchRestorePurchaseUseCase> launchRestorePurchaseUseCaseProvider,
      Provider<GetQuadeviaBuildPropsUseCase> getQuadeviaBuildPropsUseCaseProvider,
      Provider<ENewspaperWebViewHolder> webViewHolderProvider,
      Provider<UserAgentUseCase> userAgentUseCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new EEditionViewModel_Factory(applicationProvider, preferencesRepositoryProvider, subscriptionRepositoryProvider, iAnalyticsServiceProvider, launchLoginUseCaseProvider, launchRestorePurchaseUseCaseProvider, getQuadeviaBuildPropsUseCaseProvider, webViewHolderProvider, userAgentUseCaseProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the view model from objects that are already resolved, passing them to the constructor
   * in the same order. get() routes through here, so code holding the dependencies and the
   * provider path share one construction point.
   */
  public static EEditionViewModel newInstance(Application application,
      IPreferencesRepository preferencesRepository,
      SubscriptionRepository subscriptionRepository, IAnalyticsService analyticsService,
      LaunchLoginUseCase launchLoginUseCase,
      LaunchRestorePurchaseUseCase launchRestorePurchaseUseCase,
      GetQuadeviaBuildPropsUseCase getQuadeviaBuildPropsUseCase,
      ENewspaperWebViewHolder webViewHolder, UserAgentUseCase userAgentUseCase,
      CoroutineDispatcher defaultDispatcher) {
    return new EEditionViewModel(application, preferencesRepository, subscriptionRepository, analyticsService, launchLoginUseCase, launchRestorePurchaseUseCase, getQuadeviaBuildPropsUseCase, webViewHolder, userAgentUseCase, defaultDispatcher);
  }
}
