/*
 * Binds a section layout with a Space, a FlexboxLayout and a SectionFooterView under a
 * LinearLayout root. bind looks the three up in that fixed order and builds the instance only when
 * all are found. On the first miss it breaks out, and the last assigned id becomes the resource
 * name in the NullPointerException. Both inflate overloads inflate without attaching and then end
 * in bind.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.SectionFooterView;
import com.google.android.flexbox.FlexboxLayout;

public final class SuggestedTopicsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final FlexboxLayout suggestedTopicsFlexbox;

  @NonNull
  public final SectionFooterView suggestedTopicsFooter;

  private SuggestedTopicsViewBinding(@NonNull final LinearLayout rootView,
      @NonNull final Space space, @NonNull final FlexboxLayout suggestedTopicsFlexbox,
      @NonNull final SectionFooterView suggestedTopicsFooter) {
    this.rootView = rootView;
    this.space = space;
    this.suggestedTopicsFlexbox = suggestedTopicsFlexbox;
    this.suggestedTopicsFooter = suggestedTopicsFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedTopicsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedTopicsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view only on request means parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.suggested_topics_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedTopicsViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a break reports the missing one.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: if both space and suggested_topics_footer
      // are missing, the message names space.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.suggested_topics_flexbox;
      FlexboxLayout suggestedTopicsFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTopicsFlexbox == null) {
        break missingId;
      }

      id = R.id.suggested_topics_footer;
      // The found view's type is inferred from this assignment, so a view of another type under
      // this ID fails with a ClassCastException rather than with the missing-view message.
      SectionFooterView suggestedTopicsFooter = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTopicsFooter == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root other than a LinearLayout fails here.
      return new SuggestedTopicsViewBinding((LinearLayout) rootView, space, suggestedTopicsFlexbox,
          suggestedTopicsFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
