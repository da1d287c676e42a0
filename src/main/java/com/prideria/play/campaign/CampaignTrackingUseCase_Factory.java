/*
 * Builds CampaignTrackingUseCase objects from a CampaignPreferencesUseCase and a
 * PlayAnalyticsTracker. Both arrive as providers at create() time, and get() resolves them and
 * passes them to newInstance(), which calls the constructor. The factory keeps no state beyond the
 * two providers, so one factory can serve any number of get() calls.
 */
package com.prideria.play.campaign;

import com.prideria.play.analytics.PlayAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignTrackingUseCase_Factory implements Factory<CampaignTrackingUseCase> {
  private final Provider<CampaignPreferencesUseCase> campaignPreferencesUseCaseProvider;

  private final Provider<PlayAnalyticsTracker> analyticsTrackerProvider;

  private CampaignTrackingUseCase_Factory(
      Provider<CampaignPreferencesUseCase> campaignPreferencesUseCaseProvider,
      Provider<PlayAnalyticsTracker> analyticsTrackerProvider) {
    this.campaignPreferencesUseCaseProvider = campaignPreferencesUseCaseProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public CampaignTrackingUseCase get() {
    // Each call builds a new use case from freshly resolved dependencies, resolving the
    // preferences use case before the tracker.
    return newInstance(campaignPreferencesUseCaseProvider.get(), analyticsTrackerProvider.get());
  }

  public static CampaignTrackingUseCase_Factory create(
      Provider<CampaignPreferencesUseCase> campaignPreferencesUseCaseProvider,
      Provider<PlayAnalyticsTracker> analyticsTrackerProvider) {
    return new CampaignTrackingUseCase_Factory(campaignPreferencesUseCaseProvider, analyticsTrackerProvider);
  }

  public static CampaignTrackingUseCase newInstance(
      CampaignPreferencesUseCase campaignPreferencesUseCase, PlayAnalyticsTracker analyticsTracker) {
    return new CampaignTrackingUseCase(campaignPreferencesUseCase, analyticsTracker);
  }
}
