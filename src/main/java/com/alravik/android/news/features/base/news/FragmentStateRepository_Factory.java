/*
 * Builds FragmentStateRepository objects for Dagger from two providers, one for
 * FragmentStateCleaner and one for a coroutine scope. Each get() takes one value from each
 * provider, cleaner first and then scope, and hands both to newInstance, which calls the
 * constructor. create only wraps the two providers, and newInstance serves callers that already
 * hold both values.
 */
package com.alravik.android.news.features.base.news;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentStateRepository_Factory implements Factory<FragmentStateRepository> {
  private final Provider<FragmentStateCleaner> fragmentStateCleanerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private FragmentStateRepository_Factory(
      Provider<FragmentStateCleaner> fragmentStateCleanerProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.fragmentStateCleanerProvider = fragmentStateCleanerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public FragmentStateRepository get() {
    // Both providers are called on every get(), so each repository receives whatever the providers
    // return at that moment.
    return newInstance(fragmentStateCleanerProvider.get(), scopeProvider.get());
  }

  public static FragmentStateRepository_Factory create(
      Provider<FragmentStateCleaner> fragmentStateCleanerProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new FragmentStateRepository_Factory(fragmentStateCleanerProvider, scopeProvider);
  }

  public static FragmentStateRepository newInstance(FragmentStateCleaner fragmentStateCleaner,
      CoroutineScope scope) {
    return new FragmentStateRepository(fragmentStateCleaner, scope);
  }
}
