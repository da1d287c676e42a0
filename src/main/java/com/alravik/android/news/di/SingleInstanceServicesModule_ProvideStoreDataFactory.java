/*
 * Provides the store data object to the Dagger graph by resolving a Context from the injected
 * provider, passing it to the module's provideStoreData, and checking the result for null.
 */
package com.alravik.android.news.di;

import android.content.Context;

import com.alravik.android.configuration.IStoreData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SingleInstanceServicesModule_ProvideStoreDataFactory implements Factory<IStoreData> {
  private final SingleInstanceServicesModule module;

  private final Provider<Context> contextProvider;

  private SingleInstanceServicesModule_ProvideStoreDataFactory(SingleInstanceServicesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IStoreData get() {
    return provideStoreData(module, contextProvider.get());
  }

  public static SingleInstanceServicesModule_ProvideStoreDataFactory create(
      SingleInstanceServicesModule module, Provider<Context> contextProvider) {
    return new SingleInstanceServicesModule_ProvideStoreDataFactory(module, contextProvider);
  }

  public static IStoreData provideStoreData(SingleInstanceServicesModule instance, Context context) {
    // The static form takes a ready Context, so a caller that already holds one can use it
    // directly without a provider; a null module result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStoreData(context));
  }
}
