/*
 * Binds an image block: a FlexGlideImageView, a RelativeLayout for the caption area, a credit
 * TextView and an AssetCaptionTextView, all under a LinearLayout root. bind finds the four below
 * the root in a fixed order and builds the instance only when all exist. The first missing one
 * stops the search, and its resource name goes into the NullPointerException. Both inflate
 * overloads inflate without attaching, add the view to the parent only on request, then call bind.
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

public final class TextWrappedImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout imageCaptionLayout;

  @NonNull
  public final TextView imageCredit;

  @NonNull
  public final FlexGlideImageView imgNativearticlePortraitImage;

  @NonNull
  public final AssetCaptionTextView txtNativearticleImagecaption;

  private TextWrappedImageViewBinding(@NonNull final LinearLayout rootView,
      @NonNull final RelativeLayout imageCaptionLayout, @NonNull final TextView imageCredit,
      @NonNull final FlexGlideImageView imgNativearticlePortraitImage,
      @NonNull final AssetCaptionTextView txtNativearticleImagecaption) {
    this.rootView = rootView;
    this.imageCaptionLayout = imageCaptionLayout;
    this.imageCredit = imageCredit;
    this.imgNativearticlePortraitImage = imgNativearticlePortraitImage;
    this.txtNativearticleImagecaption = txtNativearticleImagecaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextWrappedImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextWrappedImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the view is added to it below.
    View root = inflater.inflate(R.layout.text_wrapped_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextWrappedImageViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a break reports the missing one.
    int id;
    missingId: {
      // Lookups run in a fixed order: for example, if only image_credit is missing, the caption
      // layout is found, id moves to R.id.image_credit, and the message names image_credit.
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

      id = R.id.img_nativearticle_portrait_image;
      // The type is inferred from the assignment, so a view of another class under this ID throws
      // a ClassCastException here.
      FlexGlideImageView imgNativearticlePortraitImage = ViewBindings.findChildViewById(rootView, id);
      if (imgNativearticlePortraitImage == null) {
        break missingId;
      }

      id = R.id.txt_nativearticle_imagecaption;
      // The last lookup; a break here reports txt_nativearticle_imagecaption.
      AssetCaptionTextView txtNativearticleImagecaption = ViewBindings.findChildViewById(rootView, id);
      if (txtNativearticleImagecaption == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout fails on the
      // cast.
      return new TextWrappedImageViewBinding((LinearLayout) rootView, imageCaptionLayout,
          imageCredit, imgNativearticlePortraitImage, txtNativearticleImagecaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
