/*
 * Supplies PlayEmbeddedUrlUseCase instances to Dagger. create stores three providers, and each get
 * call pulls an AppConfigRepository, an IsGupInProductionUseCase and a Context from them and hands
 * them to newInstance, which calls the constructor. newInstance can also be called directly with
 * ready objects, skipping the providers.
 */
package com.alravik.android.news.features.play;

import android.content.Context;

import com.alravik.android.news.features.configuration.AppConfigRepository;
import com.alravik.android.news.utils.IsGupInProductionUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayEmbeddedUrlUseCase_Factory implements Factory<PlayEmbeddedUrlUseCase> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<IsGupInProductionUseCase> isGupInProductionUseCaseProvider;

  // The Context comes through a provider like the other dependencies, so which Context is injected
  // is decided by its binding.
  private final Provider<Context> contextProvider;

  private PlayEmbeddedUrlUseCase_Factory(Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<IsGupInProductionUseCase> isGupInProductionUseCaseProvider,
      Provider<Context> contextProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.isGupInProductionUseCaseProvider = isGupInProductionUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayEmbeddedUrlUseCase get() {
    // The three values are fetched in constructor order on every call, and nothing is cached here;
    // any sharing comes from the providers' scoping.
    return newInstance(appConfigRepositoryProvider.get(), isGupInProductionUseCaseProvider.get(), contextProvider.get());
  }

  public static PlayEmbeddedUrlUseCase_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<IsGupInProductionUseCase> isGupInProductionUseCaseProvider,
      Provider<Context> contextProvider) {
    return new PlayEmbeddedUrlUseCase_Factory(appConfigRepositoryProvider, isGupInProductionUseCaseProvider, contextProvider);
  }

  public static PlayEmbeddedUrlUseCase newInstance(AppConfigRepository appConfigRepository,
      IsGupInProductionUseCase isGupInProductionUseCase, Context context) {
    return new PlayEmbeddedUrlUseCase(appConfigRepository, isGupInProductionUseCase, context);
  }
}
