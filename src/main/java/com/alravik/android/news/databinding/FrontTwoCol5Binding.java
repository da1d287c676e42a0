/*
 * Inflates front_two_col_5 and binds its RelativeLayout root plus five ModuleCell children, cell_1
 * through cell_5, into public fields. The inflate methods build the view tree and hand it to bind.
 * bind looks up each child by id in a fixed order and builds the binding only if all five exist;
 * otherwise it throws, naming the first id it did not find.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.front.view.ModuleCell;

public final class FrontTwoCol5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each cell field is set once in the constructor from bind's lookup. bind never builds an
   * instance while a cell is missing, so these fields are non-null.
   */
  @NonNull
  public final ModuleCell cell1;

  @NonNull
  public final ModuleCell cell2;

  @NonNull
  public final ModuleCell cell3;

  @NonNull
  public final ModuleCell cell4;

  @NonNull
  public final ModuleCell cell5;

  private FrontTwoCol5Binding(@NonNull RelativeLayout rootView, @NonNull ModuleCell cell1,
      @NonNull ModuleCell cell2, @NonNull ModuleCell cell3, @NonNull ModuleCell cell4,
      @NonNull ModuleCell cell5) {
    this.rootView = rootView;
    this.cell1 = cell1;
    this.cell2 = cell2;
    this.cell3 = cell3;
    this.cell4 = cell4;
    this.cell5 = cell5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontTwoCol5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontTwoCol5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent supplies the layout params without the view
    // being attached. Attaching is done below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.front_two_col_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontTwoCol5Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.cell_1;
      ModuleCell cell1 = ViewBindings.findChildViewById(rootView, id);
      if (cell1 == null) {
        break missingId;
      }

      id = R.id.cell_2;
      ModuleCell cell2 = ViewBindings.findChildViewById(rootView, id);
      if (cell2 == null) {
        break missingId;
      }

      id = R.id.cell_3;
      ModuleCell cell3 = ViewBindings.findChildViewById(rootView, id);
      if (cell3 == null) {
        break missingId;
      }

      id = R.id.cell_4;
      ModuleCell cell4 = ViewBindings.findChildViewById(rootView, id);
      if (cell4 == null) {
        break missingId;
      }

      id = R.id.cell_5;
      ModuleCell cell5 = ViewBindings.findChildViewById(rootView, id);
      if (cell5 == null) {
        break missingId;
      }

      return new FrontTwoCol5Binding((RelativeLayout) rootView, cell1, cell2, cell3, cell4, cell5);
    }
    // Example: if cell_1 and cell_2 are found but cell_3 is not, id is R.id.cell_3 and the message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
