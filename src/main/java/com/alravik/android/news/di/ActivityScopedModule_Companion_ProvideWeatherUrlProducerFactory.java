/*
 * Supplies an IWeatherUrlProducer via ActivityScopedModule.Companion.provideWeatherUrlProducer;
 * having no dependencies, the factory is shared through a lazily initialised holder returned by
 * create.
 */
package com.alravik.android.news.di;

import com.alravik.android.weather.utils.IWeatherUrlProducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory implements Factory<IWeatherUrlProducer> {
  @Override
  public IWeatherUrlProducer get() {
    return provideWeatherUrlProducer();
  }

  public static ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IWeatherUrlProducer provideWeatherUrlProducer() {
    return Preconditions.checkNotNullFromProvides(ActivityScopedModule.Companion.provideWeatherUrlProducer());
  }

  /**
   * Initialisation of this holder runs once, on first use of INSTANCE, and the JVM serialises that
   * initialisation across threads.
   */
  private static final class InstanceHolder {
    static final ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory INSTANCE = new ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory();
  }
}
