/*
 * Binds one card of the inline gallery: a LinearLayout holding an IconButton, a photo frame, a
 * caption view and an image view. inflate builds the card from the layout resource and passes it
 * to bind, which resolves the four children by ID in field order. A missing child ends the lookup
 * at once with a NullPointerException naming its ID, so any binding returned has all four views.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.AssetCaptionTextView;
import com.alravik.android.news.features.base.view.IconButton;

public final class InlineGalleryCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconButton auxInfoContainer;

  @NonNull
  public final FrameLayout galleryPhoto;

  @NonNull
  public final AssetCaptionTextView imageCaption;

  @NonNull
  public final FlexGlideImageView imageView;

  private InlineGalleryCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull IconButton auxInfoContainer, @NonNull FrameLayout galleryPhoto,
      @NonNull AssetCaptionTextView imageCaption, @NonNull FlexGlideImageView imageView) {
    this.rootView = rootView;
    this.auxInfoContainer = auxInfoContainer;
    this.galleryPhoto = galleryPhoto;
    this.imageCaption = imageCaption;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineGalleryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card root receives no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineGalleryCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_gallery_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineGalleryCardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The IDs mix naming styles, with aux_info_container and gallery_photo beside imageCaption and
    // imageView. Each must match the layout exactly for its lookup to succeed.
    missingId: {
      id = R.id.aux_info_container;
      IconButton auxInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (auxInfoContainer == null) {
        break missingId;
      }

      id = R.id.gallery_photo;
      FrameLayout galleryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhoto == null) {
        break missingId;
      }

      id = R.id.imageCaption;
      AssetCaptionTextView imageCaption = ViewBindings.findChildViewById(rootView, id);
      if (imageCaption == null) {
        break missingId;
      }

      id = R.id.imageView;
      FlexGlideImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new InlineGalleryCardItemBinding((LinearLayout) rootView, auxInfoContainer,
          galleryPhoto, imageCaption, imageView);
    }
    // For example, if imageView alone were absent, id would still hold R.id.imageView here, and
    // the message would carry that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
