/*
 * Binds the asset_card_trending_view layout, whose root is a CardView that holds the trending
 * content layout. bind finds the content child by id and binds it through
 * AssetCardTrendingContentBinding.bind. It exposes the root twice: through getRoot() and through
 * the assetCardTrendingView field, and both refer to the same object.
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

public final class AssetCardTrendingViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AssetCardTrendingContentBinding assetCardTrendingContent;

  /**
   * This is the same instance as rootView. It is taken from the root itself rather than looked up,
   * so it can never be the missing view.
   */
  @NonNull
  public final CardView assetCardTrendingView;

  private AssetCardTrendingViewBinding(@NonNull CardView rootView,
      @NonNull AssetCardTrendingContentBinding assetCardTrendingContent,
      @NonNull CardView assetCardTrendingView) {
    this.rootView = rootView;
    this.assetCardTrendingContent = assetCardTrendingContent;
    this.assetCardTrendingView = assetCardTrendingView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetCardTrendingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetCardTrendingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.asset_card_trending_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetCardTrendingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.asset_card_trending_content;
      View assetCardTrendingContent = ViewBindings.findChildViewById(rootView, id);
      if (assetCardTrendingContent == null) {
        break missingId;
      }
      // The nested bind also checks the content's required views, so a failure there propagates
      // out of this method.
      AssetCardTrendingContentBinding binding_assetCardTrendingContent = AssetCardTrendingContentBinding.bind(assetCardTrendingContent);

      // Reuses the root as the card field; a root that is not a CardView throws ClassCastException
      // here.
      CardView assetCardTrendingView = (CardView) rootView;

      return new AssetCardTrendingViewBinding((CardView) rootView, binding_assetCardTrendingContent,
          assetCardTrendingView);
    }
    // Reached only when the content container is absent. Its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
