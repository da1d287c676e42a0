/*
 * Writes a GupBucketSyncApiService from its provider into the package-visible field of a
 * FollowedTopicsView. Because the constructor is private, instances come only from create.
 * injectGupBucketSyncApiService sets the field directly for callers that already hold a service.
 */
package com.alravik.android.news.features.my_topics;

import com.alravik.android.news.utils.GupBucketSyncApiService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FollowedTopicsView_MembersInjector implements MembersInjector<FollowedTopicsView> {
  private final Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider;

  private FollowedTopicsView_MembersInjector(Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider) {
    this.gupBucketSyncApiServiceProvider = gupBucketSyncApiServiceProvider;
  }

  @Override
  public void injectMembers(FollowedTopicsView instance) {
    // The provider is asked on every call, not once at creation.
    injectGupBucketSyncApiService(instance, gupBucketSyncApiServiceProvider.get());
  }

  public static MembersInjector<FollowedTopicsView> create(
      Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider) {
    return new FollowedTopicsView_MembersInjector(gupBucketSyncApiServiceProvider);
  }

  public static void injectGupBucketSyncApiService(FollowedTopicsView instance,
      GupBucketSyncApiService gupBucketSyncApiService) {
    instance.gupBucketSyncApiService = gupBucketSyncApiService;
  }
}
