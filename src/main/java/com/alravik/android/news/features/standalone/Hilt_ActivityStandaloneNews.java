package com.alravik.android.news.features.standalone;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.alravik.android.news.features.base.AdFreeContentActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for ActivityStandaloneNews. Its injector also fills the fields of BaseActivity,
 * so this inject() replaces the one BaseActivity inherits.
 */
abstract class Hilt_ActivityStandaloneNews extends AdFreeContentActivity {
  private boolean injected = false;

  Hilt_ActivityStandaloneNews() {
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
      ((ActivityStandaloneNews_GeneratedInjector) generatedComponent()).injectActivityStandaloneNews(UnsafeCasts.<ActivityStandaloneNews>unsafeCast(this));
    }
  }
}
