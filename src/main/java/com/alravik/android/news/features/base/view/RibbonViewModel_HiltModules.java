/*
 * Registers RibbonViewModel with Hilt through two map bindings under the same lazy class key. One
 * maps the key to the view model itself as a ViewModel, and the other maps it to true.
 */
package com.alravik.android.news.features.base.view;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two Hilt modules that register RibbonViewModel under its class key.
 */
public final class RibbonViewModel_HiltModules {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private RibbonViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RibbonViewModel.class)
    public abstract ViewModel binds(RibbonViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RibbonViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
