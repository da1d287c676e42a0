/*
 * Builds GupRepository for Dagger from four providers: local data source, remote data source,
 * coroutine scope and I/O dispatcher. create stores the providers, and get() resolves all four at
 * call time. It then hands them to newInstance, which calls the constructor with the arguments in
 * that same order. Nothing is cached in this factory, so each call to get() yields a new
 * repository.
 */
package com.alravik.android.subscriptions.domain;

import com.alravik.android.subscriptions.data.GupLocalDataSource;
import com.alravik.android.subscriptions.data.GupRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class GupRepository_Factory implements Factory<GupRepository> {
  private final Provider<GupLocalDataSource> gupLocalDataSourceProvider;

  private final Provider<GupRemoteDataSource> gupRemoteDataSourceProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private GupRepository_Factory(Provider<GupLocalDataSource> gupLocalDataSourceProvider,
      Provider<GupRemoteDataSource> gupRemoteDataSourceProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.gupLocalDataSourceProvider = gupLocalDataSourceProvider;
    this.gupRemoteDataSourceProvider = gupRemoteDataSourceProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GupRepository get() {
    // Providers are resolved left to right in constructor order. If one of them throws,
    // construction stops before any repository exists.
    return newInstance(gupLocalDataSourceProvider.get(), gupRemoteDataSourceProvider.get(), scopeProvider.get(), ioDispatcherProvider.get());
  }

  public static GupRepository_Factory create(
      Provider<GupLocalDataSource> gupLocalDataSourceProvider,
      Provider<GupRemoteDataSource> gupRemoteDataSourceProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GupRepository_Factory(gupLocalDataSourceProvider, gupRemoteDataSourceProvider, scopeProvider, ioDispatcherProvider);
  }

  public static GupRepository newInstance(GupLocalDataSource gupLocalDataSource,
      GupRemoteDataSource gupRemoteDataSource, CoroutineScope scope,
      CoroutineDispatcher ioDispatcher) {
    // The argument order here must match the GupRepository constructor: local source, remote
    // source, scope, dispatcher.
    return new GupRepository(gupLocalDataSource, gupRemoteDataSource, scope, ioDispatcher);
  }
}
