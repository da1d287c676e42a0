package com.alravik.android.news.features.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for {@link SectionsView} which implements the generated
 * {@code GeneratedComponentManagerHolder} interface.
 */
abstract class Hilt_SectionsView extends LinearLayout implements
    GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  /**
   * Guards injection so it runs at most once, even if inject() is reached from more than one
   * constructor path.
   */
  private boolean injected = false;

  /**
   * Constructs a Hilt_SectionsView with the given context
   *
   * @param context the provided context.
   */
  Hilt_SectionsView(Context context) {
    super(context);
    // Skipped in the layout editor's preview, so the view can render there without a Hilt
    // component.
    if (!isInEditMode()) {
      inject();
    }
  }

  /**
   * Constructs a Hilt_SectionsView with the given context and attrs
   *
   * @param context the provided context.
   * @param attrs the attrs to pass on to the super View constructor.
   */
  Hilt_SectionsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  /**
   * Constructs a Hilt_SectionsView with the given context and attrs
   *
   * @param context the provided context.
   * @param attrs the attrs to pass on to the super View constructor.
   * @param defStyleAttr the defStyleAttr to pass on to the super View constructor.
   */
  Hilt_SectionsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  /**
   * Constructs a Hilt_SectionsView with the given context and attrs
   *
   * @param context the provided context
   * @param attrs the attrs to pass on to the super View constructor
   * @param defStyleAttr the defStyleAttr to pass on to the super View constructor
   * @param defStyleRes the defStyleRes to pass on to the super View constructor
   */
  Hilt_SectionsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
    return new ViewComponentManager(this, /*includeGlobalLayouts=*/ false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    // Created lazily on first use, which is normally the inject() call made from the constructor.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a nested inject() call during injection does
      // nothing.
      injected = true;
      ((SectionsView_GeneratedInjector) generatedComponent()).injectSectionsView(UnsafeCasts.<SectionsView>unsafeCast(this));
    }
  }
}
