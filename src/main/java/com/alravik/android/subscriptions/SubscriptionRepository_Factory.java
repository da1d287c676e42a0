/*
 * Assembles a SubscriptionRepository for Dagger from five providers: two GupUserDataSource ones, a
 * LegacySubscriptionDataSource, a GupLocalDataSource and a CoroutineScope. create captures the
 * providers, and each get call reads all five and forwards them to newInstance, which passes them
 * by position to the repository constructor. Nothing is cached, so every get builds a new
 * repository.
 */
package com.alravik.android.subscriptions;

import com.alravik.android.subscriptions.data.GupLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SubscriptionRepository_Factory implements Factory<SubscriptionRepository> {
  /**
   * This and the next field share the type GupUserDataSource, so only their position tells local
   * from remote; swapping them in create, the constructor or newInstance would still compile but
   * wire the two sources the wrong way round.
   */
  private final Provider<GupUserDataSource> gupUserLocalDataSourceProvider;

  private final Provider<GupUserDataSource> gupUserRemoteDataSourceProvider;

  private final Provider<LegacySubscriptionDataSource> legacySubscriptionDataSourceProvider;

  private final Provider<GupLocalDataSource> gupLocalDataSourceProvider;

  private final Provider<CoroutineScope> dataCoroutineScopeProvider;

  private SubscriptionRepository_Factory(
      Provider<GupUserDataSource> gupUserLocalDataSourceProvider,
      Provider<GupUserDataSource> gupUserRemoteDataSourceProvider,
      Provider<LegacySubscriptionDataSource> legacySubscriptionDataSourceProvider,
      Provider<GupLocalDataSource> gupLocalDataSourceProvider,
      Provider<CoroutineScope> dataCoroutineScopeProvider) {
    this.gupUserLocalDataSourceProvider = gupUserLocalDataSourceProvider;
    this.gupUserRemoteDataSourceProvider = gupUserRemoteDataSourceProvider;
    this.legacySubscriptionDataSourceProvider = legacySubscriptionDataSourceProvider;
    this.gupLocalDataSourceProvider = gupLocalDataSourceProvider;
    this.dataCoroutineScopeProvider = dataCoroutineScopeProvider;
  }

  @Override
  public SubscriptionRepository get() {
    // Java evaluates these arguments left to right, so the providers are queried local, remote,
    // legacy, GupLocalDataSource, then the scope.
    return newInstance(gupUserLocalDataSourceProvider.get(), gupUserRemoteDataSourceProvider.get(), legacySubscriptionDataSourceProvider.get(), gupLocalDataSourceProvider.get(), dataCoroutineScopeProvider.get());
  }

  public static SubscriptionRepository_Factory create(
      Provider<GupUserDataSource> gupUserLocalDataSourceProvider,
      Provider<GupUserDataSource> gupUserRemoteDataSourceProvider,
      Provider<LegacySubscriptionDataSource> legacySubscriptionDataSourceProvider,
      Provider<GupLocalDataSource> gupLocalDataSourceProvider,
      Provider<CoroutineScope> dataCoroutineScopeProvider) {
    return new SubscriptionRepository_Factory(gupUserLocalDataSourceProvider, gupUserRemoteDataSourceProvider, legacySubscriptionDataSourceProvider, gupLocalDataSourceProvider, dataCoroutineScopeProvider);
  }

  /**
   * Static form builds the repository directly from ready objects; its parameter order must match
   * the constructor's.
   */
  public static SubscriptionRepository newInstance(GupUserDataSource gupUserLocalDataSource,
      GupUserDataSource gupUserRemoteDataSource,
      LegacySubscriptionDataSource legacySubscriptionDataSource,
      GupLocalDataSource gupLocalDataSource, CoroutineScope dataCoroutineScope) {
    return new SubscriptionRepository(gupUserLocalDataSource, gupUserRemoteDataSource, legacySubscriptionDataSource, gupLocalDataSource, dataCoroutineScope);
  }
}
