/*
 * Binds the day_gallery_slide layout: a FrameLayout root with nine required children. Among them
 * are two text views, a FlexGlideImageView, a plain gradient view and icon views of three
 * different types. Both inflate overloads delegate to bind, which resolves each child in a fixed
 * order and stops at the first one missing, reporting it by resource name. Only a complete set
 * reaches the private constructor, so the public fields are never null.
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

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.IconButton;
import com.alravik.android.news.features.base.view.SavedArticleIcon;

public final class DayGallerySlideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final TextView dayGalleryDate;

  @NonNull
  public final TextView dayGalleryTitle;

  /**
   * Typed as a plain View, so any view type under the gradient id is accepted and only its
   * presence is checked.
   */
  @NonNull
  public final View gradient;

  /**
   * The view under icon_1 must be a SavedArticleIcon, while the one under icon_2 only needs to be
   * an ImageView. A mismatch fails in bind with ClassCastException.
   */
  @NonNull
  public final SavedArticleIcon icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final IconButton iconButton;

  @NonNull
  public final FlexGlideImageView slideImage;

  @NonNull
  public final FrameLayout timeAndAuxContainer;

  private DayGallerySlideBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomSection, @NonNull TextView dayGalleryDate,
      @NonNull TextView dayGalleryTitle, @NonNull View gradient, @NonNull SavedArticleIcon icon1,
      @NonNull ImageView icon2, @NonNull IconButton iconButton,
      @NonNull FlexGlideImageView slideImage, @NonNull FrameLayout timeAndAuxContainer) {
    this.rootView = rootView;
    this.bottomSection = bottomSection;
    this.dayGalleryDate = dayGalleryDate;
    this.dayGalleryTitle = dayGalleryTitle;
    this.gradient = gradient;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.iconButton = iconButton;
    this.slideImage = slideImage;
    this.timeAndAuxContainer = timeAndAuxContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayGallerySlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayGallerySlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added if asked, so a null parent with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(R.layout.day_gallery_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayGallerySlideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical id order, and each one overwrites id first. If both gradient and
    // slide_image are missing, the block breaks at gradient, so only gradient is reported.
    missingId: {
      id = R.id.bottom_section;
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.day_gallery_date;
      TextView dayGalleryDate = ViewBindings.findChildViewById(rootView, id);
      if (dayGalleryDate == null) {
        break missingId;
      }

      id = R.id.day_gallery_title;
      TextView dayGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayGalleryTitle == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.icon_1;
      SavedArticleIcon icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon_button;
      IconButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.slide_image;
      FlexGlideImageView slideImage = ViewBindings.findChildViewById(rootView, id);
      if (slideImage == null) {
        break missingId;
      }

      id = R.id.time_and_aux_container;
      FrameLayout timeAndAuxContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeAndAuxContainer == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast of the root to FrameLayout throws
      // ClassCastException for any other root type.
      return new DayGallerySlideBinding((FrameLayout) rootView, bottomSection, dayGalleryDate,
          dayGalleryTitle, gradient, icon1, icon2, iconButton, slideImage, timeAndAuxContainer);
    }
    // The id left at the break becomes its resource name, so the message points to the exact view
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
