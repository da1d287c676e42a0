/*
 * Dagger members injector for FollowTopicView: injectMembers takes a GupBucketSyncApiService from
 * the provider and stores it in the view's gupBucketSyncApiService field.
 */
package com.alravik.android.news.features.base.view;

import com.alravik.android.news.utils.GupBucketSyncApiService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FollowTopicView_MembersInjector implements MembersInjector<FollowTopicView> {
  private final Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider;

  private FollowTopicView_MembersInjector(
      Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider) {
    this.gupBucketSyncApiServiceProvider = gupBucketSyncApiServiceProvider;
  }

  @Override
  public void injectMembers(FollowTopicView instance) {
    injectGupBucketSyncApiService(instance, gupBucketSyncApiServiceProvider.get());
  }

  public static MembersInjector<FollowTopicView> create(
      Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider) {
    return new FollowTopicView_MembersInjector(gupBucketSyncApiServiceProvider);
  }

  public static void injectGupBucketSyncApiService(FollowTopicView instance,
      GupBucketSyncApiService gupBucketSyncApiService) {
    // Direct field write, which needs the field to be visible from this package.
    instance.gupBucketSyncApiService = gupBucketSyncApiService;
  }
}
