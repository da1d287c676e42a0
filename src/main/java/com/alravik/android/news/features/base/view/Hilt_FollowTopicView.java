/*
 * Base for FollowTopicView that asks Hilt to inject the view's dependencies from its constructors,
 * except in layout editor preview mode. The component manager is created lazily on first use, and
 * the injected flag makes injection happen at most once per instance.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FollowTopicView extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  Hilt_FollowTopicView(Context context) {
    super(context);
    // Skipped in edit mode, so the layout preview builds the view without injection.
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_FollowTopicView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_FollowTopicView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_FollowTopicView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
    // Created on first call and reused afterwards, so generatedComponent always goes through one
    // manager per view.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    // Set before the injector call, so a repeated inject call, such as one from a subclass, does
    // nothing.
    if (!injected) {
      injected = true;
      ((FollowTopicView_GeneratedInjector) generatedComponent()).injectFollowTopicView(UnsafeCasts.unsafeCast(this));
    }
  }
}
