/*
 * Dagger members injector that fills the activity's factory field. On each call, injectMembers
 * takes a value from the held provider and passes it to the static setter, which writes the field.
 */
package com.alravik.android.crosswords.ui.activity;

import com.alravik.android.crosswords.ui.CrosswordsDelegateAssistedFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityCrosswords_MembersInjector implements MembersInjector<ActivityCrosswords> {
  private final Provider<CrosswordsDelegateAssistedFactory> delegateAssistedFactoryProvider;

  private ActivityCrosswords_MembersInjector(
      Provider<CrosswordsDelegateAssistedFactory> delegateAssistedFactoryProvider) {
    this.delegateAssistedFactoryProvider = delegateAssistedFactoryProvider;
  }

  @Override
  public void injectMembers(ActivityCrosswords instance) {
    injectDelegateAssistedFactory(instance, delegateAssistedFactoryProvider.get());
  }

  public static MembersInjector<ActivityCrosswords> create(
      Provider<CrosswordsDelegateAssistedFactory> delegateAssistedFactoryProvider) {
    return new ActivityCrosswords_MembersInjector(delegateAssistedFactoryProvider);
  }

  public static void injectDelegateAssistedFactory(ActivityCrosswords instance,
      CrosswordsDelegateAssistedFactory delegateAssistedFactory) {
    // This is a plain field write, which is why the target field cannot be private and why this
    // class shares the activity's package.
    instance.delegateAssistedFactory = delegateAssistedFactory;
  }
}
