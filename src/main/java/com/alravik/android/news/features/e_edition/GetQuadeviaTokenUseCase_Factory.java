/*
 * Supplies GetQuadeviaTokenUseCase from four inputs: the native URL use case, subscriptions,
 * GupRepository and application configuration. create() keeps the providers without calling them;
 * get() resolves them in that order, and newInstance() forwards them to the constructor. The
 * native URL provider is the deepest input, since GetNativeEEditionUrlUseCase_Factory itself needs
 * config, subscriptions and preferences.
 */
package com.alravik.android.news.features.e_edition;

import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.subscriptions.domain.GupRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds GetQuadeviaTokenUseCase from the native URL use case, subscriptions, GupRepository and
 * app configuration. It feeds GetQuadeviaBuildPropsUseCase.
 */
public final class GetQuadeviaTokenUseCase_Factory implements Factory<GetQuadeviaTokenUseCase> {
  /**
   * Of the four inputs, this is the only one that is itself a use case with a factory in this
   * package; the other three are repositories or configuration.
   */
  private final Provider<GetNativeEEditionUrlUseCase> getNativeEEditionUrlUseCaseProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<GupRepository> gupRepositoryProvider;

  private final Provider<IApplicationConfiguration> applicationConfigurationProvider;

  private GetQuadeviaTokenUseCase_Factory(
      Provider<GetNativeEEditionUrlUseCase> getNativeEEditionUrlUseCaseProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<GupRepository> gupRepositoryProvider,
      Provider<IApplicationConfiguration> applicationConfigurationProvider) {
    this.getNativeEEditionUrlUseCaseProvider = getNativeEEditionUrlUseCaseProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.gupRepositoryProvider = gupRepositoryProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
  }

  @Override
  public GetQuadeviaTokenUseCase get() {
    // SubscriptionRepository can be asked for twice in one get(): once inside the native URL use
    // case when its provider builds it through GetNativeEEditionUrlUseCase_Factory, and once here
    // directly. Whether both see the same object depends on the binding.
    return newInstance(getNativeEEditionUrlUseCaseProvider.get(), subscriptionRepositoryProvider.get(), gupRepositoryProvider.get(), applicationConfigurationProvider.get());
  }

  public static GetQuadeviaTokenUseCase_Factory create(
      Provider<GetNativeEEditionUrlUseCase> getNativeEEditionUrlUseCaseProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<GupRepository> gupRepositoryProvider,
      Provider<IApplicationConfiguration> applicationConfigurationProvider) {
    return new GetQuadeviaTokenUseCase_Factory(getNativeEEditionUrlUseCaseProvider, subscriptionRepositoryProvider, gupRepositoryProvider, applicationConfigurationProvider);
  }

  public static GetQuadeviaTokenUseCase newInstance(
      GetNativeEEditionUrlUseCase getNativeEEditionUrlUseCase,
      SubscriptionRepository subscriptionRepository, GupRepository gupRepository,
      IApplicationConfiguration applicationConfiguration) {
    return new GetQuadeviaTokenUseCase(getNativeEEditionUrlUseCase, subscriptionRepository, gupRepository, applicationConfiguration);
  }
}
