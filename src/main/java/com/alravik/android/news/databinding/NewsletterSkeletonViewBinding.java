/*
 * Wraps the newsletter loading-skeleton layout, a ConstraintLayout root with five placeholder
 * views for the email field, headline, poster, sign-up button and subheading. The inflate
 * overloads inflate the layout detached, optionally attach it to a parent, and call bind. bind
 * resolves each placeholder by id in a fixed order and throws, naming the id, at the first one
 * missing. Every placeholder is typed as a plain View, so the only type requirement in bind is on
 * the root.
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

import com.alravik.android.news.R;

public final class NewsletterSkeletonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever widget class has this id in the layout is accepted.
   */
  @NonNull
  public final View emailView;

  @NonNull
  public final View headlineView;

  @NonNull
  public final View posterView;

  @NonNull
  public final View signUpView;

  @NonNull
  public final View subheadingView;

  private NewsletterSkeletonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emailView, @NonNull View headlineView, @NonNull View posterView,
      @NonNull View signUpView, @NonNull View subheadingView) {
    this.rootView = rootView;
    this.emailView = emailView;
    this.headlineView = headlineView;
    this.posterView = posterView;
    this.signUpView = signUpView;
    this.subheadingView = subheadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsletterSkeletonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsletterSkeletonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout params, and the flag below decides
    // whether the view is actually added.
    View root = inflater.inflate(R.layout.newsletter_skeleton_view, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsletterSkeletonViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so on a break id identifies the first absent
    // placeholder. For example, if poster_view is missing, email_view and headline_view are found,
    // and the message names poster_view.
    missingId: {
      id = R.id.email_view;
      View emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.headline_view;
      View headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = R.id.poster_view;
      View posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.sign_up_view;
      View signUpView = ViewBindings.findChildViewById(rootView, id);
      if (signUpView == null) {
        break missingId;
      }

      id = R.id.subheading_view;
      View subheadingView = ViewBindings.findChildViewById(rootView, id);
      if (subheadingView == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout root other than ConstraintLayout throws
      // ClassCastException after every placeholder has been found.
      return new NewsletterSkeletonViewBinding((ConstraintLayout) rootView, emailView, headlineView,
          posterView, signUpView, subheadingView);
    }
    // Only reached through a break. It resolves the failed id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
