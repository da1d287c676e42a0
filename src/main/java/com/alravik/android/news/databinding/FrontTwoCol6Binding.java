/*
 * Binds front_two_col_6, whose root view is itself a ModuleCell, so the binding makes no child
 * lookups. The inflate methods pass the inflated root to bind, which casts it.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;
import com.alravik.android.news.features.front.view.ModuleCell;

public final class FrontTwoCol6Binding implements ViewBinding {
  @NonNull
  private final ModuleCell rootView;

  @NonNull
  public final ModuleCell cell1;

  private FrontTwoCol6Binding(@NonNull ModuleCell rootView, @NonNull ModuleCell cell1) {
    this.rootView = rootView;
    this.cell1 = cell1;
  }

  @Override
  @NonNull
  public ModuleCell getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontTwoCol6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontTwoCol6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. A true attachToParent adds the view afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.front_two_col_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontTwoCol6Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cell1 is the root itself, so getRoot and cell1 return the same object. A root that is not a
    // ModuleCell fails this cast with ClassCastException.
    ModuleCell cell1 = (ModuleCell) rootView;

    return new FrontTwoCol6Binding((ModuleCell) rootView, cell1);
  }
}
