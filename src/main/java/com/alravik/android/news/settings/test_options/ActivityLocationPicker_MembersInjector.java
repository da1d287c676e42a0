/*
 * Sets the preferences field of an ActivityLocationPicker from one Dagger provider. create stores
 * the provider, each injectMembers call reads it once, and the value is written through the public
 * static setter.
 */
package com.alravik.android.news.settings.test_options;

import com.alravik.android.euclid_repository.IPreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityLocationPicker_MembersInjector implements MembersInjector<ActivityLocationPicker> {
    private final Provider<IPreferencesRepository> preferencesProvider;

    private ActivityLocationPicker_MembersInjector(Provider<IPreferencesRepository> preferencesProvider2) {
        this.preferencesProvider = preferencesProvider2;
    }

    @Override
    public void injectMembers(ActivityLocationPicker activityLocationPicker) {
        // The field takes whatever the provider returns at this moment; the setter does not check
        // the value.
        injectPreferences(activityLocationPicker, this.preferencesProvider.get());
    }

    public static MembersInjector<ActivityLocationPicker> create(Provider<IPreferencesRepository> preferencesProvider2) {
        return new ActivityLocationPicker_MembersInjector(preferencesProvider2);
    }

    public static void injectPreferences(ActivityLocationPicker instance, IPreferencesRepository preferences) {
        instance.preferences = preferences;
    }
}
