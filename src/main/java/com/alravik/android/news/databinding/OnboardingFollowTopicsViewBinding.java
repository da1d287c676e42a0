/*
 * Binds the follow-topics onboarding layout: a title, a description, an icon and a
 * suggested-topics view under a ConstraintLayout root. Inflation and binding follow the same path:
 * inflate creates the root and hands it to bind. bind fetches the four children by id and fails
 * fast with the name of the first one it cannot find. The resulting object only holds these view
 * references and adds no behaviour of its own.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.my_topics.SuggestedTopicsView;

public final class OnboardingFollowTopicsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView followTopicsOnboardDescription;

  @NonNull
  public final ImageView followTopicsOnboardIcon;

  @NonNull
  public final SuggestedTopicsView followTopicsOnboardSuggestions;

  @NonNull
  public final TextView followTopicsOnboardTitle;

  private OnboardingFollowTopicsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView followTopicsOnboardDescription, @NonNull ImageView followTopicsOnboardIcon,
      @NonNull SuggestedTopicsView followTopicsOnboardSuggestions,
      @NonNull TextView followTopicsOnboardTitle) {
    this.rootView = rootView;
    this.followTopicsOnboardDescription = followTopicsOnboardDescription;
    this.followTopicsOnboardIcon = followTopicsOnboardIcon;
    this.followTopicsOnboardSuggestions = followTopicsOnboardSuggestions;
    this.followTopicsOnboardTitle = followTopicsOnboardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFollowTopicsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFollowTopicsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a null parent is fine and the root is returned detached. With
    // true, the root is added to parent after inflation, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_follow_topics_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFollowTopicsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Children are checked in the order description, icon, suggestions, title, and id always holds
    // the id of the last one tried. A break from any check therefore leaves id pointing at the
    // child that was not found.
    missingId: {
      id = R.id.follow_topics_onboard_description;
      TextView followTopicsOnboardDescription = ViewBindings.findChildViewById(rootView, id);
      if (followTopicsOnboardDescription == null) {
        break missingId;
      }

      id = R.id.follow_topics_onboard_icon;
      ImageView followTopicsOnboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (followTopicsOnboardIcon == null) {
        break missingId;
      }

      id = R.id.follow_topics_onboard_suggestions;
      // The suggestions child must really be a SuggestedTopicsView; if the layout uses another
      // view class under this id, the assignment fails with ClassCastException instead of reaching
      // the missing-view path.
      SuggestedTopicsView followTopicsOnboardSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (followTopicsOnboardSuggestions == null) {
        break missingId;
      }

      id = R.id.follow_topics_onboard_title;
      TextView followTopicsOnboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (followTopicsOnboardTitle == null) {
        break missingId;
      }

      // Only reached after all four lookups returned non-null views; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new OnboardingFollowTopicsViewBinding((ConstraintLayout) rootView,
          followTopicsOnboardDescription, followTopicsOnboardIcon, followTopicsOnboardSuggestions,
          followTopicsOnboardTitle);
    }
    // Builds the error text from the resource name of the failing id, for example one ending in
    // id/follow_topics_onboard_title when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
