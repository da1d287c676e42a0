/*
 * Builds AlravikNewsUAController instances for Dagger, supplying the Context from a provider.
 */
package com.alravik.android.news.features.notifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AlravikNewsUAController_Factory implements Factory<AlravikNewsUAController> {
  private final Provider<Context> contextProvider;

  private AlravikNewsUAController_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlravikNewsUAController get() {
    // Asks the provider on each call and builds a new controller every time, so this factory
    // itself never caches one.
    return newInstance(contextProvider.get());
  }

  public static AlravikNewsUAController_Factory create(Provider<Context> contextProvider) {
    return new AlravikNewsUAController_Factory(contextProvider);
  }

  // Static entry point that builds a controller straight from a given Context, without going
  // through the provider.
  public static AlravikNewsUAController newInstance(Context context) {
    return new AlravikNewsUAController(context);
  }
}
