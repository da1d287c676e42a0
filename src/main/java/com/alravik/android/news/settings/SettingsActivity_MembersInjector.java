/*
 * Copies dependencies from two Dagger providers into fields of a SettingsActivity. injectMembers
 * takes one value from each provider and passes it to the static setters, preferences first and
 * the window insets listener second. The setters are public and static, so injectors for other
 * activities reuse them to fill these same fields.
 */
package com.alravik.android.news.settings;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.utils.WindowInsetsListener;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
    /**
     * Both providers are kept for as long as the injector lives and are asked for a value again on
     * every injectMembers call.
     */
    private final Provider<IPreferencesRepository> preferencesProvider;

    private final Provider<WindowInsetsListener> windowInsetsListenerProvider;

    private SettingsActivity_MembersInjector(Provider<IPreferencesRepository> preferencesProvider2, Provider<WindowInsetsListener> windowInsetsListenerProvider2) {
        this.preferencesProvider = preferencesProvider2;
        this.windowInsetsListenerProvider = windowInsetsListenerProvider2;
    }

    @Override
    public void injectMembers(SettingsActivity settingsActivity) {
        // The fields are plain assignments, so they stay unset until this method runs and the
        // activity cannot rely on them before injection.
        injectPreferences(settingsActivity, this.preferencesProvider.get());
        injectWindowInsetsListener(settingsActivity, this.windowInsetsListenerProvider.get());
    }

    public static MembersInjector<SettingsActivity> create(Provider<IPreferencesRepository> preferencesProvider2, Provider<WindowInsetsListener> windowInsetsListenerProvider2) {
        return new SettingsActivity_MembersInjector(preferencesProvider2, windowInsetsListenerProvider2);
    }

    /**
     * Writes the field directly with no null check, so whatever value is passed replaces the
     * current one.
     */
    public static void injectPreferences(SettingsActivity instance, IPreferencesRepository preferences) {
        instance.preferences = preferences;
    }

    public static void injectWindowInsetsListener(SettingsActivity instance, WindowInsetsListener windowInsetsListener) {
        instance.windowInsetsListener = windowInsetsListener;
    }
}
