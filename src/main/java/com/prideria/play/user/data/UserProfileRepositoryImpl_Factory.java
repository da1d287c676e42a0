/*
 * Wires a UserProfileRepositoryImpl from six dependencies: app readiness, the play config
 * provider, a GupSessionSource, the PlayUserService, a CoroutineScope and a CoroutineDispatcher.
 * create records a provider for each, get resolves them in constructor order, and newInstance
 * passes them to the constructor. No instance is cached here, so each get call returns a new
 * repository.
 */
package com.prideria.play.user.data;

import com.prideria.play.config.domain.PlayConfigProvider;
import com.prideria.play.startup.domain.PlayAppReadiness;
import com.prideria.play.user.domain.GupSessionSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class UserProfileRepositoryImpl_Factory implements Factory<UserProfileRepositoryImpl> {
  private final Provider<PlayAppReadiness> playAppReadinessProvider;

  /**
   * The field is named configProvider although it supplies PlayConfigProvider values, and
   * newInstance calls the matching parameter config.
   */
  private final Provider<PlayConfigProvider> configProvider;

  private final Provider<GupSessionSource> gupSessionSourceProvider;

  private final Provider<PlayUserService> playUserServiceProvider;

  /**
   * The scope and dispatcher come in as plain coroutine types, and which ones the providers return
   * is decided outside this factory.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private UserProfileRepositoryImpl_Factory(
      Provider<PlayAppReadiness> playAppReadinessProvider,
      Provider<PlayConfigProvider> configProvider,
      Provider<GupSessionSource> gupSessionSourceProvider,
      Provider<PlayUserService> playUserServiceProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.playAppReadinessProvider = playAppReadinessProvider;
    this.configProvider = configProvider;
    this.gupSessionSourceProvider = gupSessionSourceProvider;
    this.playUserServiceProvider = playUserServiceProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UserProfileRepositoryImpl get() {
    // The providers are resolved left to right, each once per call. The scope and dispatcher are
    // fetched last, after the four domain dependencies.
    return newInstance(playAppReadinessProvider.get(), configProvider.get(), gupSessionSourceProvider.get(), playUserServiceProvider.get(), scopeProvider.get(), ioDispatcherProvider.get());
  }

  public static UserProfileRepositoryImpl_Factory create(
      Provider<PlayAppReadiness> playAppReadinessProvider,
      Provider<PlayConfigProvider> configProvider,
      Provider<GupSessionSource> gupSessionSourceProvider,
      Provider<PlayUserService> playUserServiceProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UserProfileRepositoryImpl_Factory(playAppReadinessProvider, configProvider, gupSessionSourceProvider, playUserServiceProvider, scopeProvider, ioDispatcherProvider);
  }

  /**
   * This method mirrors the UserProfileRepositoryImpl constructor parameter for parameter.
   * Changing that constructor means updating this method, get and create together.
   */
  public static UserProfileRepositoryImpl newInstance(PlayAppReadiness playAppReadiness,
      PlayConfigProvider config, GupSessionSource gupSessionSource,
      PlayUserService playUserService, CoroutineScope scope, CoroutineDispatcher ioDispatcher) {
    return new UserProfileRepositoryImpl(playAppReadiness, config, gupSessionSource, playUserService, scope, ioDispatcher);
  }
}
