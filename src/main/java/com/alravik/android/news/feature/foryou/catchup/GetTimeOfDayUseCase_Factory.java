/*
 * Supplies GetTimeOfDayUseCase objects built on a TimeRepository. Each get() resolves the stored
 * provider once and hands the repository to newInstance, which calls the constructor.
 */
package com.alravik.android.news.feature.foryou.catchup;

import com.alravik.android.news.core.time.TimeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetTimeOfDayUseCase_Factory implements Factory<GetTimeOfDayUseCase> {
  private final Provider<TimeRepository> timeRepositoryProvider;

  private GetTimeOfDayUseCase_Factory(Provider<TimeRepository> timeRepositoryProvider) {
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public GetTimeOfDayUseCase get() {
    // Every call yields a new use case object; only the repository may be shared, depending on the
    // provider.
    return newInstance(timeRepositoryProvider.get());
  }

  public static GetTimeOfDayUseCase_Factory create(Provider<TimeRepository> timeRepositoryProvider) {
    return new GetTimeOfDayUseCase_Factory(timeRepositoryProvider);
  }

  public static GetTimeOfDayUseCase newInstance(TimeRepository timeRepository) {
    return new GetTimeOfDayUseCase(timeRepository);
  }
}
