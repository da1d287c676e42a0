/*
 * Gives out the calendar date-time utility object from SingletonUtilsModule's
 * provideCalendarDateTimeUtilityKy, a no-argument module method, after a null check.
 */
package com.alravik.android.news.di;

import com.alravik.android.utils.CalendarDateTimeUtilityKt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingletonUtilsModule_ProvideCalendarDateTimeUtilityKyFactory implements Factory<CalendarDateTimeUtilityKt> {
  private final SingletonUtilsModule module;

  private SingletonUtilsModule_ProvideCalendarDateTimeUtilityKyFactory(
      SingletonUtilsModule module) {
    this.module = module;
  }

  @Override
  public CalendarDateTimeUtilityKt get() {
    // No instance is kept here, so repeated get calls each invoke the module method and return
    // whatever it gives.
    return provideCalendarDateTimeUtilityKy(module);
  }

  public static SingletonUtilsModule_ProvideCalendarDateTimeUtilityKyFactory create(
      SingletonUtilsModule module) {
    return new SingletonUtilsModule_ProvideCalendarDateTimeUtilityKyFactory(module);
  }

  public static CalendarDateTimeUtilityKt provideCalendarDateTimeUtilityKy(
      SingletonUtilsModule instance) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCalendarDateTimeUtilityKy());
  }
}
