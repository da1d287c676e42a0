/*
 * Binds the box_scores_layout layout, a FrameLayout root with one required child of the feature's
 * BoxScoresView class. inflate builds the tree, can attach it to a parent, and passes the root to
 * bind. bind either returns both references or throws a NullPointerException naming the missing
 * id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.sports_scores.BoxScoresView;

public final class BoxScoresLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The lookup casts to this class through a generic assignment. A box_scores_view id on any other
   * class fails with ClassCastException, not the missing-id exception.
   */
  @NonNull
  public final BoxScoresView boxScoresView;

  private BoxScoresLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BoxScoresView boxScoresView) {
    this.rootView = rootView;
    this.boxScoresView = boxScoresView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxScoresLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxScoresLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true requires a non-null parent
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.box_scores_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxScoresLayoutBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // The labeled block lets a null lookup skip the return and fall through to the error, with id
    // still set to box_scores_view.
    missingId: {
      id = R.id.box_scores_view;
      BoxScoresView boxScoresView = ViewBindings.findChildViewById(rootView, id);
      if (boxScoresView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child is found.
      return new BoxScoresLayoutBinding((FrameLayout) rootView, boxScoresView);
    }
    // Converts the int id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
