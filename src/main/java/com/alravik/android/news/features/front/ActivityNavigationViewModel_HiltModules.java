/*
 * Pairs a binding of ActivityNavigationViewModel into the ViewModel map with a boolean entry under
 * the same lazy class key, which Hilt's view model factories look up.
 */
package com.alravik.android.news.features.front;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two Hilt modules that register ActivityNavigationViewModel under its class key.
 */
public final class ActivityNavigationViewModel_HiltModules {
  /**
   * Never instantiated; only the nested modules are used.
   */
  private ActivityNavigationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ActivityNavigationViewModel.class)
    public abstract ViewModel binds(ActivityNavigationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ActivityNavigationViewModel.class)
    public static boolean provide() {
      // The value carries no data; the entry's key is what matters.
      return true;
    }
  }
}
