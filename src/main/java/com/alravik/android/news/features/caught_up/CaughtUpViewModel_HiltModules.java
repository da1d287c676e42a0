/*
 * Registers CaughtUpViewModel with Hilt by two map bindings that share one lazy class key.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps it to true.
 */
package com.alravik.android.news.features.caught_up;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two Hilt modules that register CaughtUpViewModel under its class key.
 */
public final class CaughtUpViewModel_HiltModules {
  private CaughtUpViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CaughtUpViewModel.class)
    public abstract ViewModel binds(CaughtUpViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; what this binding adds is the entry's presence under the key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CaughtUpViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
