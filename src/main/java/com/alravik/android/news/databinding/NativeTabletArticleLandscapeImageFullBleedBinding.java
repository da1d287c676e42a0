/*
 * Binds the full-bleed form of the tablet landscape-image article layout, which adds a showCaption
 * LinearLayout to the image, credit, caption and caption-layout children. bind resolves five
 * children by ID in a fixed order and reuses the LinearLayout root for layoutNativearticleImage.
 * It builds the holder only when all five are found and otherwise throws with the first missing
 * ID's resource name, so all fields of a returned instance are non-null.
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

public final class NativeTabletArticleLandscapeImageFullBleedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout imageCaptionLayout;

  @NonNull
  public final TextView imageCredit;

  @NonNull
  public final FlexGlideImageView imgNativearticleLandscapeImage;

  /**
   * Points at the root, the same view getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutNativearticleImage;

  @NonNull
  public final LinearLayout showCaption;

  @NonNull
  public final AssetCaptionTextView txtNativearticleImagecaption;

  private NativeTabletArticleLandscapeImageFullBleedBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout imageCaptionLayout, @NonNull TextView imageCredit,
      @NonNull FlexGlideImageView imgNativearticleLandscapeImage,
      @NonNull LinearLayout layoutNativearticleImage, @NonNull LinearLayout showCaption,
      @NonNull AssetCaptionTextView txtNativearticleImagecaption) {
    this.rootView = rootView;
    this.imageCaptionLayout = imageCaptionLayout;
    this.imageCredit = imageCredit;
    this.imgNativearticleLandscapeImage = imgNativearticleLandscapeImage;
    this.layoutNativearticleImage = layoutNativearticleImage;
    this.showCaption = showCaption;
    this.txtNativearticleImagecaption = txtNativearticleImagecaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeTabletArticleLandscapeImageFullBleedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeTabletArticleLandscapeImageFullBleedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives this layout's root; a true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.native_tablet_article_landscape_image_full_bleed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeTabletArticleLandscapeImageFullBleedBinding bind(@NonNull View rootView) {
    // Each required child must exist; otherwise the missing ID is reported.
    int id;
    // Lookups run caption layout, credit, image, showCaption, caption text, and stop at the first
    // gap. For example, if only txt_nativearticle_imagecaption is absent, the four earlier
    // children resolve, the root is reused, and the message names that last ID.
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

      // The root is cast and reused instead of searched for, so no missing-view case arises here;
      // a root of another class throws ClassCastException before showCaption is looked up.
      LinearLayout layoutNativearticleImage = (LinearLayout) rootView;

      id = R.id.showCaption;
      LinearLayout showCaption = ViewBindings.findChildViewById(rootView, id);
      if (showCaption == null) {
        break missingId;
      }

      id = R.id.txt_nativearticle_imagecaption;
      AssetCaptionTextView txtNativearticleImagecaption = ViewBindings.findChildViewById(rootView, id);
      if (txtNativearticleImagecaption == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layoutNativearticleImage, so both refer to
      // one LinearLayout.
      return new NativeTabletArticleLandscapeImageFullBleedBinding((LinearLayout) rootView,
          imageCaptionLayout, imageCredit, imgNativearticleLandscapeImage, layoutNativearticleImage,
          showCaption, txtNativearticleImagecaption);
    }
    // Only a break reaches here; getResourceName converts the failing ID into its resource name so
    // the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
