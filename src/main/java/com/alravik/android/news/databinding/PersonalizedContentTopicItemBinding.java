/*
 * Inflates and binds a suggested-topic item: a ConstraintLayout root with a follow button, a topic
 * name and a plain View. The root is exposed twice, through getRoot and through constraintLayout.
 * bind checks the three children in order and throws NullPointerException for the first one it
 * cannot find.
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

public final class PersonalizedContentTopicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FollowTopicButton suggestedTopicFollowButton;

  @NonNull
  public final UnderlineTagTextView suggestedTopicName;

  /**
   * Typed as plain View, so any view class carrying this ID is accepted.
   */
  @NonNull
  public final View testView;

  private PersonalizedContentTopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull FollowTopicButton suggestedTopicFollowButton,
      @NonNull UnderlineTagTextView suggestedTopicName, @NonNull View testView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.suggestedTopicFollowButton = suggestedTopicFollowButton;
    this.suggestedTopicName = suggestedTopicName;
    this.testView = testView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedContentTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedContentTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the item root; attaching is done separately
    // afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.personalized_content_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedContentTopicItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // The root is cast up front rather than looked up, because child lookups search only below
      // the root and would never match it. A root that is not a ConstraintLayout fails here with
      // ClassCastException before any ID is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.suggested_topic_follow_button;
      FollowTopicButton suggestedTopicFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTopicFollowButton == null) {
        break missingId;
      }

      id = R.id.suggested_topic_name;
      UnderlineTagTextView suggestedTopicName = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTopicName == null) {
        break missingId;
      }

      id = R.id.test_view;
      View testView = ViewBindings.findChildViewById(rootView, id);
      if (testView == null) {
        break missingId;
      }

      // The same object is passed twice, so rootView and constraintLayout both refer to the
      // inflated root.
      return new PersonalizedContentTopicItemBinding((ConstraintLayout) rootView, constraintLayout,
          suggestedTopicFollowButton, suggestedTopicName, testView);
    }
    // Example: if suggested_topic_name is absent, the block exits there with id still holding that
    // ID, and the message names it even though test_view was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
