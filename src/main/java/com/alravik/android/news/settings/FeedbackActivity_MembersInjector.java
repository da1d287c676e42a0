/*
 * Member injector for the feedback screen. It holds one provider per injected field, and on
 * injectMembers assigns the configuration, analytics and user agent use case in that order.
 */
package com.alravik.android.news.settings;

import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.utils.UserAgentUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the injected fields of FeedbackActivity directly, so none of them can be private.
 */
public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  /**
   * Providers are kept instead of values, so nothing is created until injectMembers runs.
   */
  private final Provider<IApplicationConfiguration> appConfigProvider;

  private final Provider<IAnalyticsService> analyticsProvider;

  private final Provider<UserAgentUseCase> userAgentUseCaseProvider;

  /**
   * Private; the component obtains instances through create and hands in its providers.
   */
  private FeedbackActivity_MembersInjector(Provider<IApplicationConfiguration> appConfigProvider, Provider<IAnalyticsService> analyticsProvider, Provider<UserAgentUseCase> userAgentUseCaseProvider) {
    this.appConfigProvider = appConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.userAgentUseCaseProvider = userAgentUseCaseProvider;
  }

  public static MembersInjector<FeedbackActivity> create(Provider<IApplicationConfiguration> appConfigProvider, Provider<IAnalyticsService> analyticsProvider, Provider<UserAgentUseCase> userAgentUseCaseProvider) {
    return new FeedbackActivity_MembersInjector(appConfigProvider, analyticsProvider, userAgentUseCaseProvider);
  }

  /**
   * Each injection fills every field from a fresh provider call. Whether values are shared depends
   * on how each binding is scoped.
   */
  @Override
  public void injectMembers(FeedbackActivity instance) {
    injectAppConfig(instance, appConfigProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUserAgentUseCase(instance, userAgentUseCaseProvider.get());
  }

  /**
   * The static setters let one field be assigned without an injector instance. Each writes
   * straight to the activity's field.
   */
  public static void injectAppConfig(FeedbackActivity instance, IApplicationConfiguration appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectAnalytics(FeedbackActivity instance, IAnalyticsService analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserAgentUseCase(FeedbackActivity instance, UserAgentUseCase userAgentUseCase) {
    instance.userAgentUseCase = userAgentUseCase;
  }
}
