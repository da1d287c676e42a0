/*
 * Declares the binding for module_header_legacy: one public field, the highlight view, and static
 * inflate and bind entry points keyed on that layout id. The overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated ones, which call into
 * ViewDataBinding with the layout id.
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
 * Data-binding base for the older module header with its highlight line.
 */
public abstract class ModuleHeaderLegacyBinding extends ViewDataBinding {
  /**
   * Typed as a plain View; the subclass takes it from slot 1 of the mapped views.
   */
  @NonNull
  public final android.view.View navSectionHighlight;

  /**
   * The local field count tells ViewDataBinding how many observable slots to track; the subclass
   * passes 0.
   */
  protected ModuleHeaderLegacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View navSectionHighlight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navSectionHighlight = navSectionHighlight;
  }

  @NonNull
  public static ModuleHeaderLegacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root still lends its layout params to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleHeaderLegacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModuleHeaderLegacyBinding>inflateInternal(inflater, R.layout.module_header_legacy, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleHeaderLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleHeaderLegacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller has to add the root view itself.
    return ViewDataBinding.<ModuleHeaderLegacyBinding>inflateInternal(inflater, R.layout.module_header_legacy, null, false, component);
  }

  public static ModuleHeaderLegacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleHeaderLegacyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; it must be the root of this layout for the cast to hold.
    return (ModuleHeaderLegacyBinding)bind(component, view, R.layout.module_header_legacy);
  }
}
