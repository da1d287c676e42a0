/*
 * Wraps the local_content_ribbon layout, whose root is a ConstraintLayout, and exposes its single
 * text child as a typed field. Both inflate overloads funnel into bind, which looks up the child
 * by id and fails fast with a NullPointerException naming the missing id, so a binding object only
 * exists when its field is filled.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class LocalContentRibbonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView localContentRibbonText;

  private LocalContentRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView localContentRibbonText) {
    this.rootView = rootView;
    this.localContentRibbonText = localContentRibbonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalContentRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalContentRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; attaching is done below by addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.local_content_ribbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalContentRibbonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.local_content_ribbon_text;
      TextView localContentRibbonText = ViewBindings.findChildViewById(rootView, id);
      if (localContentRibbonText == null) {
        break missingId;
      }

      return new LocalContentRibbonBinding((ConstraintLayout) rootView, localContentRibbonText);
    }
    // getResourceName turns the int id into its package:type/name form, so the message reads as
    // the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
