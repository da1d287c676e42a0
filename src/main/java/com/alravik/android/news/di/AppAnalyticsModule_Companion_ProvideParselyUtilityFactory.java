/*
 * Supplies an IParselyUtility via AppAnalyticsModule.Companion.provideParselyUtility; the module
 * method takes no arguments, so create hands out one shared factory.
 */
package com.alravik.android.news.di;

import com.alravik.android.utils.IParselyUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppAnalyticsModule_Companion_ProvideParselyUtilityFactory implements Factory<IParselyUtility> {
  @Override
  public IParselyUtility get() {
    return provideParselyUtility();
  }

  public static AppAnalyticsModule_Companion_ProvideParselyUtilityFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IParselyUtility provideParselyUtility() {
    return Preconditions.checkNotNullFromProvides(AppAnalyticsModule.Companion.provideParselyUtility());
  }

  private static final class InstanceHolder {
    /**
     * Built the first time create touches this holder, then reused for the life of the class.
     */
    static final AppAnalyticsModule_Companion_ProvideParselyUtilityFactory INSTANCE = new AppAnalyticsModule_Companion_ProvideParselyUtilityFactory();
  }
}
