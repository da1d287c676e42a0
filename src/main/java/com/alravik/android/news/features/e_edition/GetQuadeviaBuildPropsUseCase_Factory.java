/*
 * Supplies GetQuadeviaBuildPropsUseCase from the resources use case, the token use case and an IO
 * dispatcher. get() resolves the resources use case first, the token use case second and the
 * dispatcher last. When the first two come from the factories in this package, the resources use
 * case needs a Context. The token use case needs the native URL, subscription, Gup and
 * configuration inputs, so one get() here can trigger a long chain of lookups.
 */
package com.alravik.android.news.features.e_edition;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds GetQuadeviaBuildPropsUseCase from the resources and token use cases; EEditionViewModel
 * then receives it.
 */
public final class GetQuadeviaBuildPropsUseCase_Factory implements Factory<GetQuadeviaBuildPropsUseCase> {
  private final Provider<GetQuadeviaResourcesUseCase> getQuadeviaResourcesUseCaseProvider;

  private final Provider<GetQuadeviaTokenUseCase> getQuadeviaTokenUseCaseProvider;

  /**
   * The type is only CoroutineDispatcher, the same as the view model's default dispatcher, so the
   * types here do not keep the two bindings apart.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private GetQuadeviaBuildPropsUseCase_Factory(
      Provider<GetQuadeviaResourcesUseCase> getQuadeviaResourcesUseCaseProvider,
      Provider<GetQuadeviaTokenUseCase> getQuadeviaTokenUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getQuadeviaResourcesUseCaseProvider = getQuadeviaResourcesUseCaseProvider;
    this.getQuadeviaTokenUseCaseProvider = getQuadeviaTokenUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetQuadeviaBuildPropsUseCase get() {
    // If the token chain throws, for example while building the native URL use case, the
    // dispatcher provider is never reached and no build-props use case is created.
    return newInstance(getQuadeviaResourcesUseCaseProvider.get(), getQuadeviaTokenUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static GetQuadeviaBuildPropsUseCase_Factory create(
      Provider<GetQuadeviaResourcesUseCase> getQuadeviaResourcesUseCaseProvider,
      Provider<GetQuadeviaTokenUseCase> getQuadeviaTokenUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetQuadeviaBuildPropsUseCase_Factory(getQuadeviaResourcesUseCaseProvider, getQuadeviaTokenUseCaseProvider, ioDispatcherProvider);
  }

  public static GetQuadeviaBuildPropsUseCase newInstance(
      GetQuadeviaResourcesUseCase getQuadeviaResourcesUseCase,
      GetQuadeviaTokenUseCase getQuadeviaTokenUseCase, CoroutineDispatcher ioDispatcher) {
    return new GetQuadeviaBuildPropsUseCase(getQuadeviaResourcesUseCase, getQuadeviaTokenUseCase, ioDispatcher);
  }
}
