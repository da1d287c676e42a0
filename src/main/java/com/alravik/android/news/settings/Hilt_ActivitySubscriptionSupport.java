/*
 * Injection base for the subscription help screen. A listener registered in the constructor
 * injects the inherited configuration and the local-properties field during super.onCreate, before
 * pageUrl is asked for. The parent base's own listener reaches this override too, and the flag
 * lets only one call inject.
 */
package com.alravik.android.news.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ActivitySubscriptionSupport extends ActivitySettingsWebViewAuth {
  private boolean injected = false;

  Hilt_ActivitySubscriptionSupport() {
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
      ((ActivitySubscriptionSupport_GeneratedInjector) generatedComponent()).injectActivitySubscriptionSupport(UnsafeCasts.<ActivitySubscriptionSupport>unsafeCast(this));
    }
  }
}
