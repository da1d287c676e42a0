/*
 * Inflates front_two_col_submodule_local and binds its LinearLayout root plus two children, a
 * LinearLayout content wrapper and an ErrorHandlingView. bind resolves the wrapper first, then the
 * error view, and builds the binding only if both exist; otherwise it throws, naming the id that
 * failed.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.ErrorHandlingView;
import com.alravik.android.news.R;

public final class FrontTwoColSubmoduleLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set by bind from location_content_wrapper_view and never null, because a missing view aborts
   * bind before construction.
   */
  @NonNull
  public final LinearLayout locationContentWrapperView;

  @NonNull
  public final ErrorHandlingView locationErrorView;

  private FrontTwoColSubmoduleLocalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout locationContentWrapperView,
      @NonNull ErrorHandlingView locationErrorView) {
    this.rootView = rootView;
    this.locationContentWrapperView = locationContentWrapperView;
    this.locationErrorView = locationErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontTwoColSubmoduleLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontTwoColSubmoduleLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives the layout params while false holds off attaching. The flag then attaches the
    // view and needs a non-null parent.
    View root = inflater.inflate(R.layout.front_two_col_submodule_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontTwoColSubmoduleLocalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out skips the return, so the throw below runs with id still set to the failed
    // lookup.
    missingId: {
      id = R.id.location_content_wrapper_view;
      LinearLayout locationContentWrapperView = ViewBindings.findChildViewById(rootView, id);
      if (locationContentWrapperView == null) {
        break missingId;
      }

      id = R.id.location_error_view;
      ErrorHandlingView locationErrorView = ViewBindings.findChildViewById(rootView, id);
      if (locationErrorView == null) {
        break missingId;
      }

      return new FrontTwoColSubmoduleLocalBinding((LinearLayout) rootView,
          locationContentWrapperView, locationErrorView);
    }
    // If the wrapper is found but the error view is not, id is R.id.location_error_view and that
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
