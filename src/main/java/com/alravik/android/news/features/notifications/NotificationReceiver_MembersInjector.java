/*
 * create builds an injector that holds a provider for GupBucketSyncApiService. injectMembers asks
 * that provider for an instance on every call. It then assigns the instance to the receiver's
 * field through the static injectGupBucketSyncApiService, which can also be called directly with a
 * ready instance.
 */
package com.alravik.android.news.features.notifications;

import com.alravik.android.news.utils.GupBucketSyncApiService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the injected fields of NotificationReceiver directly, so none of them can be private.
 */
public final class NotificationReceiver_MembersInjector implements MembersInjector<NotificationReceiver> {
  private final Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider;

  private NotificationReceiver_MembersInjector(Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider) {
    this.gupBucketSyncApiServiceProvider = gupBucketSyncApiServiceProvider;
  }

  public static MembersInjector<NotificationReceiver> create(Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider) {
    return new NotificationReceiver_MembersInjector(gupBucketSyncApiServiceProvider);
  }

  @Override
  public void injectMembers(NotificationReceiver instance) {
    // Calls get() on every injection; whether the same instance comes back depends on how the
    // provider is bound.
    injectGupBucketSyncApiService(instance, gupBucketSyncApiServiceProvider.get());
  }

  public static void injectGupBucketSyncApiService(NotificationReceiver instance, GupBucketSyncApiService gupBucketSyncApiService) {
    instance.gupBucketSyncApiService = gupBucketSyncApiService;
  }
}
