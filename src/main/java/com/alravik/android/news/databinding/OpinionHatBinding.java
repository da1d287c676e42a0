/*
 * Binds the opinion header layout, a LinearLayout root holding a header text and a description
 * text. The root itself carries a named id, so it is exposed twice: once through getRoot and once
 * as a public field. bind takes the root by cast and fetches only the two text children by id.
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

public final class OpinionHatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout hatLayout;

  @NonNull
  public final TextView opinionDescription;

  @NonNull
  public final TextView opinionHeader;

  private OpinionHatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout hatLayout,
      @NonNull TextView opinionDescription, @NonNull TextView opinionHeader) {
    this.rootView = rootView;
    this.hatLayout = hatLayout;
    this.opinionDescription = opinionDescription;
    this.opinionHeader = opinionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpinionHatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpinionHatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added to parent when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.opinion_hat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpinionHatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is taken by cast, not by a lookup; the lookups below search the root's children.
      // A root that is not a LinearLayout fails here with ClassCastException before any child is
      // checked.
      LinearLayout hatLayout = (LinearLayout) rootView;

      // The description is checked before the header, so if both are missing the error names
      // opinion_description.
      id = R.id.opinion_description;
      TextView opinionDescription = ViewBindings.findChildViewById(rootView, id);
      if (opinionDescription == null) {
        break missingId;
      }

      id = R.id.opinion_header;
      TextView opinionHeader = ViewBindings.findChildViewById(rootView, id);
      if (opinionHeader == null) {
        break missingId;
      }

      return new OpinionHatBinding((LinearLayout) rootView, hatLayout, opinionDescription,
          opinionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
