/*
 * Supplies the subscription preview handler straight from the module's
 * provideSubscriptionPreviewHandler, which takes no arguments, so the factory stores only the
 * module and has no provider to resolve.
 */
package com.alravik.android.news.di;

import com.alravik.android.utils.SubscriptionPreviewHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleInstanceServicesModule_ProvideSubscriptionPreviewHandlerFactory implements Factory<SubscriptionPreviewHandler> {
  private final SingleInstanceServicesModule module;

  private SingleInstanceServicesModule_ProvideSubscriptionPreviewHandlerFactory(
      SingleInstanceServicesModule module) {
    this.module = module;
  }

  @Override
  public SubscriptionPreviewHandler get() {
    // Each call reaches the module again; any reuse of a single handler has to come from the
    // module or from whatever wraps this factory.
    return provideSubscriptionPreviewHandler(module);
  }

  public static SingleInstanceServicesModule_ProvideSubscriptionPreviewHandlerFactory create(
      SingleInstanceServicesModule module) {
    return new SingleInstanceServicesModule_ProvideSubscriptionPreviewHandlerFactory(module);
  }

  public static SubscriptionPreviewHandler provideSubscriptionPreviewHandler(
      SingleInstanceServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionPreviewHandler());
  }
}
