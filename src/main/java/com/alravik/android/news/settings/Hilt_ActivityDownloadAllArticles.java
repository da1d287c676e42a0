/*
 * Injection base between the download screen and SettingsActivity. The constructor adds a listener
 * that calls inject once the context is available, during super.onCreate. That way analytics and
 * the API environment are set before the screen's onCreate body runs. The flag stops a second
 * injection.
 */
package com.alravik.android.news.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ActivityDownloadAllArticles extends SettingsActivity {
  private boolean injected = false;

  Hilt_ActivityDownloadAllArticles() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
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
      ((ActivityDownloadAllArticles_GeneratedInjector) generatedComponent()).injectActivityDownloadAllArticles(UnsafeCasts.<ActivityDownloadAllArticles>unsafeCast(this));
    }
  }
}
