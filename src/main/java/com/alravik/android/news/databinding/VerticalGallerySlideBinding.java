/*
 * Binds the vertical_gallery_slide layout, a LinearLayout root, to an AssetCaptionTextView for the
 * caption, a TextView for the credit and a FlexGlideImageView for the image. inflate builds the
 * tree and passes it to bind. bind looks up the three children by ID in order and hands them to
 * the private constructor, whose final fields never change afterward. A missing child produces a
 * NullPointerException naming its ID instead of a partial binding.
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

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.AssetCaptionTextView;

public final class VerticalGallerySlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AssetCaptionTextView slideCaptionView;

  @NonNull
  public final TextView slideCreditView;

  @NonNull
  public final FlexGlideImageView slideImageView;

  private VerticalGallerySlideBinding(@NonNull LinearLayout rootView,
      @NonNull AssetCaptionTextView slideCaptionView, @NonNull TextView slideCreditView,
      @NonNull FlexGlideImageView slideImageView) {
    this.rootView = rootView;
    this.slideCaptionView = slideCaptionView;
    this.slideCreditView = slideCreditView;
    this.slideImageView = slideImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalGallerySlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving the caller to add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalGallerySlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind receives the slide's root and not the parent. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.vertical_gallery_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalGallerySlideBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching. For example, with the caption view present but the
    // credit view missing, the break leaves id at slide_credit_view, and the image view is never
    // checked.
    missingId: {
      id = R.id.slide_caption_view;
      // findChildViewById is generic. A view with this ID that is not an AssetCaptionTextView
      // fails the assignment with ClassCastException rather than returning null.
      AssetCaptionTextView slideCaptionView = ViewBindings.findChildViewById(rootView, id);
      if (slideCaptionView == null) {
        break missingId;
      }

      id = R.id.slide_credit_view;
      TextView slideCreditView = ViewBindings.findChildViewById(rootView, id);
      if (slideCreditView == null) {
        break missingId;
      }

      id = R.id.slide_image_view;
      FlexGlideImageView slideImageView = ViewBindings.findChildViewById(rootView, id);
      if (slideImageView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, and throws ClassCastException otherwise.
      return new VerticalGallerySlideBinding((LinearLayout) rootView, slideCaptionView,
          slideCreditView, slideImageView);
    }
    // Reached only after a break, so id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
