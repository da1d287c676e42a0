/*
 * Fills three injectable fields of EEditionFragment: an analytics service, an
 * ENewspaperSdkContainer and a GupLocalDataSource. create keeps one provider per field.
 * injectMembers resolves each provider and assigns the result through the matching static inject
 * method, which writes the fragment field directly. Those fields therefore must not be private.
 */
package com.alravik.android.news.features.e_edition;

import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.subscriptions.data.GupLocalDataSource;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EEditionFragment_MembersInjector implements MembersInjector<EEditionFragment> {
  private final Provider<IAnalyticsService> analyticsServiceProvider;

  private final Provider<ENewspaperSdkContainer> sdkContainerProvider;

  private final Provider<GupLocalDataSource> gupLocalDataSourceProvider;

  private EEditionFragment_MembersInjector(Provider<IAnalyticsService> analyticsServiceProvider,
      Provider<ENewspaperSdkContainer> sdkContainerProvider,
      Provider<GupLocalDataSource> gupLocalDataSourceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.sdkContainerProvider = sdkContainerProvider;
    this.gupLocalDataSourceProvider = gupLocalDataSourceProvider;
  }

  @Override
  public void injectMembers(EEditionFragment instance) {
    // Assignment order is fixed: analytics, then SDK container, then local data source. Each
    // provider is resolved just before its own assignment, so a provider that throws leaves the
    // later fields unset.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectSdkContainer(instance, sdkContainerProvider.get());
    injectGupLocalDataSource(instance, gupLocalDataSourceProvider.get());
  }

  public static MembersInjector<EEditionFragment> create(
      Provider<IAnalyticsService> analyticsServiceProvider,
      Provider<ENewspaperSdkContainer> sdkContainerProvider,
      Provider<GupLocalDataSource> gupLocalDataSourceProvider) {
    return new EEditionFragment_MembersInjector(analyticsServiceProvider, sdkContainerProvider, gupLocalDataSourceProvider);
  }

  /**
   * The static setters let code that already holds a dependency fill one field without going
   * through a provider.
   */
  public static void injectAnalyticsService(EEditionFragment instance,
      IAnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectSdkContainer(EEditionFragment instance,
      ENewspaperSdkContainer sdkContainer) {
    instance.sdkContainer = sdkContainer;
  }

  public static void injectGupLocalDataSource(EEditionFragment instance,
      GupLocalDataSource gupLocalDataSource) {
    instance.gupLocalDataSource = gupLocalDataSource;
  }
}
