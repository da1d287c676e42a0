/*
 * Binds the related_tags_view layout: a LinearLayout root holding one required RelatedTagsView,
 * found by id in bind after either inflate overload creates the root. If that child is missing,
 * bind throws a NullPointerException whose message names the related_tags_view id.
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
import com.alravik.android.news.features.base.view.RelatedTagsView;

public final class RelatedTagsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelatedTagsView relatedTagsView;

  private RelatedTagsViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelatedTagsView relatedTagsView) {
    this.rootView = rootView;
    this.relatedTagsView = relatedTagsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedTagsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedTagsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root for bind; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.related_tags_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedTagsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.related_tags_view;
      RelatedTagsView relatedTagsView = ViewBindings.findChildViewById(rootView, id);
      if (relatedTagsView == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookup, so a wrong root type surfaces as
      // ClassCastException only once the child has been found.
      return new RelatedTagsViewBinding((LinearLayout) rootView, relatedTagsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
