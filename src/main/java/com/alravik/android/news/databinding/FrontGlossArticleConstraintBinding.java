/*
 * Binds the front_gloss_article_constraint layout, whose root is a ConstraintLayout, into final
 * fields. Inflation and binding follow the same path as the other front bindings: inflate creates
 * the tree, and bind finds each required id under the root before constructing the instance. Two
 * fields are Guidelines, which are layout helpers rather than visible content. subgroup holds the
 * binding of an included bookmark/share/timestamp group and is bound as soon as its root is found.
 * The root is exposed only through getRoot, with no separate field for it.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.common.ui.view.GlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.article.live.LiveLabel;
import com.alravik.android.news.features.base.front.FrontArticleTopInfoView;
import com.alravik.android.news.features.base.view.FrontArticleHeadlineTextView;
import com.alravik.android.news.features.base.view.IconButton;

public final class FrontGlossArticleConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here articleInfoLayout is a Guideline, not a container, so code written against the
   * RelativeLayout of the same name in FrontGlossArticleBinding cannot use this field the same
   * way.
   */
  @NonNull
  public final Guideline articleInfoLayout;

  @NonNull
  public final GlideImageView articleSourceLogo;

  @NonNull
  public final IconButton auxInfoContainer;

  @NonNull
  public final View gradient;

  @NonNull
  public final FlexGlideImageView image;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final LiveLabel liveLabel;

  @NonNull
  public final LinearLayout llTopInfo;

  @NonNull
  public final FrontArticleHeadlineTextView mainText;

  @NonNull
  public final View noImageGradient;

  @NonNull
  public final TextView noImageTextView;

  /**
   * Binding object for the group found under id subgroup, not a View; its views are reached
   * through it.
   */
  @NonNull
  public final FrontArticleBookmarkShareTimestampBinding subgroup;

  @NonNull
  public final FrontArticleTopInfoView topInfo;

  private FrontGlossArticleConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline articleInfoLayout, @NonNull GlideImageView articleSourceLogo,
      @NonNull IconButton auxInfoContainer, @NonNull View gradient,
      @NonNull FlexGlideImageView image, @NonNull Guideline leftGuideline,
      @NonNull LiveLabel liveLabel, @NonNull LinearLayout llTopInfo,
      @NonNull FrontArticleHeadlineTextView mainText, @NonNull View noImageGradient,
      @NonNull TextView noImageTextView,
      @NonNull FrontArticleBookmarkShareTimestampBinding subgroup,
      @NonNull FrontArticleTopInfoView topInfo) {
    this.rootView = rootView;
    this.articleInfoLayout = articleInfoLayout;
    this.articleSourceLogo = articleSourceLogo;
    this.auxInfoContainer = auxInfoContainer;
    this.gradient = gradient;
    this.image = image;
    this.leftGuideline = leftGuideline;
    this.liveLabel = liveLabel;
    this.llTopInfo = llTopInfo;
    this.mainText = mainText;
    this.noImageGradient = noImageGradient;
    this.noImageTextView = noImageTextView;
    this.subgroup = subgroup;
    this.topInfo = topInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontGlossArticleConstraintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontGlossArticleConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching happens below when requested, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.front_gloss_article_constraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontGlossArticleConstraintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its search, so the throw after the block names the first missing
    // view. For example, a layout lacking left_guideline breaks with id equal to
    // R.id.left_guideline and never searches live_label or any later id.
    missingId: {
      id = R.id.article_info_layout;
      Guideline articleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleInfoLayout == null) {
        break missingId;
      }

      id = R.id.article_source_logo;
      GlideImageView articleSourceLogo = ViewBindings.findChildViewById(rootView, id);
      if (articleSourceLogo == null) {
        break missingId;
      }

      id = R.id.aux_info_container;
      IconButton auxInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (auxInfoContainer == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.image;
      FlexGlideImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.live_label;
      LiveLabel liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.ll_top_info;
      LinearLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.main_text;
      FrontArticleHeadlineTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.no_image_gradient;
      View noImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (noImageGradient == null) {
        break missingId;
      }

      id = R.id.no_image_text_view;
      TextView noImageTextView = ViewBindings.findChildViewById(rootView, id);
      if (noImageTextView == null) {
        break missingId;
      }

      id = R.id.subgroup;
      // Fetched as a plain View because only its presence is checked here. The next step passes it
      // to FrontArticleBookmarkShareTimestampBinding.bind, and the resulting binding, not the
      // view, is what gets stored.
      View subgroup = ViewBindings.findChildViewById(rootView, id);
      if (subgroup == null) {
        break missingId;
      }
      FrontArticleBookmarkShareTimestampBinding binding_subgroup = FrontArticleBookmarkShareTimestampBinding.bind(subgroup);

      id = R.id.top_info;
      FrontArticleTopInfoView topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the only type check on the root; a different root type
      // fails here with ClassCastException, after all lookups have passed.
      return new FrontGlossArticleConstraintBinding((ConstraintLayout) rootView,
          articleInfoLayout, articleSourceLogo, auxInfoContainer, gradient, image, leftGuideline,
          liveLabel, llTopInfo, mainText, noImageGradient, noImageTextView, binding_subgroup,
          topInfo);
    }
    // Resolves the failed id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
