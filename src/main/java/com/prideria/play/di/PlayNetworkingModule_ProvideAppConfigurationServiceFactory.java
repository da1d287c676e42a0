/*
 * Turns a Retrofit instance into an AppConfigurationService by handing it to the singleton
 * PlayNetworkingModule. get() resolves Retrofit from the stored provider on every call, and the
 * static method checks the module's result for null.
 */
package com.prideria.play.di;

import com.prideria.play.config.data.AppConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class PlayNetworkingModule_ProvideAppConfigurationServiceFactory implements Factory<AppConfigurationService> {
  private final Provider<Retrofit> retrofitProvider;

  private PlayNetworkingModule_ProvideAppConfigurationServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppConfigurationService get() {
    return provideAppConfigurationService(retrofitProvider.get());
  }

  public static PlayNetworkingModule_ProvideAppConfigurationServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PlayNetworkingModule_ProvideAppConfigurationServiceFactory(retrofitProvider);
  }

  /**
   * A null return from the module raises a NullPointerException here instead of reaching the
   * caller.
   */
  public static AppConfigurationService provideAppConfigurationService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(PlayNetworkingModule.INSTANCE.provideAppConfigurationService(retrofit));
  }
}
