/*
 * Holds the divider, follow button and name views of the suggested_topic_item_view layout, whose
 * root is a ConstraintLayout. Both inflate overloads pass the inflated root to bind. bind resolves
 * the three children in order and either builds the holder or throws, naming the first id it could
 * not find.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.UnderlineTagTextView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.FollowTopicButton;

public final class SuggestedTopicItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View suggestedTopicDivider;

  @NonNull
  public final FollowTopicButton suggestedTopicFollowButton;

  @NonNull
  public final UnderlineTagTextView suggestedTopicName;

  private SuggestedTopicItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View suggestedTopicDivider, @NonNull FollowTopicButton suggestedTopicFollowButton,
      @NonNull UnderlineTagTextView suggestedTopicName) {
    this.rootView = rootView;
    this.suggestedTopicDivider = suggestedTopicDivider;
    this.suggestedTopicFollowButton = suggestedTopicFollowButton;
    this.suggestedTopicName = suggestedTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedTopicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedTopicItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout parameters come from the parent, then adds the view
    // only when attachToParent is true; a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.suggested_topic_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedTopicItemViewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the error.
    int id;
    // The lookups stop at the first missing child, so a layout missing both the divider and the
    // name reports only the divider.
    missingId: {
      id = R.id.suggested_topic_divider;
      View suggestedTopicDivider = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTopicDivider == null) {
        break missingId;
      }

      id = R.id.suggested_topic_follow_button;
      // findChildViewById is generic, so this typed assignment casts the found view; a view of
      // another class under this id fails with ClassCastException.
      FollowTopicButton suggestedTopicFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTopicFollowButton == null) {
        break missingId;
      }

      id = R.id.suggested_topic_name;
      UnderlineTagTextView suggestedTopicName = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTopicName == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout means a layout with a different root type fails here
      // with ClassCastException.
      return new SuggestedTopicItemViewBinding((ConstraintLayout) rootView, suggestedTopicDivider,
          suggestedTopicFollowButton, suggestedTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
