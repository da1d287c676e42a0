/*
 * Assigns four dependencies to a CoralCommentingFragment: a preferences repository, an application
 * configuration, an analytics service and a user-agent use case. create stores one provider per
 * dependency. injectMembers asks each provider for a value and passes it to the matching static
 * inject method, which writes the fragment field directly. The static methods can also be called
 * on their own to set a single field.
 */
package com.alravik.android.news.comments;

import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.utils.UserAgentUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoralCommentingFragment_MembersInjector implements MembersInjector<CoralCommentingFragment> {
  private final Provider<IPreferencesRepository> prefencesProvider;

  private final Provider<IApplicationConfiguration> configProvider;

  private final Provider<IAnalyticsService> analyticsProvider;

  private final Provider<UserAgentUseCase> userAgentUseCaseProvider;

  // Private, so instances come only from create.
  private CoralCommentingFragment_MembersInjector(
      Provider<IPreferencesRepository> prefencesProvider,
      Provider<IApplicationConfiguration> configProvider,
      Provider<IAnalyticsService> analyticsProvider,
      Provider<UserAgentUseCase> userAgentUseCaseProvider) {
    this.prefencesProvider = prefencesProvider;
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
    this.userAgentUseCaseProvider = userAgentUseCaseProvider;
  }

  @Override
  public void injectMembers(CoralCommentingFragment instance) {
    // The order is fixed: prefences, config, analytics, then userAgentUseCase. Each get() runs at
    // injection time, so if a provider throws, the fields assigned before it stay set and the
    // later ones are left untouched.
    injectPrefences(instance, prefencesProvider.get());
    injectConfig(instance, configProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUserAgentUseCase(instance, userAgentUseCaseProvider.get());
  }

  public static MembersInjector<CoralCommentingFragment> create(
      Provider<IPreferencesRepository> prefencesProvider,
      Provider<IApplicationConfiguration> configProvider,
      Provider<IAnalyticsService> analyticsProvider,
      Provider<UserAgentUseCase> userAgentUseCaseProvider) {
    return new CoralCommentingFragment_MembersInjector(prefencesProvider, configProvider, analyticsProvider, userAgentUseCaseProvider);
  }

  public static void injectPrefences(CoralCommentingFragment instance,
      IPreferencesRepository prefences) {
    // A plain field write with no null check, so whatever value is passed, null included, is
    // stored as it is.
    instance.prefences = prefences;
  }

  public static void injectConfig(CoralCommentingFragment instance, IApplicationConfiguration config) {
    instance.config = config;
  }

  public static void injectAnalytics(CoralCommentingFragment instance,
      IAnalyticsService analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserAgentUseCase(CoralCommentingFragment instance,
      UserAgentUseCase userAgentUseCase) {
    instance.userAgentUseCase = userAgentUseCase;
  }
}
