package com.alravik.android.news.settings.home_selection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.alravik.android.news.settings.SettingsActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for ActivityHomeScreenSelection. Its injector also fills the fields of
 * SettingsActivity, so this inject() replaces the one SettingsActivity inherits.
 */
public abstract class Hilt_ActivityHomeScreenSelection extends SettingsActivity {
  private boolean injected = false;

  Hilt_ActivityHomeScreenSelection() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injects as soon as the activity has its base context, that is before onCreate runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ActivityHomeScreenSelection_GeneratedInjector) generatedComponent()).injectActivityHomeScreenSelection(UnsafeCasts.<ActivityHomeScreenSelection>unsafeCast(this));
    }
  }
}
