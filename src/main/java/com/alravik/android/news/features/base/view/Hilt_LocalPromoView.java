/*
 * Base view that gives LocalPromoView its Hilt dependencies as it is built. Each constructor calls
 * inject() once the LinearLayout is set up. inject() asks the lazily created ViewComponentManager
 * for the generated component and has it fill this view's members.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for LocalPromoView that injects its Hilt dependencies during construction.
 */
abstract class Hilt_LocalPromoView extends LinearLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  /**
   * Guards inject() so the members are injected at most once, even if it is called again.
   */
  private boolean injected = false;

  Hilt_LocalPromoView(Context context) {
    super(context);
    // Skipped in edit mode, as in layout previews in tools, so those previews never build the
    // component.
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_LocalPromoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_LocalPromoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_LocalPromoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    // Built on first use, so the manager exists only once injection or a caller needs it.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((LocalPromoView_GeneratedInjector) generatedComponent()).injectLocalPromoView(UnsafeCasts.unsafeCast(this));
    }
  }
}
