/*
 * Dagger members injector for SectionsView: create wraps a provider of ENewspaperSoLoader, and
 * injectMembers takes one instance from it on each call and writes it straight into the view's
 * eNewspaperSoLoader field.
 */
package com.alravik.android.news.features.sections;

import com.alravik.android.news.features.e_edition.ENewspaperSoLoader;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SectionsView_MembersInjector implements MembersInjector<SectionsView> {
  private final Provider<ENewspaperSoLoader> eNewspaperSoLoaderProvider;

  private SectionsView_MembersInjector(Provider<ENewspaperSoLoader> eNewspaperSoLoaderProvider) {
    this.eNewspaperSoLoaderProvider = eNewspaperSoLoaderProvider;
  }

  public static MembersInjector<SectionsView> create(
      Provider<ENewspaperSoLoader> eNewspaperSoLoaderProvider) {
    return new SectionsView_MembersInjector(eNewspaperSoLoaderProvider);
  }

  @Override
  public void injectMembers(SectionsView instance) {
    // Each call asks the provider again; whether that returns a shared instance depends on how the
    // provider was bound.
    injectENewspaperSoLoader(instance, eNewspaperSoLoaderProvider.get());
  }

  public static void injectENewspaperSoLoader(SectionsView instance,
      ENewspaperSoLoader eNewspaperSoLoader) {
    instance.eNewspaperSoLoader = eNewspaperSoLoader;
  }
}
