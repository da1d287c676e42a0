/*
 * Binds the section_header_feature_scores layout, whose LinearLayout root must contain a
 * CustomSpinner under the id spinner1. inflate builds the tree and delegates to bind. bind looks
 * the spinner up, throws a NullPointerException naming the id if it is absent, and otherwise wraps
 * the root and the spinner in a new binding.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.coachespoll.CustomSpinner;

public final class SectionHeaderFeatureScoresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSpinner spinner1;

  /**
   * Private, so bind is the only way to obtain an instance, and both arguments are non-null when
   * it runs.
   */
  private SectionHeaderFeatureScoresBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSpinner spinner1) {
    this.rootView = rootView;
    this.spinner1 = spinner1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderFeatureScoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderFeatureScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the root. attachToParent true with a null
    // parent fails at addView below.
    View root = inflater.inflate(R.layout.section_header_feature_scores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderFeatureScoresBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      // With only one lookup, a failure here always reports spinner1.
      id = R.id.spinner1;
      CustomSpinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after the spinner was already found.
      return new SectionHeaderFeatureScoresBinding((LinearLayout) rootView, spinner1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
