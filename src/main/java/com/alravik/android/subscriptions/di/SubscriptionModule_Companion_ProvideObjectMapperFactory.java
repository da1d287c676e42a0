/*
 * Turns SubscriptionModule.Companion.provideObjectMapper into a Dagger factory, reached through a
 * single shared instance from create.
 */
package com.alravik.android.subscriptions.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionModule_Companion_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  @Override
  public ObjectMapper get() {
    return provideObjectMapper();
  }

  public static SubscriptionModule_Companion_ProvideObjectMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObjectMapper provideObjectMapper() {
    // Calls the module on each request, so whether one ObjectMapper is reused depends on the
    // module itself; a null result throws.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.Companion.provideObjectMapper());
  }

  private static final class InstanceHolder {
    static final SubscriptionModule_Companion_ProvideObjectMapperFactory INSTANCE = new SubscriptionModule_Companion_ProvideObjectMapperFactory();
  }
}
