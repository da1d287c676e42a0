/*
 * Exposes the LegacySubscriptionDataSource that SubscriptionModule.Companion provides as a Dagger
 * factory, with one stateless shared instance returned by create.
 */
package com.alravik.android.subscriptions.di;

import com.alravik.android.subscriptions.LegacySubscriptionDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionModule_Companion_GetLegacySubscriptionDataSourceFactory implements Factory<LegacySubscriptionDataSource> {
  @Override
  public LegacySubscriptionDataSource get() {
    return getLegacySubscriptionDataSource();
  }

  public static SubscriptionModule_Companion_GetLegacySubscriptionDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegacySubscriptionDataSource getLegacySubscriptionDataSource() {
    // Each call asks the module again and throws a NullPointerException if it returns null, so a
    // null never reaches the injected code.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.Companion.getLegacySubscriptionDataSource());
  }

  private static final class InstanceHolder {
    static final SubscriptionModule_Companion_GetLegacySubscriptionDataSourceFactory INSTANCE = new SubscriptionModule_Companion_GetLegacySubscriptionDataSourceFactory();
  }
}
