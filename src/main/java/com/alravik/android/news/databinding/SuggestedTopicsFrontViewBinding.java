/*
 * Binds a layout whose root LinearLayout is also exposed as layout, next to a topicsTitle TextView
 * found by ID. Both inflate overloads end in bind, which fails with a NullPointerException naming
 * the resource if the title is absent.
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

public final class SuggestedTopicsFrontViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView topicsTitle;

  private SuggestedTopicsFrontViewBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout layout, @NonNull final TextView topicsTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.topicsTitle = topicsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedTopicsFrontViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedTopicsFrontViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.suggested_topics_front_view, parent, false);
    // parent must be non-null here whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedTopicsFrontViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a break reports the missing one.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below the root, so the root itself is taken
      // by a cast; this step cannot break out, and id is not yet set.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.topics_title;
      TextView topicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicsTitle == null) {
        break missingId;
      }

      // Reached only once the title lookup has succeeded.
      return new SuggestedTopicsFrontViewBinding((LinearLayout) rootView, layout, topicsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
