/*
 * Fills the utility field of SectionsFragment. injectMembers fetches a value from the provider on
 * each call and passes it to the static inject method, which writes the field directly. That
 * direct write needs the field to be accessible from this package.
 */
package com.alravik.android.news.features.sections;

import com.alravik.android.utils.IParselyUtility;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SectionsFragment_MembersInjector implements MembersInjector<SectionsFragment> {
  private final Provider<IParselyUtility> parselyUtilityProvider;

  private SectionsFragment_MembersInjector(Provider<IParselyUtility> parselyUtilityProvider) {
    this.parselyUtilityProvider = parselyUtilityProvider;
  }

  public static MembersInjector<SectionsFragment> create(
      Provider<IParselyUtility> parselyUtilityProvider) {
    return new SectionsFragment_MembersInjector(parselyUtilityProvider);
  }

  @Override
  public void injectMembers(SectionsFragment instance) {
    injectParselyUtility(instance, parselyUtilityProvider.get());
  }

  public static void injectParselyUtility(SectionsFragment instance,
      IParselyUtility parselyUtility) {
    instance.parselyUtility = parselyUtility;
  }
}
