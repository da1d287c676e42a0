/*
 * Binds the asset_card_view layout, a CardView root that wraps a content layout. bind finds the
 * content child by id and hands it to AssetCardContentBinding.bind. The root itself is exposed
 * both through getRoot() and through the assetCardView field.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class AssetCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AssetCardContentBinding assetCardContent;

  /**
   * Same object as rootView, cast from the root rather than looked up by id.
   */
  @NonNull
  public final CardView assetCardView;

  private AssetCardViewBinding(@NonNull CardView rootView,
      @NonNull AssetCardContentBinding assetCardContent, @NonNull CardView assetCardView) {
    this.rootView = rootView;
    this.assetCardContent = assetCardContent;
    this.assetCardView = assetCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; if attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.asset_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetCardViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.asset_card_content;
      View assetCardContent = ViewBindings.findChildViewById(rootView, id);
      if (assetCardContent == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight through, and this binding is not built.
      AssetCardContentBinding binding_assetCardContent = AssetCardContentBinding.bind(assetCardContent);

      // If the layout's root is not a CardView, this cast throws ClassCastException before the
      // binding is built.
      CardView assetCardView = (CardView) rootView;

      return new AssetCardViewBinding((CardView) rootView, binding_assetCardContent, assetCardView);
    }
    // Only a missing content container reaches this line. Its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
