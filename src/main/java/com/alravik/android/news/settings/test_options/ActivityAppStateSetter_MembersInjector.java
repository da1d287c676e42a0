/*
 * Injects a preferences repository and a reader profile repository into an ActivityAppStateSetter.
 * create stores the two providers. injectMembers fetches from each once and assigns the fields
 * through the two public static setters, preferences before the reader profile.
 */
package com.alravik.android.news.settings.test_options;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.euclid_repository.IReaderProfileRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityAppStateSetter_MembersInjector implements MembersInjector<ActivityAppStateSetter> {
    /**
     * Both providers are kept for the injector's lifetime and read on every injection.
     */
    private final Provider<IPreferencesRepository> preferencesProvider;

    private final Provider<IReaderProfileRepository> readerProfileRepositoryProvider;

    private ActivityAppStateSetter_MembersInjector(Provider<IPreferencesRepository> preferencesProvider2, Provider<IReaderProfileRepository> readerProfileRepositoryProvider2) {
        this.preferencesProvider = preferencesProvider2;
        this.readerProfileRepositoryProvider = readerProfileRepositoryProvider2;
    }

    @Override
    public void injectMembers(ActivityAppStateSetter activityAppStateSetter) {
        // Each get happens here, so a provider that builds new objects gives every injected
        // activity its own repository instances.
        injectPreferences(activityAppStateSetter, this.preferencesProvider.get());
        injectReaderProfileRepository(activityAppStateSetter, this.readerProfileRepositoryProvider.get());
    }

    public static MembersInjector<ActivityAppStateSetter> create(Provider<IPreferencesRepository> preferencesProvider2, Provider<IReaderProfileRepository> readerProfileRepositoryProvider2) {
        return new ActivityAppStateSetter_MembersInjector(preferencesProvider2, readerProfileRepositoryProvider2);
    }

    /**
     * Plain field write, so callers can set a repository directly without going through a
     * provider.
     */
    public static void injectPreferences(ActivityAppStateSetter instance, IPreferencesRepository preferences) {
        instance.preferences = preferences;
    }

    public static void injectReaderProfileRepository(ActivityAppStateSetter instance, IReaderProfileRepository readerProfileRepository) {
        instance.readerProfileRepository = readerProfileRepository;
    }
}
