/*
 * Fills the prefences field of a CommentActivity with an IPreferencesRepository. create wraps a
 * provider in an injector, and injectMembers takes one value from that provider and passes it to
 * the static injectPrefences, which writes the field directly.
 */
package com.alravik.android.news.comments;

import com.alravik.android.euclid_repository.IPreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommentActivity_MembersInjector implements MembersInjector<CommentActivity> {
  private final Provider<IPreferencesRepository> prefencesProvider;

  // Private, so instances come only from create.
  private CommentActivity_MembersInjector(Provider<IPreferencesRepository> prefencesProvider) {
    this.prefencesProvider = prefencesProvider;
  }

  @Override
  public void injectMembers(CommentActivity instance) {
    // get() is called on every injection, so the repository is obtained then and not when the
    // injector was built.
    injectPrefences(instance, prefencesProvider.get());
  }

  public static MembersInjector<CommentActivity> create(
      Provider<IPreferencesRepository> prefencesProvider) {
    return new CommentActivity_MembersInjector(prefencesProvider);
  }

  public static void injectPrefences(CommentActivity instance,
      IPreferencesRepository prefences) {
    instance.prefences = prefences;
  }
}
