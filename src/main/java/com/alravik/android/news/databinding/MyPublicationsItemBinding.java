/*
 * Inflates or wraps the publication list item layout and exposes its name label and check box as
 * typed fields. Both inflate overloads lead to bind. bind looks up each required child by ID and
 * either builds the holder or throws naming the first absent view, so every field of a returned
 * instance is non-null.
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

public final class MyPublicationsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView publicationsItemName;

  @NonNull
  public final AppCompatCheckBox publicationsNameCheckBox;

  private MyPublicationsItemBinding(@NonNull FrameLayout rootView,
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
  public static MyPublicationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPublicationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because with attach set it would return the parent
    // instead of this layout's root, and bind needs the root itself. A true attachToParent
    // therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.my_publications_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPublicationsItemBinding bind(@NonNull View rootView) {
    // Each required child must exist; otherwise the missing ID is reported.
    int id;
    // A break out of this labeled block skips the return and falls to the error path with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.publications_item_name;
      TextView publicationsItemName = ViewBindings.findChildViewById(rootView, id);
      if (publicationsItemName == null) {
        break missingId;
      }

      id = R.id.publications_name_check_box;
      AppCompatCheckBox publicationsNameCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (publicationsNameCheckBox == null) {
        break missingId;
      }

      return new MyPublicationsItemBinding((FrameLayout) rootView, publicationsItemName,
          publicationsNameCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
