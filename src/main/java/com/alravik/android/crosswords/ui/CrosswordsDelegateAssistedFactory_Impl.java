/*
 * Adapts the delegate factory to the assisted-factory interface, so callers supply only a host and
 * a data callback at runtime while the wrapped factory's providers fill in the rest. The static
 * methods wrap one instance so the injection graph can hand it out as a provider.
 */
package com.alravik.android.crosswords.ui;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrosswordsDelegateAssistedFactory_Impl implements CrosswordsDelegateAssistedFactory {
  private final CrosswordsDelegate_Factory delegateFactory;

  CrosswordsDelegateAssistedFactory_Impl(CrosswordsDelegate_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CrosswordsDelegate create(CrosswordsDelegate.Host host, CrosswordsDelegate.DataCallback dataCallback) {
    // Both runtime arguments pass straight through, and each call builds a new delegate.
    return delegateFactory.get(host, dataCallback);
  }

  public static Provider<CrosswordsDelegateAssistedFactory> create(
      CrosswordsDelegate_Factory delegateFactory) {
    return InstanceFactory.create(new CrosswordsDelegateAssistedFactory_Impl(delegateFactory));
  }

  // Same result as the method above, typed to the dagger.internal.Provider interface instead of
  // javax.inject.Provider.
  public static dagger.internal.Provider<CrosswordsDelegateAssistedFactory> createFactoryProvider(
      CrosswordsDelegate_Factory delegateFactory) {
    return InstanceFactory.create(new CrosswordsDelegateAssistedFactory_Impl(delegateFactory));
  }
}
