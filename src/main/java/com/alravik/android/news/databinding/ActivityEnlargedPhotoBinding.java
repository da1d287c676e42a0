/*
 * Binds activity_enlarged_photo to typed fields for an enlarged image with byline, caption and
 * toolbar. bind resolves five children by ID in a fixed order and throws on the first one absent.
 * The root RelativeLayout doubles as leadHeadlineContainer, so that field and getRoot return the
 * same view. inflate builds the tree and hands it to bind.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.GalleryImageViewTouch;

public final class ActivityEnlargedPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView byline;

  @NonNull
  public final TextView caption;

  @NonNull
  public final LinearLayout imageInfo;

  @NonNull
  public final GalleryImageViewTouch imageViewArticleEnlarged;

  @NonNull
  public final RelativeLayout leadHeadlineContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEnlargedPhotoBinding(@NonNull RelativeLayout rootView, @NonNull TextView byline,
      @NonNull TextView caption, @NonNull LinearLayout imageInfo,
      @NonNull GalleryImageViewTouch imageViewArticleEnlarged,
      @NonNull RelativeLayout leadHeadlineContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.byline = byline;
    this.caption = caption;
    this.imageInfo = imageInfo;
    this.imageViewArticleEnlarged = imageViewArticleEnlarged;
    this.leadHeadlineContainer = leadHeadlineContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnlargedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnlargedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, so root is the layout's own top view
    // rather than parent. parent still guides its layout params.
    View root = inflater.inflate(R.layout.activity_enlarged_photo, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnlargedPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the ID of the view that was not
    // found.
    missingId: {
      id = R.id.byline;
      TextView byline = ViewBindings.findChildViewById(rootView, id);
      if (byline == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.imageInfo;
      LinearLayout imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.imageViewArticleEnlarged;
      GalleryImageViewTouch imageViewArticleEnlarged = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArticleEnlarged == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root itself is the container, so this
      // step cannot break out of the block. The cast throws ClassCastException if the root is not
      // a RelativeLayout.
      RelativeLayout leadHeadlineContainer = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Construction happens only once all five looked-up views are non-null.
      return new ActivityEnlargedPhotoBinding((RelativeLayout) rootView, byline, caption, imageInfo,
          imageViewArticleEnlarged, leadHeadlineContainer, toolbar);
    }
    // Reached only by a break; getResourceName turns the stored id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
