/*
 * Base FrameLayout for FollowedTopicsView that fills its injected fields from the view's component
 * as soon as the FrameLayout constructor returns, so subclass constructors run with those fields
 * already set. In the layout editor's edit mode no injection happens, and the fields stay null.
 * The component manager is created lazily on first use, and the injected flag keeps inject from
 * running twice.
 */
package com.alravik.android.news.features.my_topics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_FollowedTopicsView extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_FollowedTopicsView(Context context) {
    super(context);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_FollowedTopicsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_FollowedTopicsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_FollowedTopicsView(Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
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
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  /**
   * The component is cast to FollowedTopicsView_GeneratedInjector, and this view is passed as a
   * FollowedTopicsView.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FollowedTopicsView_GeneratedInjector) generatedComponent()).injectFollowedTopicsView(UnsafeCasts.<FollowedTopicsView>unsafeCast(this));
    }
  }
}
