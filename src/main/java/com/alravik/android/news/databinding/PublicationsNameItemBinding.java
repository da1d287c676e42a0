/*
 * Binds the publications_name_item layout, a FrameLayout root with a name text and a checkbox.
 * inflate creates the tree and bind fetches both children, the name first, returning a binding
 * only when both exist. A missing child makes bind throw, naming the first id it could not find.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class PublicationsNameItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView publicationsItemName;

  @NonNull
  public final AppCompatCheckBox publicationsNameCheckBox;

  private PublicationsNameItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView publicationsItemName, @NonNull AppCompatCheckBox publicationsNameCheckBox) {
    this.rootView = rootView;
    this.publicationsItemName = publicationsItemName;
    this.publicationsNameCheckBox = publicationsNameCheckBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicationsNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicationsNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent only lends layout params, and
    // addView below attaches when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.publications_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicationsNameItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.publications_item_name;
      // If this lookup fails, the checkbox is never searched and the message names
      // publications_item_name.
      TextView publicationsItemName = ViewBindings.findChildViewById(rootView, id);
      if (publicationsItemName == null) {
        break missingId;
      }

      id = R.id.publications_name_check_box;
      AppCompatCheckBox publicationsNameCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (publicationsNameCheckBox == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a root of another type fails here with
      // ClassCastException.
      return new PublicationsNameItemBinding((FrameLayout) rootView, publicationsItemName,
          publicationsNameCheckBox);
    }
    // id still holds the lookup that broke out, so getResourceName reports that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
