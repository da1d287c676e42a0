/*
 * Hilt base class for WeatherContentView that runs field injection when the view is built. Each
 * constructor calls inject unless the view is in the layout editor, and inject asks the view's
 * generated component, created lazily through componentManager, to inject this instance. Injection
 * happens inside the superclass constructor, before WeatherContentView's own constructor body
 * runs.
 */
package com.alravik.android.news.features.front.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WeatherContentView extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_WeatherContentView(Context context) {
    super(context);
    // Edit mode is skipped so layout previews can draw the view without a Hilt component.
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_WeatherContentView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_WeatherContentView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_WeatherContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    // Protected so a subclass can supply a different manager; componentManager calls it at most
    // once per view.
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    // Created on first use and then reused, so every later generatedComponent call goes through
    // the same manager.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated call, or a call reached again during
      // injection, does nothing.
      injected = true;
      ((WeatherContentView_GeneratedInjector) generatedComponent()).injectWeatherContentView(UnsafeCasts.<WeatherContentView>unsafeCast(this));
    }
  }
}
