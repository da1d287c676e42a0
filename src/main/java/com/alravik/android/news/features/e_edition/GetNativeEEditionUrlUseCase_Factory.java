/*
 * Supplies GetNativeEEditionUrlUseCase from app configuration, subscriptions and stored
 * preferences. create() only stores the three providers. Each get() resolves them in constructor
 * order (config, then subscriptions, then preferences) and hands them to newInstance(), which
 * calls the constructor. The factory keeps no instance of its own, so any sharing depends entirely
 * on the providers.
 */
package com.alravik.android.news.features.e_edition;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.features.configuration.AppConfigRepository;
import com.alravik.android.subscriptions.SubscriptionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds GetNativeEEditionUrlUseCase, which GetQuadeviaTokenUseCase depends on. It adds
 * SubscriptionRepository to the config and preference inputs that GetEEditionUrlUseCase takes.
 */
public final class GetNativeEEditionUrlUseCase_Factory implements Factory<GetNativeEEditionUrlUseCase> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private GetNativeEEditionUrlUseCase_Factory(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public GetNativeEEditionUrlUseCase get() {
    // Arguments are evaluated left to right, so if the subscription provider throws, the
    // preferences provider is never called and no use case is built.
    return newInstance(appConfigRepositoryProvider.get(), subscriptionRepositoryProvider.get(), preferencesRepositoryProvider.get());
  }

  public static GetNativeEEditionUrlUseCase_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider) {
    return new GetNativeEEditionUrlUseCase_Factory(appConfigRepositoryProvider, subscriptionRepositoryProvider, preferencesRepositoryProvider);
  }

  /**
   * Can be called directly with resolved objects. Unlike the GetEEditionUrlUseCase_Factory
   * version, it needs a SubscriptionRepository, so it cannot stand in where only config and
   * preferences are at hand.
   */
  public static GetNativeEEditionUrlUseCase newInstance(
      AppConfigRepository appConfigRepository, SubscriptionRepository subscriptionRepository,
      IPreferencesRepository preferencesRepository) {
    return new GetNativeEEditionUrlUseCase(appConfigRepository, subscriptionRepository, preferencesRepository);
  }
}
