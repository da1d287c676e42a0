package com.alravik.android.news.features.video;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.alravik.android.news.features.base.AdFreeContentActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for ActivityVideo. Its injector also fills the fields of BaseActivity,
 * so this inject() replaces the one BaseActivity inherits.
 */
abstract class Hilt_ActivityVideo extends AdFreeContentActivity {
  private boolean injected = false;

  Hilt_ActivityVideo() {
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
      ((ActivityVideo_GeneratedInjector) generatedComponent()).injectActivityVideo(UnsafeCasts.<ActivityVideo>unsafeCast(this));
    }
  }
}
