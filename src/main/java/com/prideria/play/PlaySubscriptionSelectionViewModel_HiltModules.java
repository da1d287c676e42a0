/*
 * Declares two Dagger modules keyed by the PlaySubscriptionSelectionViewModel class: BindsModule
 * adds the view model, typed as ViewModel, to a map, and KeyModule adds a constant true under the
 * same key.
 */
package com.prideria.play;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlaySubscriptionSelectionViewModel_HiltModules {
  /**
   * Never instantiated; the class only groups the two nested modules.
   */
  private PlaySubscriptionSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PlaySubscriptionSelectionViewModel.class)
    public abstract ViewModel binds(PlaySubscriptionSelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlaySubscriptionSelectionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
