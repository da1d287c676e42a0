/*
 * Wraps SubscriptionModule.Companion.provideGeneralService as a Dagger factory; the factory holds
 * no state, so create hands out one lazily built shared instance.
 */
package com.alravik.android.subscriptions.di;

import com.alravik.android.core_networking.ContentRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionModule_Companion_ProvideGeneralServiceFactory implements Factory<ContentRetriever.GeneralService> {
  @Override
  public ContentRetriever.GeneralService get() {
    return provideGeneralService();
  }

  public static SubscriptionModule_Companion_ProvideGeneralServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContentRetriever.GeneralService provideGeneralService() {
    // The module method runs on every get call, and a null result throws instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.Companion.provideGeneralService());
  }

  private static final class InstanceHolder {
    static final SubscriptionModule_Companion_ProvideGeneralServiceFactory INSTANCE = new SubscriptionModule_Companion_ProvideGeneralServiceFactory();
  }
}
