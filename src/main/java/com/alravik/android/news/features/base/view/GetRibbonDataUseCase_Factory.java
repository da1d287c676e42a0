/*
 * Supplies GetRibbonDataUseCase to Dagger from six providers covering app and navigation
 * configuration, section lookup, local properties, local publications and subscriptions. create
 * stores the providers without calling them; get resolves all six and hands them to newInstance,
 * which calls the constructor directly. newInstance can also be called with ready-made
 * dependencies, bypassing the providers.
 */
package com.alravik.android.news.features.base.view;

import com.alravik.android.configuration.ILocalPropertiesConfiguration;
import com.alravik.android.news.features.base.GetSectionEnumUseCase;
import com.alravik.android.news.features.configuration.AppConfigRepository;
import com.alravik.android.news.features.configuration.NavConfigRepository;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsUseCase;
import com.alravik.android.subscriptions.SubscriptionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetRibbonDataUseCase_Factory implements Factory<GetRibbonDataUseCase> {
  /**
   * Each provider is held unresolved; none is queried until get runs, so building the factory
   * creates none of the dependencies.
   */
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<NavConfigRepository> navConfigRepositoryProvider;

  private final Provider<GetSectionEnumUseCase> getSectionEnumUseCaseProvider;

  private final Provider<ILocalPropertiesConfiguration> localPropertiesConfigurationProvider;

  private final Provider<GetLocalPublicationsUseCase> getLocalPublicationsUseCaseProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  /**
   * Private so the only way in is create; the parameter order here must match create and
   * newInstance, since all three pass the six values by position.
   */
  private GetRibbonDataUseCase_Factory(Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<NavConfigRepository> navConfigRepositoryProvider,
      Provider<GetSectionEnumUseCase> getSectionEnumUseCaseProvider,
      Provider<ILocalPropertiesConfiguration> localPropertiesConfigurationProvider,
      Provider<GetLocalPublicationsUseCase> getLocalPublicationsUseCaseProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.navConfigRepositoryProvider = navConfigRepositoryProvider;
    this.getSectionEnumUseCaseProvider = getSectionEnumUseCaseProvider;
    this.localPropertiesConfigurationProvider = localPropertiesConfigurationProvider;
    this.getLocalPublicationsUseCaseProvider = getLocalPublicationsUseCaseProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
  }

  @Override
  public GetRibbonDataUseCase get() {
    // Providers are resolved left to right in constructor order on every call, and a new use case
    // is constructed each time; any reuse of dependencies depends on the providers, not on this
    // factory.
    return newInstance(appConfigRepositoryProvider.get(), navConfigRepositoryProvider.get(), getSectionEnumUseCaseProvider.get(), localPropertiesConfigurationProvider.get(), getLocalPublicationsUseCaseProvider.get(), subscriptionRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; none of them is called here.
   */
  public static GetRibbonDataUseCase_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<NavConfigRepository> navConfigRepositoryProvider,
      Provider<GetSectionEnumUseCase> getSectionEnumUseCaseProvider,
      Provider<ILocalPropertiesConfiguration> localPropertiesConfigurationProvider,
      Provider<GetLocalPublicationsUseCase> getLocalPublicationsUseCaseProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    return new GetRibbonDataUseCase_Factory(appConfigRepositoryProvider, navConfigRepositoryProvider, getSectionEnumUseCaseProvider, localPropertiesConfigurationProvider, getLocalPublicationsUseCaseProvider, subscriptionRepositoryProvider);
  }

  /**
   * Must keep the same argument order as the GetRibbonDataUseCase constructor it forwards to.
   */
  public static GetRibbonDataUseCase newInstance(AppConfigRepository appConfigRepository,
      NavConfigRepository navConfigRepository, GetSectionEnumUseCase getSectionEnumUseCase,
      ILocalPropertiesConfiguration localPropertiesConfiguration,
      GetLocalPublicationsUseCase getLocalPublicationsUseCase,
      SubscriptionRepository subscriptionRepository) {
    return new GetRibbonDataUseCase(appConfigRepository, navConfigRepository, getSectionEnumUseCase, localPropertiesConfiguration, getLocalPublicationsUseCase, subscriptionRepository);
  }
}
