/*
 * Injects a swipe-to-refresh scores view from the Hilt component once, during construction, except
 * in the layout editor's preview. Both constructors call inject(), which gets the component
 * through a lazily created ViewComponentManager and passes this view, cast to BoxScoresView, to
 * its injector.
 */
package com.alravik.android.news.features.sports_scores;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for BoxScoresView that injects its Hilt dependencies during construction.
 */
abstract class Hilt_BoxScoresView extends SwipeRefreshLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  Hilt_BoxScoresView(Context context) {
    super(context);
    // Skipped in the layout editor's preview, where the view is drawn without the running
    // application.
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_BoxScoresView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    // false means the view takes no fragment bindings, so its component comes from the activity
    // the view's context leads to.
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
      // Set before injecting, so a repeated call from a subclass does nothing.
      injected = true;
      ((BoxScoresView_GeneratedInjector) generatedComponent()).injectBoxScoresView(UnsafeCasts.<BoxScoresView>unsafeCast(this));
    }
  }
}
