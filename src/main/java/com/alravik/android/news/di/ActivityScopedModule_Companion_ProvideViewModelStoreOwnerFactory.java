/*
 * Supplies a ViewModelStoreOwner to Dagger by resolving a Context and passing it to
 * ActivityScopedModule.Companion.provideViewModelStoreOwner, which builds the owner from that
 * Context.
 */
package com.alravik.android.news.di;

import android.content.Context;

import androidx.lifecycle.ViewModelStoreOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityScopedModule_Companion_ProvideViewModelStoreOwnerFactory implements Factory<ViewModelStoreOwner> {
  /**
   * Read afresh on every get; the factory keeps no Context of its own beyond this provider.
   */
  private final Provider<Context> contextProvider;

  private ActivityScopedModule_Companion_ProvideViewModelStoreOwnerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModelStoreOwner get() {
    return provideViewModelStoreOwner(contextProvider.get());
  }

  public static ActivityScopedModule_Companion_ProvideViewModelStoreOwnerFactory create(
      Provider<Context> contextProvider) {
    return new ActivityScopedModule_Companion_ProvideViewModelStoreOwnerFactory(contextProvider);
  }

  public static ViewModelStoreOwner provideViewModelStoreOwner(Context context) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ActivityScopedModule.Companion.provideViewModelStoreOwner(context));
  }
}
