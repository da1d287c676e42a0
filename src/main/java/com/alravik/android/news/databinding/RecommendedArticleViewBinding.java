/*
 * Binds the recommended_article_view layout with the same shape as the grid binding: a
 * ParanoidContainer root with headline, image and sponsor views under the same ids. Only the
 * inflated layout differs, so the two bindings cannot be swapped by inflate. bind can accept
 * either tree if the root type and ids match. bind resolves the three children in order and throws
 * on the first one missing.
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

public final class RecommendedArticleViewBinding implements ViewBinding {
  @NonNull
  private final ParanoidContainer rootView;

  @NonNull
  public final TextView recommendedArticleHeadline;

  /**
   * Must be a FlexGlideImageView in the layout, since the result is used under that type.
   */
  @NonNull
  public final FlexGlideImageView recommendedArticleImage;

  @NonNull
  public final TextView recommendedSponsor;

  private RecommendedArticleViewBinding(@NonNull ParanoidContainer rootView,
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
  public static RecommendedArticleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedArticleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; attaching through addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.recommended_article_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedArticleViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recommended_article_headline;
      // A missing headline ends the lookups at once, so later views are not checked and the
      // message names recommended_article_headline.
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

      // The ParanoidContainer cast runs once all lookups succeed; another root type gives
      // ClassCastException here.
      return new RecommendedArticleViewBinding((ParanoidContainer) rootView,
          recommendedArticleHeadline, recommendedArticleImage, recommendedSponsor);
    }
    // Converts the id left from the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
