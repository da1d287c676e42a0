package com.alravik.android.news.features.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for ActivityShare. Its injector also fills the fields of BaseActivity,
 * so this inject() replaces the one BaseActivity inherits.
 */
abstract class Hilt_ActivityShare extends BaseActivity {
  private boolean injected = false;

  Hilt_ActivityShare() {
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
      ((ActivityShare_GeneratedInjector) generatedComponent()).injectActivityShare(UnsafeCasts.<ActivityShare>unsafeCast(this));
    }
  }
}
