/*
 * Declares two injection modules that register CrosswordsFragmentViewModel under its class key.
 * BindsModule puts the instance into a map of ViewModels, and KeyModule puts true into a separate
 * map under the same key.
 */
package com.alravik.android.crosswords.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CrosswordsFragmentViewModel_HiltModules {
  private CrosswordsFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CrosswordsFragmentViewModel.class)
    public abstract ViewModel binds(CrosswordsFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CrosswordsFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
