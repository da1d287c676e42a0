/*
 * Binds the image landing page layout, whose root is a MaxWidthLinearLayout holding one
 * FlexGlideImageView. inflate produces the tree from the layout resource and calls bind, which
 * looks up the image by ID and throws a NullPointerException naming it if it is absent.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.MaxWidthLinearLayout;

public final class ImageLandingPageViewBinding implements ViewBinding {
  @NonNull
  private final MaxWidthLinearLayout rootView;

  @NonNull
  public final FlexGlideImageView imageContainer;

  private ImageLandingPageViewBinding(@NonNull MaxWidthLinearLayout rootView,
      @NonNull FlexGlideImageView imageContainer) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
  }

  /**
   * Returns the custom root type, narrower than the View the interface requires, so callers get a
   * MaxWidthLinearLayout without casting.
   */
  @Override
  @NonNull
  public MaxWidthLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLandingPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLandingPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching, if requested, happens on the next
    // line and needs a non-null parent.
    View root = inflater.inflate(R.layout.image_landing_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLandingPageViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image_container;
      FlexGlideImageView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is some other type.
      return new ImageLandingPageViewBinding((MaxWidthLinearLayout) rootView, imageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
