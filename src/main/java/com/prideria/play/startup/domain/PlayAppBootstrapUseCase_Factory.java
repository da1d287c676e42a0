/*
 * Assembles a PlayAppBootstrapUseCase from five dependencies: configuration loading, subscription
 * initialization, the subscription repository, app readiness and campaign tracking. create stores
 * one provider per dependency, get resolves all five and passes them to newInstance, and
 * newInstance calls the constructor with the same argument order. The factory keeps no state
 * besides the providers, so each get call constructs a new use case. Whether the dependencies
 * themselves are shared depends on what the providers return.
 */
package com.prideria.play.startup.domain;

import com.alravik.android.subscriptions.SubscriptionRepository;
import com.prideria.play.campaign.CampaignTrackingUseCase;
import com.prideria.play.config.domain.LoadPlayAppConfigurationUseCase;
import com.prideria.play.subscription.domain.SubscriptionInitializationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayAppBootstrapUseCase_Factory implements Factory<PlayAppBootstrapUseCase> {
  private final Provider<LoadPlayAppConfigurationUseCase> loadPlayAppConfigurationUseCaseProvider;

  private final Provider<SubscriptionInitializationUseCase> subscriptionInitializationUseCaseProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<PlayAppReadiness> playAppReadinessProvider;

  private final Provider<CampaignTrackingUseCase> campaignTrackingUseCaseProvider;

  /**
   * The constructor is private, so instances come only from create, which takes the providers in
   * the same order as the fields and the use case constructor.
   */
  private PlayAppBootstrapUseCase_Factory(
      Provider<LoadPlayAppConfigurationUseCase> loadPlayAppConfigurationUseCaseProvider,
      Provider<SubscriptionInitializationUseCase> subscriptionInitializationUseCaseProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<PlayAppReadiness> playAppReadinessProvider,
      Provider<CampaignTrackingUseCase> campaignTrackingUseCaseProvider) {
    this.loadPlayAppConfigurationUseCaseProvider = loadPlayAppConfigurationUseCaseProvider;
    this.subscriptionInitializationUseCaseProvider = subscriptionInitializationUseCaseProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.playAppReadinessProvider = playAppReadinessProvider;
    this.campaignTrackingUseCaseProvider = campaignTrackingUseCaseProvider;
  }

  @Override
  public PlayAppBootstrapUseCase get() {
    // The providers are queried left to right in constructor order, once each per call. A provider
    // that throws ends the call before any use case is built.
    return newInstance(loadPlayAppConfigurationUseCaseProvider.get(), subscriptionInitializationUseCaseProvider.get(), subscriptionRepositoryProvider.get(), playAppReadinessProvider.get(), campaignTrackingUseCaseProvider.get());
  }

  public static PlayAppBootstrapUseCase_Factory create(
      Provider<LoadPlayAppConfigurationUseCase> loadPlayAppConfigurationUseCaseProvider,
      Provider<SubscriptionInitializationUseCase> subscriptionInitializationUseCaseProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<PlayAppReadiness> playAppReadinessProvider,
      Provider<CampaignTrackingUseCase> campaignTrackingUseCaseProvider) {
    return new PlayAppBootstrapUseCase_Factory(loadPlayAppConfigurationUseCaseProvider, subscriptionInitializationUseCaseProvider, subscriptionRepositoryProvider, playAppReadinessProvider, campaignTrackingUseCaseProvider);
  }

  /**
   * Parameter order must follow the PlayAppBootstrapUseCase constructor. When that constructor
   * changes, this method, get and create must change with it.
   */
  public static PlayAppBootstrapUseCase newInstance(
      LoadPlayAppConfigurationUseCase loadPlayAppConfigurationUseCase,
      SubscriptionInitializationUseCase subscriptionInitializationUseCase,
      SubscriptionRepository subscriptionRepository, PlayAppReadiness playAppReadiness,
      CampaignTrackingUseCase campaignTrackingUseCase) {
    return new PlayAppBootstrapUseCase(loadPlayAppConfigurationUseCase, subscriptionInitializationUseCase, subscriptionRepository, playAppReadiness, campaignTrackingUseCase);
  }
}
