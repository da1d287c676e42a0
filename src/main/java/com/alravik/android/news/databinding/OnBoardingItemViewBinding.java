/*
 * Binds the on_boarding_item_view layout, whose FrameLayout root contains a logo, a user_ed_image
 * view, plain, left and right variants of an info icon, title and description, an info wrapper,
 * and a wear wrapper with yes and no texts. inflate builds the tree and passes its root to bind,
 * which looks up each of the fifteen required children by id and stores them in public final
 * fields. No field aliases the root; it is reached only through getRoot. The first id that cannot
 * be found stops binding with a NullPointerException naming that id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class OnBoardingItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The plain, Left and Right variants are each required, so a layout that leaves out one side
   * still fails to bind.
   */
  @NonNull
  public final ImageView onBoardingInfoIcon;

  @NonNull
  public final ImageView onBoardingInfoIconLeft;

  @NonNull
  public final ImageView onBoardingInfoIconRight;

  @NonNull
  public final LinearLayout onBoardingInfoWrapper;

  @NonNull
  public final ImageView onBoardingLogo;

  @NonNull
  public final TextView onBoardingWearNo;

  @NonNull
  public final LinearLayout onBoardingWearWrapper;

  @NonNull
  public final TextView onBoardingWearYes;

  @NonNull
  public final TextView onboardingDescription;

  @NonNull
  public final TextView onboardingDescriptionLeft;

  @NonNull
  public final TextView onboardingDescriptionRight;

  @NonNull
  public final TextView onboardingTitle;

  @NonNull
  public final TextView onboardingTitleLeft;

  @NonNull
  public final TextView onboardingTitleRight;

  @NonNull
  public final ImageView userEdImage;

  /**
   * The view arguments fall into runs of the same type, several ImageView and many TextView, so
   * the compiler cannot catch two neighbours swapped. The argument order in bind must match this
   * list exactly: swapping onboardingTitleLeft and onboardingTitleRight there would quietly bind
   * each field to the other side's view.
   */
  private OnBoardingItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView onBoardingInfoIcon, @NonNull ImageView onBoardingInfoIconLeft,
      @NonNull ImageView onBoardingInfoIconRight, @NonNull LinearLayout onBoardingInfoWrapper,
      @NonNull ImageView onBoardingLogo, @NonNull TextView onBoardingWearNo,
      @NonNull LinearLayout onBoardingWearWrapper, @NonNull TextView onBoardingWearYes,
      @NonNull TextView onboardingDescription, @NonNull TextView onboardingDescriptionLeft,
      @NonNull TextView onboardingDescriptionRight, @NonNull TextView onboardingTitle,
      @NonNull TextView onboardingTitleLeft, @NonNull TextView onboardingTitleRight,
      @NonNull ImageView userEdImage) {
    this.rootView = rootView;
    this.onBoardingInfoIcon = onBoardingInfoIcon;
    this.onBoardingInfoIconLeft = onBoardingInfoIconLeft;
    this.onBoardingInfoIconRight = onBoardingInfoIconRight;
    this.onBoardingInfoWrapper = onBoardingInfoWrapper;
    this.onBoardingLogo = onBoardingLogo;
    this.onBoardingWearNo = onBoardingWearNo;
    this.onBoardingWearWrapper = onBoardingWearWrapper;
    this.onBoardingWearYes = onBoardingWearYes;
    this.onboardingDescription = onboardingDescription;
    this.onboardingDescriptionLeft = onboardingDescriptionLeft;
    this.onboardingDescriptionRight = onboardingDescriptionRight;
    this.onboardingTitle = onboardingTitle;
    this.onboardingTitleLeft = onboardingTitleLeft;
    this.onboardingTitleRight = onboardingTitleRight;
    this.userEdImage = userEdImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; it is attached by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.on_boarding_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the view that came
    // back null. Lookups run in the order below: if on_boarding_logo and user_ed_image were both
    // missing, the four lookups before the logo succeed, the logo lookup breaks, the message names
    // on_boarding_logo, and user_ed_image is not searched.
    missingId: {
      id = R.id.on_boarding_info_icon;
      // The result is cast to ImageView on assignment; a view with this id of another type fails
      // with ClassCastException, not the missing-view message.
      ImageView onBoardingInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingInfoIcon == null) {
        break missingId;
      }

      id = R.id.on_boarding_info_icon_left;
      ImageView onBoardingInfoIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingInfoIconLeft == null) {
        break missingId;
      }

      id = R.id.on_boarding_info_icon_right;
      ImageView onBoardingInfoIconRight = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingInfoIconRight == null) {
        break missingId;
      }

      id = R.id.on_boarding_info_wrapper;
      LinearLayout onBoardingInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingInfoWrapper == null) {
        break missingId;
      }

      id = R.id.on_boarding_logo;
      ImageView onBoardingLogo = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingLogo == null) {
        break missingId;
      }

      id = R.id.on_boarding_wear_no;
      // The yes and no texts are looked up separately from the wear wrapper and are not checked to
      // sit inside it; any descendant of the root with the right id is accepted.
      TextView onBoardingWearNo = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingWearNo == null) {
        break missingId;
      }

      id = R.id.on_boarding_wear_wrapper;
      LinearLayout onBoardingWearWrapper = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingWearWrapper == null) {
        break missingId;
      }

      id = R.id.on_boarding_wear_yes;
      TextView onBoardingWearYes = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingWearYes == null) {
        break missingId;
      }

      id = R.id.onboarding_description;
      TextView onboardingDescription = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDescription == null) {
        break missingId;
      }

      id = R.id.onboarding_description_left;
      TextView onboardingDescriptionLeft = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDescriptionLeft == null) {
        break missingId;
      }

      id = R.id.onboarding_description_right;
      TextView onboardingDescriptionRight = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDescriptionRight == null) {
        break missingId;
      }

      id = R.id.onboarding_title;
      TextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      id = R.id.onboarding_title_left;
      TextView onboardingTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitleLeft == null) {
        break missingId;
      }

      id = R.id.onboarding_title_right;
      TextView onboardingTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitleRight == null) {
        break missingId;
      }

      id = R.id.user_ed_image;
      ImageView userEdImage = ViewBindings.findChildViewById(rootView, id);
      if (userEdImage == null) {
        break missingId;
      }

      // The root is cast here, after every lookup has passed, so a root that is not a FrameLayout
      // throws ClassCastException only once all fifteen children exist.
      return new OnBoardingItemViewBinding((FrameLayout) rootView, onBoardingInfoIcon,
          onBoardingInfoIconLeft, onBoardingInfoIconRight, onBoardingInfoWrapper, onBoardingLogo,
          onBoardingWearNo, onBoardingWearWrapper, onBoardingWearYes, onboardingDescription,
          onboardingDescriptionLeft, onboardingDescriptionRight, onboardingTitle,
          onboardingTitleLeft, onboardingTitleRight, userEdImage);
    }
    // getResourceName gives the readable package:type/name form of the failed id; the message
    // reports only that first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
