/*
 * Typed view fields of the module_header layout, plus static entry points that inflate or bind it.
 * Each overload without a component passes DataBindingUtil's default component to its deprecated
 * twin. That twin hands the layout id to ViewDataBinding, and the registered data binder mapper
 * creates the concrete subclass for that id.
 */
package com.alravik.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.common.R;

/**
 * Data-binding base for a module header: a title over a divider.
 */
public abstract class ModuleHeaderBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the views that the subclass maps.
   */
  @NonNull
  public final com.alravik.android.common.ui.view.ModuleDivider divider;

  /**
   * Filled from slot 1 of the mapped views.
   */
  @NonNull
  public final android.widget.TextView title;

  /**
   * _localFieldCount is the number of observable slots ViewDataBinding tracks; the subclass passes
   * 0.
   */
  protected ModuleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.alravik.android.common.ui.view.ModuleDivider divider,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.title = title;
  }

  @NonNull
  public static ModuleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout params to the inflated view; with true,
    // the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModuleHeaderBinding>inflateInternal(inflater, R.layout.module_header, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view has no layout params until the caller adds it
    // somewhere.
    return ViewDataBinding.<ModuleHeaderBinding>inflateInternal(inflater, R.layout.module_header, null, false, component);
  }

  public static ModuleHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a module_header layout, or the mapper returns no binding of
    // this type.
    return (ModuleHeaderBinding)bind(component, view, R.layout.module_header);
  }
}
