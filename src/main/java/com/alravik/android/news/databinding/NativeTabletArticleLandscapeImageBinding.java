/*
 * Binds the tablet landscape-image article layout: an image, a credit label and a caption inside a
 * caption layout, all under a LinearLayout root. bind resolves the four child views by ID in order
 * and takes the root itself for layoutNativearticleImage, so getRoot and that field return the
 * same view. The holder is built only after every lookup succeeds; otherwise the resource name of
 * the first missing ID is thrown.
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

public final class NativeTabletArticleLandscapeImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout imageCaptionLayout;

  @NonNull
  public final TextView imageCredit;

  @NonNull
  public final FlexGlideImageView imgNativearticleLandscapeImage;

  /**
   * Same object as rootView; bind sets it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout layoutNativearticleImage;

  @NonNull
  public final AssetCaptionTextView txtNativearticleImagecaption;

  private NativeTabletArticleLandscapeImageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout imageCaptionLayout, @NonNull TextView imageCredit,
      @NonNull FlexGlideImageView imgNativearticleLandscapeImage,
      @NonNull LinearLayout layoutNativearticleImage,
      @NonNull AssetCaptionTextView txtNativearticleImagecaption) {
    this.rootView = rootView;
    this.imageCaptionLayout = imageCaptionLayout;
    this.imageCredit = imageCredit;
    this.imgNativearticleLandscapeImage = imgNativearticleLandscapeImage;
    this.layoutNativearticleImage = layoutNativearticleImage;
    this.txtNativearticleImagecaption = txtNativearticleImagecaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeTabletArticleLandscapeImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeTabletArticleLandscapeImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root for bind. If attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.native_tablet_article_landscape_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeTabletArticleLandscapeImageBinding bind(@NonNull View rootView) {
    // Each required child must exist; otherwise the missing ID is reported.
    int id;
    // Lookups run caption layout, credit, image, caption text. If the credit and the caption text
    // are both absent, id still holds image_credit when the block is left, and only that ID
    // appears in the message.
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

      // There is no lookup for the root's own ID; the root is cast and reused, so this step cannot
      // reach the missing path and id keeps the image's ID until the caption lookup reassigns it.
      // A root of another class throws ClassCastException here.
      LinearLayout layoutNativearticleImage = (LinearLayout) rootView;

      id = R.id.txt_nativearticle_imagecaption;
      AssetCaptionTextView txtNativearticleImagecaption = ViewBindings.findChildViewById(rootView, id);
      if (txtNativearticleImagecaption == null) {
        break missingId;
      }

      return new NativeTabletArticleLandscapeImageBinding((LinearLayout) rootView, imageCaptionLayout,
          imageCredit, imgNativearticleLandscapeImage, layoutNativearticleImage,
          txtNativearticleImagecaption);
    }
    // Reached only through a break; id then holds the first ID that failed, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
