/*
 * Binds the front_gloss_hero_article layout, whose root is a LinearLayout, into final fields. bind
 * looks up each child by id under the root. Most children are required, and a missing one ends
 * bind with a NullPointerException naming its id. noImageGradient and noImageTextView are searched
 * without any check and may stay null, so callers must null-check those two fields, unlike the
 * others, which bind guarantees.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.article.live.LiveLabel;
import com.alravik.android.news.features.base.view.ElipsizingTextView2;
import com.alravik.android.news.features.base.view.FrontArticleHeadlineTextView;
import com.alravik.android.news.features.base.view.IconButton;

public final class FrontGlossHeroArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleInfoLayout;

  @NonNull
  public final IconButton auxContainer;

  @NonNull
  public final ElipsizingTextView2 chatter;

  @NonNull
  public final FrameLayout chatterContainer;

  @NonNull
  public final FlexGlideImageView image;

  @NonNull
  public final LiveLabel liveLabel;

  @NonNull
  public final FrontArticleHeadlineTextView mainText;

  /**
   * Null when the inflated layout has no view with id no_image_gradient; check before use.
   */
  @Nullable
  public final View noImageGradient;

  @Nullable
  public final TextView noImageTextView;

  /**
   * Typed as a plain TextView here, unlike the FrontArticleTopInfoView of the same name in the
   * other front bindings.
   */
  @NonNull
  public final TextView topInfo;

  private FrontGlossHeroArticleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleInfoLayout, @NonNull IconButton auxContainer,
      @NonNull ElipsizingTextView2 chatter, @NonNull FrameLayout chatterContainer,
      @NonNull FlexGlideImageView image, @NonNull LiveLabel liveLabel,
      @NonNull FrontArticleHeadlineTextView mainText, @Nullable View noImageGradient,
      @Nullable TextView noImageTextView, @NonNull TextView topInfo) {
    this.rootView = rootView;
    this.articleInfoLayout = articleInfoLayout;
    this.auxContainer = auxContainer;
    this.chatter = chatter;
    this.chatterContainer = chatterContainer;
    this.image = image;
    this.liveLabel = liveLabel;
    this.mainText = mainText;
    this.noImageGradient = noImageGradient;
    this.noImageTextView = noImageTextView;
    this.topInfo = topInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontGlossHeroArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontGlossHeroArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment is done by hand below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.front_gloss_hero_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontGlossHeroArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check jumps out of this labeled block to the throw, with id naming the required
    // view that was missing.
    missingId: {
      id = R.id.article_info_layout;
      LinearLayout articleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleInfoLayout == null) {
        break missingId;
      }

      id = R.id.aux_container;
      IconButton auxContainer = ViewBindings.findChildViewById(rootView, id);
      if (auxContainer == null) {
        break missingId;
      }

      id = R.id.chatter;
      ElipsizingTextView2 chatter = ViewBindings.findChildViewById(rootView, id);
      if (chatter == null) {
        break missingId;
      }

      id = R.id.chatter_container;
      FrameLayout chatterContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatterContainer == null) {
        break missingId;
      }

      id = R.id.image;
      FlexGlideImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.live_label;
      LiveLabel liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.main_text;
      FrontArticleHeadlineTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // Optional views: absent in some layout variants.
      View noImageGradient = ViewBindings.findChildViewById(rootView, R.id.no_image_gradient);

      // These optional lookups pass the id directly and leave id untouched, so they never affect
      // which id an error reports. If top_info is then absent, id has already been reassigned to
      // R.id.top_info before its check.
      TextView noImageTextView = ViewBindings.findChildViewById(rootView, R.id.no_image_text_view);

      id = R.id.top_info;
      TextView topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException; the two optional
      // views are passed in as found, possibly null.
      return new FrontGlossHeroArticleBinding((LinearLayout) rootView, articleInfoLayout,
          auxContainer, chatter, chatterContainer, image, liveLabel, mainText, noImageGradient,
          noImageTextView, topInfo);
    }
    // Only required ids reach this point; the name comes back in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
