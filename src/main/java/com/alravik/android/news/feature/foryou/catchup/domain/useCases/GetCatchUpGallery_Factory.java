/*
 * Supplies GetCatchUpGallery use cases bound to a CatchUpRepository. The factory holds the
 * repository provider. get() asks it for a repository, and newInstance wraps that in a new
 * GetCatchUpGallery, so every call yields a separate use case object.
 */
package com.alravik.android.news.feature.foryou.catchup.domain.useCases;

import com.alravik.android.news.feature.foryou.catchup.CatchUpRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetCatchUpGallery_Factory implements Factory<GetCatchUpGallery> {
  private final Provider<CatchUpRepository> catchUpRepositoryProvider;

  private GetCatchUpGallery_Factory(Provider<CatchUpRepository> catchUpRepositoryProvider) {
    this.catchUpRepositoryProvider = catchUpRepositoryProvider;
  }

  @Override
  public GetCatchUpGallery get() {
    return newInstance(catchUpRepositoryProvider.get());
  }

  public static GetCatchUpGallery_Factory create(
      Provider<CatchUpRepository> catchUpRepositoryProvider) {
    return new GetCatchUpGallery_Factory(catchUpRepositoryProvider);
  }

  /**
   * Static entry point for callers that already hold a repository and do not need to go through a
   * provider.
   */
  public static GetCatchUpGallery newInstance(CatchUpRepository catchUpRepository) {
    return new GetCatchUpGallery(catchUpRepository);
  }
}
