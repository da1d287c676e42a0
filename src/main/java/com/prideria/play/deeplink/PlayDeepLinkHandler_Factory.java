/*
 * Constructs PlayDeepLinkHandler objects from six providers: campaign extraction and tracking use
 * cases, login and account-creation launchers, the subscription repository and a coroutine scope.
 * create() stores the providers once. Each get() resolves all six and hands the values to
 * newInstance(), which calls the handler's constructor. The stored providers are the only state
 * kept between calls.
 */
package com.prideria.play.deeplink;

import com.alravik.android.subscriptions.LaunchCreateAccountUseCase;
import com.alravik.android.subscriptions.LaunchLoginUseCase;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.prideria.play.campaign.CampaignTrackingUseCase;
import com.prideria.play.campaign.ExtractCampaignUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PlayDeepLinkHandler_Factory implements Factory<PlayDeepLinkHandler> {
  private final Provider<ExtractCampaignUseCase> extractCampaignUseCaseProvider;

  private final Provider<CampaignTrackingUseCase> campaignTrackingUseCaseProvider;

  private final Provider<LaunchLoginUseCase> launchLoginUseCaseProvider;

  private final Provider<LaunchCreateAccountUseCase> launchCreateAccountUseCaseProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Private, so instances come only from create(). The providers are stored as given, with no null
   * checks, and none is resolved until get().
   */
  private PlayDeepLinkHandler_Factory(
      Provider<ExtractCampaignUseCase> extractCampaignUseCaseProvider,
      Provider<CampaignTrackingUseCase> campaignTrackingUseCaseProvider,
      Provider<LaunchLoginUseCase> launchLoginUseCaseProvider,
      Provider<LaunchCreateAccountUseCase> launchCreateAccountUseCaseProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.extractCampaignUseCaseProvider = extractCampaignUseCaseProvider;
    this.campaignTrackingUseCaseProvider = campaignTrackingUseCaseProvider;
    this.launchLoginUseCaseProvider = launchLoginUseCaseProvider;
    this.launchCreateAccountUseCaseProvider = launchCreateAccountUseCaseProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public PlayDeepLinkHandler get() {
    // Providers are resolved left to right in argument order, so any work a provider does to build
    // its value happens in that sequence. A new handler is constructed on every call.
    return newInstance(extractCampaignUseCaseProvider.get(), campaignTrackingUseCaseProvider.get(), launchLoginUseCaseProvider.get(), launchCreateAccountUseCaseProvider.get(), subscriptionRepositoryProvider.get(), scopeProvider.get());
  }

  public static PlayDeepLinkHandler_Factory create(
      Provider<ExtractCampaignUseCase> extractCampaignUseCaseProvider,
      Provider<CampaignTrackingUseCase> campaignTrackingUseCaseProvider,
      Provider<LaunchLoginUseCase> launchLoginUseCaseProvider,
      Provider<LaunchCreateAccountUseCase> launchCreateAccountUseCaseProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new PlayDeepLinkHandler_Factory(extractCampaignUseCaseProvider, campaignTrackingUseCaseProvider, launchLoginUseCaseProvider, launchCreateAccountUseCaseProvider, subscriptionRepositoryProvider, scopeProvider);
  }

  /**
   * Builds a handler from ready-made dependencies without going through providers. The argument
   * order mirrors the handler constructor's parameter order, and each value is passed straight
   * through unchanged.
   */
  public static PlayDeepLinkHandler newInstance(ExtractCampaignUseCase extractCampaignUseCase,
      CampaignTrackingUseCase campaignTrackingUseCase, LaunchLoginUseCase launchLoginUseCase,
      LaunchCreateAccountUseCase launchCreateAccountUseCase,
      SubscriptionRepository subscriptionRepository, CoroutineScope scope) {
    return new PlayDeepLinkHandler(extractCampaignUseCase, campaignTrackingUseCase, launchLoginUseCase, launchCreateAccountUseCase, subscriptionRepository, scope);
  }
}
