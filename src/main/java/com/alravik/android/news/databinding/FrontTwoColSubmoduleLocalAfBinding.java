/*
 * Inflates front_two_col_submodule_local_af and binds its LinearLayout root to eight children: a
 * ConstraintLayout content wrapper, an ErrorHandlingView and six ModuleCell views. The inflate
 * methods hand the new tree to bind, which looks up each child by id in a fixed order: the wrapper
 * first, the error view second, then the cells. The binding is built only when all eight are
 * found, so every public field is non-null; otherwise bind throws, naming the first absent id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.ErrorHandlingView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.front.view.ModuleCell;

public final class FrontTwoColSubmoduleLocalAfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ConstraintLayout here, while FrontTwoColSubmoduleLocalBinding types the same id as
   * LinearLayout, so code using both bindings cannot treat these fields as the same type.
   */
  @NonNull
  public final ConstraintLayout locationContentWrapperView;

  /**
   * Set once by bind from location_error_view. Like every field here, it is never null.
   */
  @NonNull
  public final ErrorHandlingView locationErrorView;

  @NonNull
  public final ModuleCell moduleCell1;

  @NonNull
  public final ModuleCell moduleCell2;

  @NonNull
  public final ModuleCell moduleCell3;

  @NonNull
  public final ModuleCell moduleCell4;

  @NonNull
  public final ModuleCell moduleCell5;

  @NonNull
  public final ModuleCell moduleCell6;

  private FrontTwoColSubmoduleLocalAfBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout locationContentWrapperView,
      @NonNull ErrorHandlingView locationErrorView, @NonNull ModuleCell moduleCell1,
      @NonNull ModuleCell moduleCell2, @NonNull ModuleCell moduleCell3,
      @NonNull ModuleCell moduleCell4, @NonNull ModuleCell moduleCell5,
      @NonNull ModuleCell moduleCell6) {
    this.rootView = rootView;
    this.locationContentWrapperView = locationContentWrapperView;
    this.locationErrorView = locationErrorView;
    this.moduleCell1 = moduleCell1;
    this.moduleCell2 = moduleCell2;
    this.moduleCell3 = moduleCell3;
    this.moduleCell4 = moduleCell4;
    this.moduleCell5 = moduleCell5;
    this.moduleCell6 = moduleCell6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontTwoColSubmoduleLocalAfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontTwoColSubmoduleLocalAfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached while parent supplies layout params. Attaching follows only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.front_two_col_submodule_local_af, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontTwoColSubmoduleLocalAfBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break anywhere in this block skips the constructor call and reaches the throw after it,
    // with id set to the lookup that came back null.
    missingId: {
      id = R.id.location_content_wrapper_view;
      // The lookup is generic, so its result takes the declared type. A view with this id of
      // another type fails with ClassCastException at this assignment.
      ConstraintLayout locationContentWrapperView = ViewBindings.findChildViewById(rootView, id);
      if (locationContentWrapperView == null) {
        break missingId;
      }

      id = R.id.location_error_view;
      ErrorHandlingView locationErrorView = ViewBindings.findChildViewById(rootView, id);
      if (locationErrorView == null) {
        break missingId;
      }

      id = R.id.moduleCell1;
      ModuleCell moduleCell1 = ViewBindings.findChildViewById(rootView, id);
      if (moduleCell1 == null) {
        break missingId;
      }

      id = R.id.moduleCell2;
      ModuleCell moduleCell2 = ViewBindings.findChildViewById(rootView, id);
      if (moduleCell2 == null) {
        break missingId;
      }

      id = R.id.moduleCell3;
      ModuleCell moduleCell3 = ViewBindings.findChildViewById(rootView, id);
      if (moduleCell3 == null) {
        break missingId;
      }

      id = R.id.moduleCell4;
      ModuleCell moduleCell4 = ViewBindings.findChildViewById(rootView, id);
      if (moduleCell4 == null) {
        break missingId;
      }

      id = R.id.moduleCell5;
      ModuleCell moduleCell5 = ViewBindings.findChildViewById(rootView, id);
      if (moduleCell5 == null) {
        break missingId;
      }

      id = R.id.moduleCell6;
      ModuleCell moduleCell6 = ViewBindings.findChildViewById(rootView, id);
      if (moduleCell6 == null) {
        break missingId;
      }

      return new FrontTwoColSubmoduleLocalAfBinding((LinearLayout) rootView,
          locationContentWrapperView, locationErrorView, moduleCell1, moduleCell2, moduleCell3,
          moduleCell4, moduleCell5, moduleCell6);
    }
    // Example: if the wrapper, the error view and moduleCell1 to moduleCell4 resolve but
    // moduleCell5 does not, id is R.id.moduleCell5 and moduleCell6 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
