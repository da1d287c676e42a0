/*
 * Binds the get-caught-up modal layout: a ConstraintLayout holding an image, a close control,
 * title and description texts and two ripple buttons. inflate builds the view tree from the layout
 * resource and hands it to bind, and bind can also be called on a root inflated elsewhere. bind
 * checks the six children one at a time in a fixed order. It either returns a binding with all of
 * them or throws for the first one missing, so no field is left null.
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
import com.alravik.android.news.features.onboarding.RippleButton;

public final class GetCaughtUpModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView caughtUpImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RippleButton goToCaughtUpButton;

  @NonNull
  public final RippleButton goToTopStoriesButton;

  @NonNull
  public final TextView titleText;

  private GetCaughtUpModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView caughtUpImage, @NonNull ImageView closeButton,
      @NonNull TextView descriptionText, @NonNull RippleButton goToCaughtUpButton,
      @NonNull RippleButton goToTopStoriesButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.caughtUpImage = caughtUpImage;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.goToCaughtUpButton = goToCaughtUpButton;
    this.goToTopStoriesButton = goToTopStoriesButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetCaughtUpModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetCaughtUpModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.get_caught_up_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetCaughtUpModalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order below. If, for example, close_button and title_text were both
      // absent, only close_button would be reported, because the block is left at the first
      // failure.
      id = R.id.caught_up_image;
      ImageView caughtUpImage = ViewBindings.findChildViewById(rootView, id);
      if (caughtUpImage == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.go_to_caught_up_button;
      RippleButton goToCaughtUpButton = ViewBindings.findChildViewById(rootView, id);
      if (goToCaughtUpButton == null) {
        break missingId;
      }

      id = R.id.go_to_top_stories_button;
      RippleButton goToTopStoriesButton = ViewBindings.findChildViewById(rootView, id);
      if (goToTopStoriesButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, not the NullPointerException below, when the
      // layout's top view is not a ConstraintLayout.
      return new GetCaughtUpModalBinding((ConstraintLayout) rootView, caughtUpImage, closeButton,
          descriptionText, goToCaughtUpButton, goToTopStoriesButton, titleText);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows
    // package, type and entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
