/*
 * Binds the options-selection toast layout, a FrameLayout root that contains one TextView. Because
 * the root carries a named id, it is exposed as toastLayoutRoot as well as through getRoot. With
 * only one child to find, bind uses a single null check instead of a labelled block.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class OptionsSelectionToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root rather than by searching for it.
   */
  @NonNull
  public final FrameLayout toastLayoutRoot;

  @NonNull
  public final TextView toastTextview;

  private OptionsSelectionToastBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout toastLayoutRoot, @NonNull TextView toastTextview) {
    this.rootView = rootView;
    this.toastLayoutRoot = toastLayoutRoot;
    this.toastTextview = toastTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsSelectionToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsSelectionToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the root detached; addView below attaches it only on request,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.options_selection_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsSelectionToastBinding bind(@NonNull View rootView) {
    FrameLayout toastLayoutRoot = (FrameLayout) rootView;

    // The text view is the only lookup, so its id can be used directly in both the search and the
    // error message.
    TextView toastTextview = ViewBindings.findChildViewById(rootView, R.id.toast_textview);
    if (toastTextview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.toast_textview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new OptionsSelectionToastBinding((FrameLayout) rootView, toastLayoutRoot, toastTextview);
  }
}
