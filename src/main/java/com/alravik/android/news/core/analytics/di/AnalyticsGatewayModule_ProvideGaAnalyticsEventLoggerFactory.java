/*
 * Produces the GaAnalyticsEventLogger for the dependency graph by asking the module instance it
 * was created with; create is the only way to build it.
 */
package com.alravik.android.news.core.analytics.di;

import com.alravik.android.news.core.analytics.GaAnalyticsEventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the GaAnalyticsEventLogger from the module instance. Each get() asks the module anew.
 */
public final class AnalyticsGatewayModule_ProvideGaAnalyticsEventLoggerFactory implements Factory<GaAnalyticsEventLogger> {
  private final AnalyticsGatewayModule module;

  private AnalyticsGatewayModule_ProvideGaAnalyticsEventLoggerFactory(
      AnalyticsGatewayModule module) {
    this.module = module;
  }

  @Override
  public GaAnalyticsEventLogger get() {
    // Returns the module's stored logger, so every get on one module yields the same instance,
    // which is also the one the gateway writes to.
    return provideGaAnalyticsEventLogger(module);
  }

  public static AnalyticsGatewayModule_ProvideGaAnalyticsEventLoggerFactory create(
      AnalyticsGatewayModule module) {
    return new AnalyticsGatewayModule_ProvideGaAnalyticsEventLoggerFactory(module);
  }

  public static GaAnalyticsEventLogger provideGaAnalyticsEventLogger(
      AnalyticsGatewayModule instance) {
    // Fails when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGaAnalyticsEventLogger());
  }
}
