package com.alravik.android.news.features.sections;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers SectionsFragmentViewModel in two maps keyed by class. BindsModule maps the class to
 * its assisted Factory, and KeyModule maps the class to true.
 */
public final class SectionsFragmentViewModel_HiltModules {
  private SectionsFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        SectionsFragmentViewModel.class
    )
    public abstract Object bind(SectionsFragmentViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true only marks that the class has an entry in the key map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(
        SectionsFragmentViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
