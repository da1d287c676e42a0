/*
 * Registers NavigationViewModel with Hilt's view model maps: BindsModule adds the instance under
 * its class key, and KeyModule marks that key as present.
 */
package com.alravik.android.news.features.base.news;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two Hilt modules that register NavigationViewModel under its class key.
 */
public final class NavigationViewModel_HiltModules {
  private NavigationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected constructor's instance into the ViewModel map, keyed lazily by class
     * name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NavigationViewModel.class)
    public abstract ViewModel binds(NavigationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NavigationViewModel.class)
    public static boolean provide() {
      // Only the map key matters; true marks it present.
      return true;
    }
  }
}
