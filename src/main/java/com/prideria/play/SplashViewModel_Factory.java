/*
 * Creates SplashViewModel from a single bootstrap use-case provider. create stores the provider,
 * and get resolves it on every call and hands the result to newInstance. Whether view models share
 * one use case depends on the provider's scope.
 */
package com.prideria.play;

import com.prideria.play.startup.domain.PlayAppBootstrapUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<PlayAppBootstrapUseCase> playAppBootstrapUseCaseProvider;

  private SplashViewModel_Factory(
      Provider<PlayAppBootstrapUseCase> playAppBootstrapUseCaseProvider) {
    this.playAppBootstrapUseCaseProvider = playAppBootstrapUseCaseProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance(playAppBootstrapUseCaseProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<PlayAppBootstrapUseCase> playAppBootstrapUseCaseProvider) {
    return new SplashViewModel_Factory(playAppBootstrapUseCaseProvider);
  }

  /**
   * Calls the constructor directly and can be used without any provider when the use case is
   * already at hand.
   */
  public static SplashViewModel newInstance(PlayAppBootstrapUseCase playAppBootstrapUseCase) {
    return new SplashViewModel(playAppBootstrapUseCase);
  }
}
