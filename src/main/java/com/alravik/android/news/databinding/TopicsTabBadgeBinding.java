package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

/**
 * Binds the topics_tab_badge layout, a ConstraintLayout root with one required ImageView child,
 * myTopicsTabBadge. Both inflate overloads end in bind, which throws with the child's resource
 * name if it cannot be found.
 */
public final class TopicsTabBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView myTopicsTabBadge;

  private TopicsTabBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView myTopicsTabBadge) {
    this.rootView = rootView;
    this.myTopicsTabBadge = myTopicsTabBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicsTabBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsTabBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can build layout parameters; addView below attaches it,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.topics_tab_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsTabBadgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.my_topics_tab_badge;
      ImageView myTopicsTabBadge = ViewBindings.findChildViewById(rootView, id);
      if (myTopicsTabBadge == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; another root type raises ClassCastException.
      return new TopicsTabBadgeBinding((ConstraintLayout) rootView, myTopicsTabBadge);
    }
    // Only R.id.my_topics_tab_badge can reach here, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
