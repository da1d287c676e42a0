/*
 * Builds SubscriptionInitializationUseCase objects from six dependencies: an application Context,
 * the GupRepository, the two URL-building use cases, developer settings and the Adjust tracker.
 * create captures one provider for each, get resolves them in constructor order, and newInstance
 * forwards them unchanged to the constructor. Nothing is cached here, so each get call returns a
 * new use case.
 */
package com.prideria.play.subscription.domain;

import android.content.Context;

import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase;
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase;
import com.alravik.android.subscriptions.domain.GupRepository;
import com.prideria.play.DeveloperSettingsRepository;
import com.prideria.play.analytics.PlayAdjustTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionInitializationUseCase_Factory implements Factory<SubscriptionInitializationUseCase> {
  /**
   * The field is named for an application context, but the factory does not check which kind of
   * Context the provider returns and passes on whatever it gets.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<GupRepository> gupRepositoryProvider;

  /**
   * The two URL use cases are distinct types, so the compiler rejects a call to create that passes
   * their providers in the wrong order.
   */
  private final Provider<BuildUserBaseUrlUseCase> userBaseUrlUseCaseProvider;

  private final Provider<BuildUserDataUrlUseCase> userDataUrlUseCaseProvider;

  private final Provider<DeveloperSettingsRepository> developerSettingsRepositoryProvider;

  private final Provider<PlayAdjustTracker> adjustTrackerProvider;

  private SubscriptionInitializationUseCase_Factory(
      Provider<Context> applicationContextProvider,
      Provider<GupRepository> gupRepositoryProvider,
      Provider<BuildUserBaseUrlUseCase> userBaseUrlUseCaseProvider,
      Provider<BuildUserDataUrlUseCase> userDataUrlUseCaseProvider,
      Provider<DeveloperSettingsRepository> developerSettingsRepositoryProvider,
      Provider<PlayAdjustTracker> adjustTrackerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.gupRepositoryProvider = gupRepositoryProvider;
    this.userBaseUrlUseCaseProvider = userBaseUrlUseCaseProvider;
    this.userDataUrlUseCaseProvider = userDataUrlUseCaseProvider;
    this.developerSettingsRepositoryProvider = developerSettingsRepositoryProvider;
    this.adjustTrackerProvider = adjustTrackerProvider;
  }

  @Override
  public SubscriptionInitializationUseCase get() {
    // Each call resolves all six providers once, in order. An exception from any of them
    // propagates and no use case is built.
    return newInstance(applicationContextProvider.get(), gupRepositoryProvider.get(), userBaseUrlUseCaseProvider.get(), userDataUrlUseCaseProvider.get(), developerSettingsRepositoryProvider.get(), adjustTrackerProvider.get());
  }

  public static SubscriptionInitializationUseCase_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<GupRepository> gupRepositoryProvider,
      Provider<BuildUserBaseUrlUseCase> userBaseUrlUseCaseProvider,
      Provider<BuildUserDataUrlUseCase> userDataUrlUseCaseProvider,
      Provider<DeveloperSettingsRepository> developerSettingsRepositoryProvider,
      Provider<PlayAdjustTracker> adjustTrackerProvider) {
    return new SubscriptionInitializationUseCase_Factory(applicationContextProvider, gupRepositoryProvider, userBaseUrlUseCaseProvider, userDataUrlUseCaseProvider, developerSettingsRepositoryProvider, adjustTrackerProvider);
  }

  /**
   * Keep this parameter order aligned with the SubscriptionInitializationUseCase constructor. get,
   * create and the fields all follow the same order.
   */
  public static SubscriptionInitializationUseCase newInstance(Context applicationContext,
      GupRepository gupRepository, BuildUserBaseUrlUseCase userBaseUrlUseCase,
      BuildUserDataUrlUseCase userDataUrlUseCase,
      DeveloperSettingsRepository developerSettingsRepository, PlayAdjustTracker adjustTracker) {
    return new SubscriptionInitializationUseCase(applicationContext, gupRepository, userBaseUrlUseCase, userDataUrlUseCase, developerSettingsRepository, adjustTracker);
  }
}
