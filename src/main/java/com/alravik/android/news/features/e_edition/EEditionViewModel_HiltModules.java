/*
 * Pairs a binding of EEditionViewModel into the ViewModel map with a boolean entry under the same
 * lazy class key, which Hilt's view model factories look up.
 */
package com.alravik.android.news.features.e_edition;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two Hilt modules that register EEditionViewModel under its class key.
 */
public final class EEditionViewModel_HiltModules {
  /**
   * Never instantiated; only the nested modules are used.
   */
  private EEditionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EEditionViewModel.class)
    public abstract ViewModel binds(EEditionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EEditionViewModel.class)
    public static boolean provide() {
      // The value carries no data; the entry's key is what matters.
      return true;
    }
  }
}
