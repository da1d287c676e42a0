/*
 * Exposes the preferences repository by calling the module's providePreferencesRepository with a
 * Context that get pulls from its provider. The result passes a null check before it is returned,
 * and the factory caches nothing between calls.
 */
package com.alravik.android.news.di;

import android.content.Context;

import com.alravik.android.euclid_repository.IPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SingleInstanceServicesModule_ProvidePreferencesRepositoryFactory implements Factory<IPreferencesRepository> {
  private final SingleInstanceServicesModule module;

  private final Provider<Context> contextProvider;

  /**
   * Private, so construction goes through create, which takes the same module and Context
   * provider.
   */
  private SingleInstanceServicesModule_ProvidePreferencesRepositoryFactory(
      SingleInstanceServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IPreferencesRepository get() {
    return providePreferencesRepository(module, contextProvider.get());
  }

  public static SingleInstanceServicesModule_ProvidePreferencesRepositoryFactory create(
      SingleInstanceServicesModule module, Provider<Context> contextProvider) {
    return new SingleInstanceServicesModule_ProvidePreferencesRepositoryFactory(module, contextProvider);
  }

  public static IPreferencesRepository providePreferencesRepository(
      SingleInstanceServicesModule instance, Context context) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesRepository(context));
  }
}
