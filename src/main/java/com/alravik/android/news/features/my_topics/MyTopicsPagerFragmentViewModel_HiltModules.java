/*
 * Registers MyTopicsPagerFragmentViewModel for Hilt under one lazy class key. BindsModule puts the
 * view model into the ViewModel map, and KeyModule puts true under the same key, so the fragment's
 * Hilt factory can recognise and build it.
 */
package com.alravik.android.news.features.my_topics;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two Hilt modules that register MyTopicsPagerFragmentViewModel under its class key.
 */
public final class MyTopicsPagerFragmentViewModel_HiltModules {
  private MyTopicsPagerFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyTopicsPagerFragmentViewModel.class)
    public abstract ViewModel binds(MyTopicsPagerFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyTopicsPagerFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
