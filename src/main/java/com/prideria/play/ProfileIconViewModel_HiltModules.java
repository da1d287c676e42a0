/*
 * Declares two Dagger modules keyed by the ProfileIconViewModel class: BindsModule adds the view
 * model, typed as ViewModel, to a map, and KeyModule adds a constant true under the same key.
 */
package com.prideria.play;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileIconViewModel_HiltModules {
  private ProfileIconViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileIconViewModel.class)
    public abstract ViewModel binds(ProfileIconViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileIconViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
