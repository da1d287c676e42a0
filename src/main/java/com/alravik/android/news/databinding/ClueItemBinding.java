/*
 * Wraps the clue_item layout by inflating it or taking a root that is already inflated, then finds
 * its two text views by id. Both inflate overloads end in bind, so a missing view fails at once
 * instead of leaving a null field.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ClueItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clueDescription;

  @NonNull
  public final LinearLayout clueItem;

  @NonNull
  public final TextView clueItemPosition;

  private ClueItemBinding(@NonNull LinearLayout rootView, @NonNull TextView clueDescription,
      @NonNull LinearLayout clueItem, @NonNull TextView clueItemPosition) {
    this.rootView = rootView;
    this.clueDescription = clueDescription;
    this.clueItem = clueItem;
    this.clueItemPosition = clueItemPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so parent still supplies layout params.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.clue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClueItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the first view that was
    // not found.
    missingId: {
      id = R.id.clue_description;
      TextView clueDescription = ViewBindings.findChildViewById(rootView, id);
      if (clueDescription == null) {
        break missingId;
      }

      // clueItem is the root itself rather than a child, so the root must be a LinearLayout or
      // this cast throws ClassCastException.
      LinearLayout clueItem = (LinearLayout) rootView;

      id = R.id.clue_item_position;
      TextView clueItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (clueItemPosition == null) {
        break missingId;
      }

      return new ClueItemBinding((LinearLayout) rootView, clueDescription, clueItem,
          clueItemPosition);
    }
    // For example, if clue_description is found but clue_item_position is not, the message names
    // the clue_item_position resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
