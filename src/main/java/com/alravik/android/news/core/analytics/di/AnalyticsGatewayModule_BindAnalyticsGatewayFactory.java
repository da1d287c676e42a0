/*
 * Produces the AnalyticsGateway for the dependency graph by calling the module's
 * bindAnalyticsGateway with a context and a coroutine scope taken from their providers. create is
 * the only way to build it, and the static method also serves callers that already hold the
 * arguments.
 */
package com.alravik.android.news.core.analytics.di;

import android.content.Context;

import com.alravik.android.news.core.analytics.AnalyticsGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies the AnalyticsGateway from the module instance. Each get() asks the module anew.
 */
public final class AnalyticsGatewayModule_BindAnalyticsGatewayFactory implements Factory<AnalyticsGateway> {
  private final AnalyticsGatewayModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private AnalyticsGatewayModule_BindAnalyticsGatewayFactory(AnalyticsGatewayModule module,
      Provider<Context> contextProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public AnalyticsGateway get() {
    // Each call pulls fresh values from both providers and asks the module again, and the module
    // builds a new DebugAnalyticsGateway every time.
    return bindAnalyticsGateway(module, contextProvider.get(), coroutineScopeProvider.get());
  }

  public static AnalyticsGatewayModule_BindAnalyticsGatewayFactory create(
      AnalyticsGatewayModule module, Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new AnalyticsGatewayModule_BindAnalyticsGatewayFactory(module, contextProvider, coroutineScopeProvider);
  }

  public static AnalyticsGateway bindAnalyticsGateway(AnalyticsGatewayModule instance,
      Context context, CoroutineScope coroutineScope) {
    // Fails when the module returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.bindAnalyticsGateway(context, coroutineScope));
  }
}
