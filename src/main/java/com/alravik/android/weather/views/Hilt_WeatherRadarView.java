/*
 * Gives a FrameLayout subclass for WeatherRadarView Hilt member injection at construction time.
 * Every constructor passes its arguments to FrameLayout and then, outside layout-editor previews,
 * calls inject, which takes the component from a lazily made ViewComponentManager and injects the
 * view's members. That manager is created from this view on first use and kept.
 */
package com.alravik.android.weather.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for WeatherRadarView that injects its Hilt dependencies during construction.
 */
abstract class Hilt_WeatherRadarView extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  Hilt_WeatherRadarView(Context context) {
    super(context);
    // Layout-editor previews have no running application to build a component from, so injection
    // is skipped while isInEditMode is true.
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_WeatherRadarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_WeatherRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_WeatherRadarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    // The component is found through this view's context, which must therefore lead to a Hilt
    // component while the constructor runs.
    return componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    // Views are built on the main thread, so no lock is needed here.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector runs, so any later call returns at once.
      injected = true;
      ((WeatherRadarView_GeneratedInjector) generatedComponent()).injectWeatherRadarView(UnsafeCasts.<WeatherRadarView>unsafeCast(this));
    }
  }
}
