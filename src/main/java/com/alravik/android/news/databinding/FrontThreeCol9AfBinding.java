/*
 * Wraps the ConstraintLayout root of front_three_col_9_af and four ModuleCell children,
 * moduleCell1 through moduleCell4. inflate creates the tree, optionally adds it to a parent, and
 * passes the root to bind, which resolves the four cells by id in numeric order. The binding is
 * constructed only when all four are present, so none of its public cell fields is null.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.front.view.ModuleCell;

public final class FrontThreeCol9AfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ModuleCell moduleCell1;

  @NonNull
  public final ModuleCell moduleCell2;

  @NonNull
  public final ModuleCell moduleCell3;

  @NonNull
  public final ModuleCell moduleCell4;

  private FrontThreeCol9AfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ModuleCell moduleCell1, @NonNull ModuleCell moduleCell2,
      @NonNull ModuleCell moduleCell3, @NonNull ModuleCell moduleCell4) {
    this.rootView = rootView;
    this.moduleCell1 = moduleCell1;
    this.moduleCell2 = moduleCell2;
    this.moduleCell3 = moduleCell3;
    this.moduleCell4 = moduleCell4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontThreeCol9AfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontThreeCol9AfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts, not the
    // parent; adding to the parent happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.front_three_col_9_af, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontThreeCol9AfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so on leaving the block id names the missing cell; with
    // moduleCell2 absent, for instance, id equals R.id.moduleCell2 and moduleCell3 and moduleCell4
    // are never looked up.
    missingId: {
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

      // All four cells were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FrontThreeCol9AfBinding((ConstraintLayout) rootView, moduleCell1, moduleCell2,
          moduleCell3, moduleCell4);
    }
    // The exception message uses the resource name of the failed id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
