/*
 * Creates IsGupInProductionUseCase objects from a preferences repository. create keeps the
 * provider, get reads it once per call, and newInstance passes the repository to the constructor,
 * returning a new use case every time.
 */
package com.alravik.android.news.utils;

import com.alravik.android.euclid_repository.IPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsGupInProductionUseCase_Factory implements Factory<IsGupInProductionUseCase> {
    private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

    private IsGupInProductionUseCase_Factory(Provider<IPreferencesRepository> preferencesRepositoryProvider2) {
        this.preferencesRepositoryProvider = preferencesRepositoryProvider2;
    }

    @Override
    public IsGupInProductionUseCase get() {
        // The factory keeps no use case, so any sharing of instances has to come from how this
        // binding is scoped in the component.
        return newInstance(this.preferencesRepositoryProvider.get());
    }

    public static IsGupInProductionUseCase_Factory create(Provider<IPreferencesRepository> preferencesRepositoryProvider2) {
        return new IsGupInProductionUseCase_Factory(preferencesRepositoryProvider2);
    }

    public static IsGupInProductionUseCase newInstance(IPreferencesRepository preferencesRepository) {
        return new IsGupInProductionUseCase(preferencesRepository);
    }
}
