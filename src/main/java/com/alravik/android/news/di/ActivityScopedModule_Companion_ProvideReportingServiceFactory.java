/*
 * Supplies a ReportingService via ActivityScopedModule.Companion.provideReportingService; because
 * nothing is injected into it, create returns a single lazily built factory.
 */
package com.alravik.android.news.di;

import com.alravik.android.utils.ReportingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityScopedModule_Companion_ProvideReportingServiceFactory implements Factory<ReportingService> {
  @Override
  public ReportingService get() {
    // Calls the module on every get, so any reuse of the service depends on the module, not on
    // this factory.
    return provideReportingService();
  }

  public static ActivityScopedModule_Companion_ProvideReportingServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReportingService provideReportingService() {
    return Preconditions.checkNotNullFromProvides(ActivityScopedModule.Companion.provideReportingService());
  }

  private static final class InstanceHolder {
    static final ActivityScopedModule_Companion_ProvideReportingServiceFactory INSTANCE = new ActivityScopedModule_Companion_ProvideReportingServiceFactory();
  }
}
