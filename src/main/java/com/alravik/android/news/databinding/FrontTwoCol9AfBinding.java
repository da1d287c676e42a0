/*
 * Inflates front_two_col_9_af and binds its ConstraintLayout root together with four ModuleCell
 * children, moduleCell1 to moduleCell4. Both inflate methods feed the new tree to bind. bind finds
 * each child by id in order and creates the binding only when all four exist; a missing one stops
 * the lookups and raises an exception naming its id.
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

public final class FrontTwoCol9AfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each cell field is assigned once from bind's lookup and is non-null, since a binding is only
   * built after all four cells are found.
   */
  @NonNull
  public final ModuleCell moduleCell1;

  @NonNull
  public final ModuleCell moduleCell2;

  @NonNull
  public final ModuleCell moduleCell3;

  @NonNull
  public final ModuleCell moduleCell4;

  private FrontTwoCol9AfBinding(@NonNull ConstraintLayout rootView,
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
  public static FrontTwoCol9AfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontTwoCol9AfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the view stays detached. The flag then controls the
    // addView call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.front_two_col_9_af, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontTwoCol9AfBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return, so control reaches the throw with id still
    // holding the last id tried.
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

      return new FrontTwoCol9AfBinding((ConstraintLayout) rootView, moduleCell1, moduleCell2,
          moduleCell3, moduleCell4);
    }
    // For example, with moduleCell1 to moduleCell3 present and moduleCell4 absent, id equals
    // R.id.moduleCell4 and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
