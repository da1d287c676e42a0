/*
 * Builds IsACatchUpEntertainmentDayUseCase from the application configuration and a
 * CalendarDateTimeUtilityKt instance, taking both from their providers on every get call. Both
 * GetCatchUpEntertainmentArticlesIdsUseCase_Factory and GetFrozenCatchUpIdsUseCase_Factory take
 * this use case as a dependency, so one day check feeds both the fetching and the reading of
 * catch-up ids.
 */
package com.alravik.android.news.features.caught_up.domain;

import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.utils.CalendarDateTimeUtilityKt;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsACatchUpEntertainmentDayUseCase_Factory implements Factory<IsACatchUpEntertainmentDayUseCase> {
  private final Provider<IApplicationConfiguration> applicationConfigurationProvider;

  /**
   * CalendarDateTimeUtilityKt is requested as an injected instance, so the graph must provide a
   * binding for it.
   */
  private final Provider<CalendarDateTimeUtilityKt> calendarDateTimeUtilityKtProvider;

  private IsACatchUpEntertainmentDayUseCase_Factory(
      Provider<IApplicationConfiguration> applicationConfigurationProvider,
      Provider<CalendarDateTimeUtilityKt> calendarDateTimeUtilityKtProvider) {
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.calendarDateTimeUtilityKtProvider = calendarDateTimeUtilityKtProvider;
  }

  @Override
  public IsACatchUpEntertainmentDayUseCase get() {
    // Argument order follows newInstance: configuration first, calendar utility second.
    return newInstance(applicationConfigurationProvider.get(), calendarDateTimeUtilityKtProvider.get());
  }

  public static IsACatchUpEntertainmentDayUseCase_Factory create(
      Provider<IApplicationConfiguration> applicationConfigurationProvider,
      Provider<CalendarDateTimeUtilityKt> calendarDateTimeUtilityKtProvider) {
    return new IsACatchUpEntertainmentDayUseCase_Factory(applicationConfigurationProvider, calendarDateTimeUtilityKtProvider);
  }

  public static IsACatchUpEntertainmentDayUseCase newInstance(
      IApplicationConfiguration applicationConfiguration,
      CalendarDateTimeUtilityKt calendarDateTimeUtilityKt) {
    return new IsACatchUpEntertainmentDayUseCase(applicationConfiguration, calendarDateTimeUtilityKt);
  }
}
