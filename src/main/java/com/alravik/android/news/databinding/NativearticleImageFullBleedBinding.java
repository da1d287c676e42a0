/*
 * Binds the views of the nativearticle_image_full_bleed layout, which has the same children as the
 * plain image binding plus a showCaption LinearLayout. The inflate methods inflate the layout and
 * hand its root to bind. bind checks six children by id, in the order of the fields, and either
 * builds the holder or throws, naming the first missing id. The LinearLayout root doubles as
 * layoutNativearticleImage.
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

public final class NativearticleImageFullBleedBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout layoutNativearticleImage;

  /**
   * Required like every other child: bind throws if no view with this id is found below the root.
   */
  @NonNull
  public final LinearLayout showCaption;

  @NonNull
  public final AssetCaptionTextView txtNativearticleImagecaption;

  private NativearticleImageFullBleedBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout imageCaptionLayout, @NonNull TextView imageCredit,
      @NonNull FlexGlideImageView imgNativearticleLandscapeImage,
      @NonNull FlexGlideImageView imgNativearticlePortraitImage,
      @NonNull LinearLayout layoutNativearticleImage, @NonNull LinearLayout showCaption,
      @NonNull AssetCaptionTextView txtNativearticleImagecaption) {
    this.rootView = rootView;
    this.imageCaptionLayout = imageCaptionLayout;
    this.imageCredit = imageCredit;
    this.imgNativearticleLandscapeImage = imgNativearticleLandscapeImage;
    this.imgNativearticlePortraitImage = imgNativearticlePortraitImage;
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
  public static NativearticleImageFullBleedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativearticleImageFullBleedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the addView below is the only place the root is attached; a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.nativearticle_image_full_bleed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativearticleImageFullBleedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores the id before searching, so after a break id names the missing child; for
    // example, a tree lacking only showCaption passes the four lookups before it and reports
    // showCaption.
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

      // Not a lookup but the root itself, so this field can never be reported missing; a root that
      // is not a LinearLayout fails here with ClassCastException.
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

      // All six lookups succeeded, so every argument is non-null.
      return new NativearticleImageFullBleedBinding((LinearLayout) rootView, imageCaptionLayout,
          imageCredit, imgNativearticleLandscapeImage, imgNativearticlePortraitImage,
          layoutNativearticleImage, showCaption, txtNativearticleImagecaption);
    }
    // Only the first missing id is reported, even if later children are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
