/*
 * Sets the single analytics event logger field of an ActivityAnalyticsLogger from a Dagger
 * provider. create wraps the provider, and each injectMembers call fetches one logger and assigns
 * it through the public static setter.
 */
package com.alravik.android.news.settings.test_options;

import com.alravik.android.news.core.analytics.GaAnalyticsEventLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityAnalyticsLogger_MembersInjector implements MembersInjector<ActivityAnalyticsLogger> {
    private final Provider<GaAnalyticsEventLogger> analyticsEventLoggerProvider;

    private ActivityAnalyticsLogger_MembersInjector(Provider<GaAnalyticsEventLogger> analyticsEventLoggerProvider2) {
        this.analyticsEventLoggerProvider = analyticsEventLoggerProvider2;
    }

    @Override
    public void injectMembers(ActivityAnalyticsLogger activityAnalyticsLogger) {
        // The logger is fetched when an activity is injected, not when the injector is built.
        injectAnalyticsEventLogger(activityAnalyticsLogger, this.analyticsEventLoggerProvider.get());
    }

    public static MembersInjector<ActivityAnalyticsLogger> create(Provider<GaAnalyticsEventLogger> analyticsEventLoggerProvider2) {
        return new ActivityAnalyticsLogger_MembersInjector(analyticsEventLoggerProvider2);
    }

    public static void injectAnalyticsEventLogger(ActivityAnalyticsLogger instance, GaAnalyticsEventLogger analyticsEventLogger) {
        instance.analyticsEventLogger = analyticsEventLogger;
    }
}
