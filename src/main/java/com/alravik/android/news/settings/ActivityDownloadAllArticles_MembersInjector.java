/*
 * Member injector for the download screen. It keeps one provider per injected field, and on
 * injectMembers takes a value from each and assigns it: analytics first, then the API environment.
 */
package com.alravik.android.news.settings;

import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.euclid_repository.IApiEnvironment;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the injected fields of ActivityDownloadAllArticles directly, so none of them can be private.
 */
public final class ActivityDownloadAllArticles_MembersInjector implements MembersInjector<ActivityDownloadAllArticles> {
  private final Provider<IAnalyticsService> analyticsProvider;

  private final Provider<IApiEnvironment> apiEnvironmentProvider;

  /**
   * Private, so instances come only from create, which receives the component's providers.
   */
  private ActivityDownloadAllArticles_MembersInjector(Provider<IAnalyticsService> analyticsProvider, Provider<IApiEnvironment> apiEnvironmentProvider) {
    this.analyticsProvider = analyticsProvider;
    this.apiEnvironmentProvider = apiEnvironmentProvider;
  }

  public static MembersInjector<ActivityDownloadAllArticles> create(Provider<IAnalyticsService> analyticsProvider, Provider<IApiEnvironment> apiEnvironmentProvider) {
    return new ActivityDownloadAllArticles_MembersInjector(analyticsProvider, apiEnvironmentProvider);
  }

  @Override
  public void injectMembers(ActivityDownloadAllArticles instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectApiEnvironment(instance, apiEnvironmentProvider.get());
  }

  /**
   * The setters are static, so a single field can be set without an injector instance. Both assign
   * straight to the activity's lateinit fields.
   */
  public static void injectAnalytics(ActivityDownloadAllArticles instance, IAnalyticsService analytics) {
    instance.analytics = analytics;
  }

  public static void injectApiEnvironment(ActivityDownloadAllArticles instance, IApiEnvironment apiEnvironment) {
    instance.apiEnvironment = apiEnvironment;
  }
}
