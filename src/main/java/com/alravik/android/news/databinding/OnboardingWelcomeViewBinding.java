/*
 * Binds the onboarding welcome layout, whose ConstraintLayout root holds a logo, a welcome text, a
 * sign-in text, a create-account text and three Guidelines. Guidelines only position other views
 * in a ConstraintLayout, yet they are exposed here and treated as required children like the
 * visible views. Both inflate overloads delegate to bind, which checks all seven ids before
 * building the binding. If any child is missing, bind throws, so a binding never holds a null
 * field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.UnderlineTagTextView;
import com.alravik.android.news.R;

public final class OnboardingWelcomeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a layout helper that draws nothing; it is still looked up by id, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline centerVerticalGuide;

  @NonNull
  public final UnderlineTagTextView createAccountText;

  @NonNull
  public final Guideline imageLeftGuide;

  @NonNull
  public final Guideline imageRightGuide;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView signinText;

  @NonNull
  public final TextView welcomeText;

  private OnboardingWelcomeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerVerticalGuide, @NonNull UnderlineTagTextView createAccountText,
      @NonNull Guideline imageLeftGuide, @NonNull Guideline imageRightGuide,
      @NonNull ImageView logo, @NonNull TextView signinText, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.centerVerticalGuide = centerVerticalGuide;
    this.createAccountText = createAccountText;
    this.imageLeftGuide = imageLeftGuide;
    this.imageRightGuide = imageRightGuide;
    this.logo = logo;
    this.signinText = signinText;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingWelcomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingWelcomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then, only when asked, added to the parent, which must
    // then not be null.
    View root = inflater.inflate(R.layout.onboarding_welcome_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingWelcomeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups run in a fixed order, with id updated before each one. For example, if only
    // the logo is absent, the three guidelines and the create-account text pass, the logo check
    // breaks out, and the error names id/logo.
    missingId: {
      id = R.id.center_vertical_guide;
      Guideline centerVerticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGuide == null) {
        break missingId;
      }

      id = R.id.create_account_text;
      // The create-account child must be an UnderlineTagTextView; a plain TextView under this id
      // fails at this assignment with ClassCastException.
      UnderlineTagTextView createAccountText = ViewBindings.findChildViewById(rootView, id);
      if (createAccountText == null) {
        break missingId;
      }

      id = R.id.image_left_guide;
      Guideline imageLeftGuide = ViewBindings.findChildViewById(rootView, id);
      if (imageLeftGuide == null) {
        break missingId;
      }

      id = R.id.image_right_guide;
      Guideline imageRightGuide = ViewBindings.findChildViewById(rootView, id);
      if (imageRightGuide == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.signin_text;
      TextView signinText = ViewBindings.findChildViewById(rootView, id);
      if (signinText == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // Every field passed here was checked for null above, which keeps the @NonNull declarations
      // true.
      return new OnboardingWelcomeViewBinding((ConstraintLayout) rootView, centerVerticalGuide,
          createAccountText, imageLeftGuide, imageRightGuide, logo, signinText, welcomeText);
    }
    // Shared exit for all seven checks: the resource name of whichever id was last stored goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
