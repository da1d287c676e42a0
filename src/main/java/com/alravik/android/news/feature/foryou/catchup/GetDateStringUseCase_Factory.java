/*
 * Supplies GetDateStringUseCase objects backed by a TimeRepository: get() takes a repository from
 * the stored provider, and newInstance passes it to the constructor. create is the only way to
 * obtain the factory, because its constructor is private.
 */
package com.alravik.android.news.feature.foryou.catchup;

import com.alravik.android.news.core.time.TimeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetDateStringUseCase_Factory implements Factory<GetDateStringUseCase> {
  private final Provider<TimeRepository> timeRepositoryProvider;

  private GetDateStringUseCase_Factory(Provider<TimeRepository> timeRepositoryProvider) {
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public GetDateStringUseCase get() {
    // The provider is resolved here rather than in create, so the repository need not be available
    // when the factory itself is made.
    return newInstance(timeRepositoryProvider.get());
  }

  public static GetDateStringUseCase_Factory create(
      Provider<TimeRepository> timeRepositoryProvider) {
    return new GetDateStringUseCase_Factory(timeRepositoryProvider);
  }

  public static GetDateStringUseCase newInstance(TimeRepository timeRepository) {
    return new GetDateStringUseCase(timeRepository);
  }
}
