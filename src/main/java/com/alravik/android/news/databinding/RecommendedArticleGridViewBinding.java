/*
 * Binds the recommended_article_grid_view layout, whose root is a ParanoidContainer holding a
 * headline, an image and a sponsor text. inflate builds the tree and bind looks up the three
 * children in order, headline first. It returns a binding only when all three are found and
 * otherwise throws, naming the first missing id. getRoot returns the root typed as
 * ParanoidContainer, so callers need no cast.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.ads.ui.ParanoidContainer;
import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;

public final class RecommendedArticleGridViewBinding implements ViewBinding {
  @NonNull
  private final ParanoidContainer rootView;

  @NonNull
  public final TextView recommendedArticleHeadline;

  /**
   * Declared as FlexGlideImageView, so the view under this id must be that class or a subclass.
   */
  @NonNull
  public final FlexGlideImageView recommendedArticleImage;

  @NonNull
  public final TextView recommendedSponsor;

  private RecommendedArticleGridViewBinding(@NonNull ParanoidContainer rootView,
      @NonNull TextView recommendedArticleHeadline,
      @NonNull FlexGlideImageView recommendedArticleImage, @NonNull TextView recommendedSponsor) {
    this.rootView = rootView;
    this.recommendedArticleHeadline = recommendedArticleHeadline;
    this.recommendedArticleImage = recommendedArticleImage;
    this.recommendedSponsor = recommendedSponsor;
  }

  @Override
  @NonNull
  public ParanoidContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedArticleGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedArticleGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does so when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.recommended_article_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedArticleGridViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recommended_article_headline;
      // Lookups stop at the first miss, so with the headline and image both missing only the
      // headline's id is reported.
      TextView recommendedArticleHeadline = ViewBindings.findChildViewById(rootView, id);
      if (recommendedArticleHeadline == null) {
        break missingId;
      }

      id = R.id.recommended_article_image;
      FlexGlideImageView recommendedArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (recommendedArticleImage == null) {
        break missingId;
      }

      id = R.id.recommended_sponsor;
      TextView recommendedSponsor = ViewBindings.findChildViewById(rootView, id);
      if (recommendedSponsor == null) {
        break missingId;
      }

      // The root is cast to ParanoidContainer only after all three children are found, so a wrong
      // root type fails here.
      return new RecommendedArticleGridViewBinding((ParanoidContainer) rootView,
          recommendedArticleHeadline, recommendedArticleImage, recommendedSponsor);
    }
    // id holds the failed lookup at this point, and getResourceName gives the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
