/*
 * Registers SectionNewsListFragmentViewModel in Hilt's map bindings under a lazy class key.
 * BindsModule puts the ViewModel's Factory into a map of Objects. KeyModule puts true into a map
 * of Booleans under the same class key. The outer class only groups the two modules and cannot be
 * instantiated.
 */
package com.alravik.android.news.features.base.news;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SectionNewsListFragmentViewModel_HiltModules {
  private SectionNewsListFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SectionNewsListFragmentViewModel.class)
    public abstract Object bind(SectionNewsListFragmentViewModel.Factory factory);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SectionNewsListFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
