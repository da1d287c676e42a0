/*
 * Assembles PlaySubscriptionSelectionViewModel from a PlayConfigProvider, a LaunchSubscribeUseCase
 * and a SubscriptionRepository, each behind its own Dagger provider. create() only records the
 * three providers; get() resolves them in constructor order and calls newInstance, so every get()
 * yields a new view model. Once resolved, the value passed on as appConfigProvider is the
 * PlayConfigProvider itself, not a Dagger provider.
 */
package com.prideria.play;

import com.alravik.android.subscriptions.LaunchSubscribeUseCase;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.prideria.play.config.domain.PlayConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaySubscriptionSelectionViewModel_Factory implements Factory<PlaySubscriptionSelectionViewModel> {
  private final Provider<PlayConfigProvider> appConfigProvider;

  private final Provider<LaunchSubscribeUseCase> launchSubscribeUseCaseProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private PlaySubscriptionSelectionViewModel_Factory(
      Provider<PlayConfigProvider> appConfigProvider,
      Provider<LaunchSubscribeUseCase> launchSubscribeUseCaseProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    this.appConfigProvider = appConfigProvider;
    this.launchSubscribeUseCaseProvider = launchSubscribeUseCaseProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
  }

  @Override
  public PlaySubscriptionSelectionViewModel get() {
    // Arguments are resolved left to right, so config is obtained before the subscribe use case
    // and the repository; a provider that throws stops construction before the later ones run.
    return newInstance(appConfigProvider.get(), launchSubscribeUseCaseProvider.get(), subscriptionRepositoryProvider.get());
  }

  public static PlaySubscriptionSelectionViewModel_Factory create(
      Provider<PlayConfigProvider> appConfigProvider,
      Provider<LaunchSubscribeUseCase> launchSubscribeUseCaseProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    return new PlaySubscriptionSelectionViewModel_Factory(appConfigProvider, launchSubscribeUseCaseProvider, subscriptionRepositoryProvider);
  }

  public static PlaySubscriptionSelectionViewModel newInstance(PlayConfigProvider appConfigProvider,
      LaunchSubscribeUseCase launchSubscribeUseCase, SubscriptionRepository subscriptionRepository) {
    return new PlaySubscriptionSelectionViewModel(appConfigProvider, launchSubscribeUseCase, subscriptionRepository);
  }
}
