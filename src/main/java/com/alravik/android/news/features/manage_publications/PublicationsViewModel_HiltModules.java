/*
 * Registers PublicationsViewModel with Hilt's view model map through two modules that use the same
 * lazy class key. BindsModule maps the key to the view model instance, and KeyModule maps it to
 * true, marking the class as one Hilt may create.
 */
package com.alravik.android.news.features.manage_publications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two Hilt modules that register PublicationsViewModel under its class key.
 */
public final class PublicationsViewModel_HiltModules {
  private PublicationsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PublicationsViewModel.class)
    public abstract ViewModel binds(PublicationsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PublicationsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
