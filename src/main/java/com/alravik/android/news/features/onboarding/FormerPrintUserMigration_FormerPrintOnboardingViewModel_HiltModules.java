/*
 * Registers FormerPrintUserMigration.FormerPrintOnboardingViewModel in two Hilt multibinding maps,
 * each lazily keyed by its class. BindsModule binds the view model instance as a ViewModel.
 * KeyModule contributes a true flag under the same key.
 */
package com.alravik.android.news.features.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two Hilt modules that register FormerPrintUserMigration.FormerPrintOnboardingViewModel under its class key.
 */
public final class FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules {
  /**
   * The private constructor keeps this class from being instantiated; it only groups the two
   * modules.
   */
  private FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FormerPrintUserMigration.FormerPrintOnboardingViewModel.class)
    public abstract ViewModel binds(FormerPrintUserMigration.FormerPrintOnboardingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FormerPrintUserMigration.FormerPrintOnboardingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
