/*
 * Supplies an ActivityAgeBlocker with its analytics service. The Dagger provider given at
 * construction is queried on each injectMembers call, and the result is handed to the activity's
 * setter through the static injectSetAnalyticsService.
 */
package com.alravik.android.news.core.ui;

import com.alravik.android.content.IAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityAgeBlocker_MembersInjector implements MembersInjector<ActivityAgeBlocker> {
    private final Provider<IAnalyticsService> analyticsServiceProvider;

    private ActivityAgeBlocker_MembersInjector(
            Provider<IAnalyticsService> analyticsServiceProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public void injectMembers(ActivityAgeBlocker instance) {
        // Calls get() anew on every injection, so the provider decides whether activities share
        // one service instance.
        injectSetAnalyticsService(instance, analyticsServiceProvider.get());
    }

    public static MembersInjector<ActivityAgeBlocker> create(
            Provider<IAnalyticsService> analyticsServiceProvider) {
        return new ActivityAgeBlocker_MembersInjector(analyticsServiceProvider);
    }

    public static void injectSetAnalyticsService(ActivityAgeBlocker instance,
            IAnalyticsService setAnalyticsService) {
        instance.setAnalyticsService(setAnalyticsService);
    }
}
