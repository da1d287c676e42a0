/*
 * Wraps the inflated day_in_pictures_view layout in an object that holds typed references to its
 * card root and four named children, so callers reach them without their own id lookups. Both
 * inflate overloads produce a view and hand it to bind, which resolves every child once and fails
 * fast if any is absent. Callers of bind directly must pass a view already built from this layout.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.core.ui.components.mediaicon.MediaIconView;
import com.alravik.android.news.features.base.view.SectionHeaderView;

public final class DayInPicturesViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking it up.
   */
  @NonNull
  public final CardView containerView;

  @NonNull
  public final MediaIconView mediaIconView;

  @NonNull
  public final FrameLayout posterImageContainer;

  @NonNull
  public final FlexGlideImageView posterImageView;

  @NonNull
  public final SectionHeaderView sectionHeaderView;

  private DayInPicturesViewBinding(@NonNull CardView rootView, @NonNull CardView containerView,
      @NonNull MediaIconView mediaIconView, @NonNull FrameLayout posterImageContainer,
      @NonNull FlexGlideImageView posterImageView, @NonNull SectionHeaderView sectionHeaderView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.mediaIconView = mediaIconView;
    this.posterImageContainer = posterImageContainer;
    this.posterImageView = posterImageView;
    this.sectionHeaderView = sectionHeaderView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DayInPicturesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayInPicturesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params during inflation without attaching.
    // Attachment is done separately below, so attachToParent true needs a non-null parent or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.day_in_pictures_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayInPicturesViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException before missing children are checked.
      CardView containerView = (CardView) rootView;

      // Each lookup stores its id first so the shared error path after the block knows which one
      // failed; e.g. if only poster_image_view is absent, id still holds that value when the break
      // lands at the resource-name lookup.
      id = R.id.media_icon_view;
      MediaIconView mediaIconView = ViewBindings.findChildViewById(rootView, id);
      if (mediaIconView == null) {
        break missingId;
      }

      id = R.id.poster_image_container;
      FrameLayout posterImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterImageContainer == null) {
        break missingId;
      }

      id = R.id.poster_image_view;
      FlexGlideImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      id = R.id.section_header_view;
      SectionHeaderView sectionHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderView == null) {
        break missingId;
      }

      return new DayInPicturesViewBinding((CardView) rootView, containerView, mediaIconView,
          posterImageContainer, posterImageView, sectionHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
