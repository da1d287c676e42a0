/*
 * Builds GupSessionSourceImpl objects from a Context and the SubscriptionRepository. create stores
 * both providers, and each get call asks the Context provider first and then the repository
 * provider before constructing a new source through newInstance.
 */
package com.prideria.play.user.data;

import android.content.Context;

import com.alravik.android.subscriptions.SubscriptionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GupSessionSourceImpl_Factory implements Factory<GupSessionSourceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private GupSessionSourceImpl_Factory(Provider<Context> contextProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
  }

  @Override
  public GupSessionSourceImpl get() {
    // The argument order matches the GupSessionSourceImpl constructor, with the Context first and
    // the repository second.
    return newInstance(contextProvider.get(), subscriptionRepositoryProvider.get());
  }

  public static GupSessionSourceImpl_Factory create(Provider<Context> contextProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    return new GupSessionSourceImpl_Factory(contextProvider, subscriptionRepositoryProvider);
  }

  /**
   * This static entry is for code that already holds both dependencies, and it bypasses the
   * providers.
   */
  public static GupSessionSourceImpl newInstance(Context context,
      SubscriptionRepository subscriptionRepository) {
    return new GupSessionSourceImpl(context, subscriptionRepository);
  }
}
