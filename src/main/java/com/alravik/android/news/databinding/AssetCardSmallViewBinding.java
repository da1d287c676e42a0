/*
 * Wraps the asset_card_small_view layout, a FrameLayout whose only bound child is the
 * small-content layout. bind finds that child by id and delegates to
 * AssetCardSmallContentBinding.bind. A missing content container is reported here by name; a
 * missing view inside the content layout surfaces from the nested call instead.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class AssetCardSmallViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AssetCardSmallContentBinding assetCardSmallContent;

  private AssetCardSmallViewBinding(@NonNull FrameLayout rootView,
      @NonNull AssetCardSmallContentBinding assetCardSmallContent) {
    this.rootView = rootView;
    this.assetCardSmallContent = assetCardSmallContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetCardSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetCardSmallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.asset_card_small_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetCardSmallViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.asset_card_small_content;
      View assetCardSmallContent = ViewBindings.findChildViewById(rootView, id);
      if (assetCardSmallContent == null) {
        break missingId;
      }
      // Delegating here also checks the content's required views, and leaves its optional brief
      // text view possibly null.
      AssetCardSmallContentBinding binding_assetCardSmallContent = AssetCardSmallContentBinding.bind(assetCardSmallContent);

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new AssetCardSmallViewBinding((FrameLayout) rootView, binding_assetCardSmallContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
