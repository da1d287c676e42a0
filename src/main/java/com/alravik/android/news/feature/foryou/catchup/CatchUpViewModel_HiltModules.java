/*
 * Registers CatchUpViewModel in Hilt's view model maps under a lazy class key. BindsModule maps
 * the key to the injected instance. KeyModule puts true under the same key, so the class appears
 * in a second map without the view model being built.
 */
package com.alravik.android.news.feature.foryou.catchup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two Hilt modules that register CatchUpViewModel under its class key.
 */
public final class CatchUpViewModel_HiltModules {
  private CatchUpViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding: Dagger supplies the constructor-injected CatchUpViewModel for this map
     * entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CatchUpViewModel.class)
    public abstract ViewModel binds(CatchUpViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CatchUpViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
