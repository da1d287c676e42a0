/*
 * Binds the views of the nativearticle_image layout: a LinearLayout root holding a RelativeLayout,
 * a credit TextView, landscape and portrait FlexGlideImageViews and an AssetCaptionTextView.
 * Inflating ends in bind, which looks up each child by id in a fixed order and returns the holder
 * only if all five lookups succeed; otherwise it throws, naming the first missing id. The root is
 * stored twice, as the value of getRoot and as layoutNativearticleImage.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.AssetCaptionTextView;

public final class NativearticleImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout imageCaptionLayout;

  @NonNull
  public final TextView imageCredit;

  @NonNull
  public final FlexGlideImageView imgNativearticleLandscapeImage;

  @NonNull
  public final FlexGlideImageView imgNativearticlePortraitImage;

  /**
   * Same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout layoutNativearticleImage;

  @NonNull
  public final AssetCaptionTextView txtNativearticleImagecaption;

  private NativearticleImageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout imageCaptionLayout, @NonNull TextView imageCredit,
      @NonNull FlexGlideImageView imgNativearticleLandscapeImage,
      @NonNull FlexGlideImageView imgNativearticlePortraitImage,
      @NonNull LinearLayout layoutNativearticleImage,
      @NonNull AssetCaptionTextView txtNativearticleImagecaption) {
    this.rootView = rootView;
    this.imageCaptionLayout = imageCaptionLayout;
    this.imageCredit = imageCredit;
    this.imgNativearticleLandscapeImage = imgNativearticleLandscapeImage;
    this.imgNativearticlePortraitImage = imgNativearticlePortraitImage;
    this.layoutNativearticleImage = layoutNativearticleImage;
    this.txtNativearticleImagecaption = txtNativearticleImagecaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativearticleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativearticleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root; attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nativearticle_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativearticleImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is set before each lookup, so on a break it still holds the failed id; if both image
    // views are missing, only the landscape one is reported because it is checked first.
    missingId: {
      id = R.id.image_caption_layout;
      RelativeLayout imageCaptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageCaptionLayout == null) {
        break missingId;
      }

      id = R.id.image_credit;
      TextView imageCredit = ViewBindings.findChildViewById(rootView, id);
      if (imageCredit == null) {
        break missingId;
      }

      id = R.id.img_nativearticle_landscape_image;
      FlexGlideImageView imgNativearticleLandscapeImage = ViewBindings.findChildViewById(rootView, id);
      if (imgNativearticleLandscapeImage == null) {
        break missingId;
      }

      id = R.id.img_nativearticle_portrait_image;
      FlexGlideImageView imgNativearticlePortraitImage = ViewBindings.findChildViewById(rootView, id);
      if (imgNativearticlePortraitImage == null) {
        break missingId;
      }

      // The root cast happens without an id check, so a root that is not a LinearLayout throws
      // ClassCastException here once the first four lookups have succeeded.
      LinearLayout layoutNativearticleImage = (LinearLayout) rootView;

      id = R.id.txt_nativearticle_imagecaption;
      AssetCaptionTextView txtNativearticleImagecaption = ViewBindings.findChildViewById(rootView, id);
      if (txtNativearticleImagecaption == null) {
        break missingId;
      }

      return new NativearticleImageBinding((LinearLayout) rootView, imageCaptionLayout, imageCredit,
          imgNativearticleLandscapeImage, imgNativearticlePortraitImage, layoutNativearticleImage,
          txtNativearticleImagecaption);
    }
    // Only reached by a break; the resource name makes the message readable instead of showing a
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
