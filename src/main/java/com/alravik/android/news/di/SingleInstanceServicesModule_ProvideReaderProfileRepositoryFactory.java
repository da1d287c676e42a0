/*
 * Produces the reader profile repository from a preferences repository rather than from a Context.
 * get first resolves the preferences dependency from its provider, then passes it to the module's
 * provideReaderProfileRepository. Because the dependency is requested through a Provider, it is
 * resolved anew on each get and need not exist yet when create is called.
 */
package com.alravik.android.news.di;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.euclid_repository.IReaderProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SingleInstanceServicesModule_ProvideReaderProfileRepositoryFactory implements Factory<IReaderProfileRepository> {
  private final SingleInstanceServicesModule module;

  /**
   * Resolved on each get, so whether the repository receives a shared preferences instance depends
   * on how this provider was bound.
   */
  private final Provider<IPreferencesRepository> preferencesProvider;

  private SingleInstanceServicesModule_ProvideReaderProfileRepositoryFactory(
      SingleInstanceServicesModule module,
      Provider<IPreferencesRepository> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IReaderProfileRepository get() {
    return provideReaderProfileRepository(module, preferencesProvider.get());
  }

  public static SingleInstanceServicesModule_ProvideReaderProfileRepositoryFactory create(
      SingleInstanceServicesModule module,
      Provider<IPreferencesRepository> preferencesProvider) {
    return new SingleInstanceServicesModule_ProvideReaderProfileRepositoryFactory(module, preferencesProvider);
  }

  public static IReaderProfileRepository provideReaderProfileRepository(
      SingleInstanceServicesModule instance, IPreferencesRepository preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideReaderProfileRepository(preferences));
  }
}
