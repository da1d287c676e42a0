/*
 * Binds the manage_menu_item layout, a FrameLayout root with no child lookups, and exposes that
 * root both through getRoot and as alertsManage.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class ManageMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout alertsManage;

  private ManageMenuItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout alertsManage) {
    this.rootView = rootView;
    this.alertsManage = alertsManage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only lends layout params; addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.manage_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageMenuItemBinding bind(@NonNull View rootView) {
    // The only failure reported by name is a null root; otherwise the cast below fails with
    // ClassCastException if the root is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout alertsManage = (FrameLayout) rootView;

    return new ManageMenuItemBinding((FrameLayout) rootView, alertsManage);
  }
}
