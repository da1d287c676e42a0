/*
 * Builds the use case for the user base URL by passing a Context, taken from the provider when get
 * runs, to the module's provideBuildUserBaseUrlUseCase. Instances come only from create because
 * the constructor is private, and the static provide method lets a caller that already holds a
 * Context skip the provider.
 */
package com.alravik.android.news.di;

import android.content.Context;

import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SingleInstanceServicesModule_ProvideBuildUserBaseUrlUseCaseFactory implements Factory<BuildUserBaseUrlUseCase> {
  private final SingleInstanceServicesModule module;

  private final Provider<Context> contextProvider;

  private SingleInstanceServicesModule_ProvideBuildUserBaseUrlUseCaseFactory(
      SingleInstanceServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BuildUserBaseUrlUseCase get() {
    return provideBuildUserBaseUrlUseCase(module, contextProvider.get());
  }

  public static SingleInstanceServicesModule_ProvideBuildUserBaseUrlUseCaseFactory create(
      SingleInstanceServicesModule module, Provider<Context> contextProvider) {
    return new SingleInstanceServicesModule_ProvideBuildUserBaseUrlUseCaseFactory(module, contextProvider);
  }

  public static BuildUserBaseUrlUseCase provideBuildUserBaseUrlUseCase(
      SingleInstanceServicesModule instance, Context context) {
    // A null from the module method raises NullPointerException here rather than being handed to
    // whatever depends on the use case.
    return Preconditions.checkNotNullFromProvides(instance.provideBuildUserBaseUrlUseCase(context));
  }
}
