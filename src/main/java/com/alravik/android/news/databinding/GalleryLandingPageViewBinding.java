/*
 * Wraps the gallery landing page layout and exposes its count label, its inline pager and the root
 * container as typed fields. Callers either use one of the two inflate overloads, which both end
 * in bind, or pass an already inflated root straight to bind. bind looks up each required child by
 * ID and throws a NullPointerException naming the first one that is absent, so any binding it
 * returns holds every view.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.InlineViewPager;

public final class GalleryLandingPageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView galleryIconCount;

  @NonNull
  public final InlineViewPager inlineGallery;

  /**
   * Same object as rootView: bind fills it by casting the root, not by looking up a child.
   */
  @NonNull
  public final RelativeLayout inlineGalleryContainer;

  private GalleryLandingPageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView galleryIconCount, @NonNull InlineViewPager inlineGallery,
      @NonNull RelativeLayout inlineGalleryContainer) {
    this.rootView = rootView;
    this.galleryIconCount = galleryIconCount;
    this.inlineGallery = inlineGallery;
    this.inlineGalleryContainer = inlineGalleryContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryLandingPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryLandingPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gallery_landing_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryLandingPageViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID of the lookup in progress, so breaking out of this block leaves it pointing
    // at the view that was not found.
    missingId: {
      id = R.id.galleryIconCount;
      TextView galleryIconCount = ViewBindings.findChildViewById(rootView, id);
      if (galleryIconCount == null) {
        break missingId;
      }

      id = R.id.inlineGallery;
      InlineViewPager inlineGallery = ViewBindings.findChildViewById(rootView, id);
      if (inlineGallery == null) {
        break missingId;
      }

      RelativeLayout inlineGalleryContainer = (RelativeLayout) rootView;

      return new GalleryLandingPageViewBinding((RelativeLayout) rootView, galleryIconCount,
          inlineGallery, inlineGalleryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
