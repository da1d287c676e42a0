/*
 * Registers PlayFragmentViewModel in Hilt's view-model maps. KeyModule puts a true flag under the
 * class key, and BindsModule maps the same key to the view model typed as ViewModel, so both
 * entries share one LazyClassKey.
 */
package com.alravik.android.news.features.play;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlayFragmentViewModel_HiltModules {
  private PlayFragmentViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlayFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PlayFragmentViewModel.class)
    public abstract ViewModel binds(PlayFragmentViewModel vm);
  }
}
