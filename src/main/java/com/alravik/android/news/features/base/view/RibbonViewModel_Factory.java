/*
 * Supplies RibbonViewModel instances through Dagger's Factory interface. The seven Providers are
 * handed to create and stored unchanged, and each get() call then asks every Provider for a value
 * and passes the results to newInstance, which calls the RibbonViewModel constructor directly. The
 * factory caches no view model, so every get() builds a new RibbonViewModel. Whether the
 * dependencies passed in are new objects or shared ones depends on how each Provider is bound.
 */
package com.alravik.android.news.features.base.view;

import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.news.features.configuration.AppConfigRepository;
import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;
import com.alravik.android.subscriptions.SubscriptionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The suppressed warnings cover raw or unchecked generic use and Kotlin-internal access checks,
 * and they have no effect at runtime.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RibbonViewModel_Factory implements Factory<RibbonViewModel> {
  // Each Provider field is read only inside get(), so a dependency is resolved when a view model
  // is requested, not when the factory is built.
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<GetRibbonConfigurationUseCase> getRibbonConfigurationUseCaseProvider;

  private final Provider<GetRibbonDataUseCase> getRibbonDataUseCaseProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<IAnalyticsService> analyticsServiceProvider;

  private final Provider<IPublicationRepository> publicationRepositoryProvider;

  private final Provider<RibbonRepository> ribbonRepositoryProvider;

  // The constructor is private, so instances are made only through create, which passes the same
  // seven Providers straight through.
  private RibbonViewModel_Factory(Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<GetRibbonConfigurationUseCase> getRibbonConfigurationUseCaseProvider,
      Provider<GetRibbonDataUseCase> getRibbonDataUseCaseProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<IAnalyticsService> analyticsServiceProvider,
      Provider<IPublicationRepository> publicationRepositoryProvider,
      Provider<RibbonRepository> ribbonRepositoryProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.getRibbonConfigurationUseCaseProvider = getRibbonConfigurationUseCaseProvider;
    this.getRibbonDataUseCaseProvider = getRibbonDataUseCaseProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.publicationRepositoryProvider = publicationRepositoryProvider;
    this.ribbonRepositoryProvider = ribbonRepositoryProvider;
  }

  @Override
  public RibbonViewModel get() {
    // Each Provider is asked exactly once per call, in constructor order. Because the seven
    // parameter types differ, passing them in the wrong order would fail to compile.
    return newInstance(appConfigRepositoryProvider.get(), getRibbonConfigurationUseCaseProvider.get(), getRibbonDataUseCaseProvider.get(), subscriptionRepositoryProvider.get(), analyticsServiceProvider.get(), publicationRepositoryProvider.get(), ribbonRepositoryProvider.get());
  }

  // Wraps the Providers without calling any of them, so building the factory resolves nothing.
  public static RibbonViewModel_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<GetRibbonConfigurationUseCase> getRibbonConfigurationUseCaseProvider,
      Provider<GetRibbonDataUseCase> getRibbonDataUseCaseProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<IAnalyticsService> analyticsServiceProvider,
      Provider<IPublicationRepository> publicationRepositoryProvider,
      Provider<RibbonRepository> ribbonRepositoryProvider) {
    return new RibbonViewModel_Factory(appConfigRepositoryProvider, getRibbonConfigurationUseCaseProvider, getRibbonDataUseCaseProvider, subscriptionRepositoryProvider, analyticsServiceProvider, publicationRepositoryProvider, ribbonRepositoryProvider);
  }

  // Builds the view model from dependencies the caller already holds, bypassing the Providers. The
  // get() method uses this same path.
  public static RibbonViewModel newInstance(AppConfigRepository appConfigRepository,
      GetRibbonConfigurationUseCase getRibbonConfigurationUseCase,
      GetRibbonDataUseCase getRibbonDataUseCase, SubscriptionRepository subscriptionRepository,
      IAnalyticsService analyticsService, IPublicationRepository publicationRepository,
      RibbonRepository ribbonRepository) {
    return new RibbonViewModel(appConfigRepository, getRibbonConfigurationUseCase, getRibbonDataUseCase, subscriptionRepository, analyticsService, publicationRepository, ribbonRepository);
  }
}
