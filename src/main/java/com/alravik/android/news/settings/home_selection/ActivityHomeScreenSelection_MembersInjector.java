/*
 * Fills four fields of an ActivityHomeScreenSelection from Dagger providers. Preferences and the
 * window insets listener are set through SettingsActivity_MembersInjector's static setters, which
 * accept this activity where a SettingsActivity is expected, so it inherits those fields. The
 * configuration and analytics fields use this class's own setters. injectMembers reads each
 * provider once per call and assigns the four fields in a fixed order.
 */
package com.alravik.android.news.settings.home_selection;

import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.settings.SettingsActivity_MembersInjector;
import com.alravik.android.utils.WindowInsetsListener;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityHomeScreenSelection_MembersInjector implements MembersInjector<ActivityHomeScreenSelection> {
    /**
     * Each of the four providers is held for the injector's lifetime and queried anew on every
     * injection.
     */
    private final Provider<IPreferencesRepository> preferencesProvider;

    private final Provider<WindowInsetsListener> windowInsetsListenerProvider;

    private final Provider<IApplicationConfiguration> configsProvider;

    private final Provider<IAnalyticsService> analyticsProvider;

    private ActivityHomeScreenSelection_MembersInjector(Provider<IPreferencesRepository> preferencesProvider2, Provider<WindowInsetsListener> windowInsetsListenerProvider2, Provider<IApplicationConfiguration> configsProvider2, Provider<IAnalyticsService> analyticsProvider2) {
        this.preferencesProvider = preferencesProvider2;
        this.windowInsetsListenerProvider = windowInsetsListenerProvider2;
        this.configsProvider = configsProvider2;
        this.analyticsProvider = analyticsProvider2;
    }

    @Override
    public void injectMembers(ActivityHomeScreenSelection activityHomeScreenSelection) {
        // Reusing the parent injector's setters keeps a single place that writes the inherited
        // fields, so a change there applies to both activities.
        SettingsActivity_MembersInjector.injectPreferences(activityHomeScreenSelection, this.preferencesProvider.get());
        SettingsActivity_MembersInjector.injectWindowInsetsListener(activityHomeScreenSelection, this.windowInsetsListenerProvider.get());
        // The activity's own fields are set after the inherited ones; no assignment here reads
        // another field.
        injectConfigs(activityHomeScreenSelection, this.configsProvider.get());
        injectAnalytics(activityHomeScreenSelection, this.analyticsProvider.get());
    }

    /**
     * Arguments follow the constructor order: preferences, insets listener, configuration,
     * analytics. All four Provider types differ, so a swapped pair would not compile.
     */
    public static MembersInjector<ActivityHomeScreenSelection> create(Provider<IPreferencesRepository> preferencesProvider2, Provider<WindowInsetsListener> windowInsetsListenerProvider2, Provider<IApplicationConfiguration> configsProvider2, Provider<IAnalyticsService> analyticsProvider2) {
        return new ActivityHomeScreenSelection_MembersInjector(preferencesProvider2, windowInsetsListenerProvider2, configsProvider2, analyticsProvider2);
    }

    public static void injectConfigs(ActivityHomeScreenSelection instance, IApplicationConfiguration configs) {
        instance.configs = configs;
    }

    public static void injectAnalytics(ActivityHomeScreenSelection instance, IAnalyticsService analytics) {
        instance.analytics = analytics;
    }
}
