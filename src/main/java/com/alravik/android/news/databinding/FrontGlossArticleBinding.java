/*
 * Binds the views of the front_gloss_article layout, whose root is a FrameLayout, into final
 * fields for direct access. The inflate overloads inflate the layout and hand its root to bind,
 * which searches the root's descendants for each required id in a fixed order. The private
 * constructor is called only after all of those lookups succeed. Unlike the big-story and
 * constraint bindings, this one holds no nested binding, and every field is a plain view that is
 * never null. A missing id ends bind with a NullPointerException naming it.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.common.ui.view.GlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.article.live.LiveLabel;
import com.alravik.android.news.features.base.front.FrontArticleTopInfoView;
import com.alravik.android.news.features.base.view.FrontArticleHeadlineTextView;
import com.alravik.android.news.features.base.view.IconButton;
import com.alravik.android.news.features.base.view.SavedArticleIcon;

public final class FrontGlossArticleBinding implements ViewBinding {
  /**
   * Same object as glossLayout; getRoot hands it out typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout articleInfoLayout;

  @NonNull
  public final GlideImageView articleSourceLogo;

  @NonNull
  public final IconButton auxInfoContainer;

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final FrameLayout glossLayout;

  @NonNull
  public final View gradient;

  /**
   * icon1 must be a SavedArticleIcon, while icon2 may be any ImageView. A view found under either
   * id but of another type fails in bind with ClassCastException at the assignment.
   */
  @NonNull
  public final SavedArticleIcon icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final FlexGlideImageView image;

  @NonNull
  public final LiveLabel liveLabel;

  @NonNull
  public final FrontArticleHeadlineTextView mainText;

  @NonNull
  public final View noImageGradient;

  @NonNull
  public final TextView noImageTextView;

  @NonNull
  public final TextView time2;

  @NonNull
  public final FrameLayout timeAndAuxContainer;

  @NonNull
  public final FrontArticleTopInfoView topInfo;

  private FrontGlossArticleBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout articleInfoLayout, @NonNull GlideImageView articleSourceLogo,
      @NonNull IconButton auxInfoContainer, @NonNull LinearLayout bottomSection,
      @NonNull FrameLayout glossLayout, @NonNull View gradient, @NonNull SavedArticleIcon icon1,
      @NonNull ImageView icon2, @NonNull FlexGlideImageView image, @NonNull LiveLabel liveLabel,
      @NonNull FrontArticleHeadlineTextView mainText, @NonNull View noImageGradient,
      @NonNull TextView noImageTextView, @NonNull TextView time2,
      @NonNull FrameLayout timeAndAuxContainer, @NonNull FrontArticleTopInfoView topInfo) {
    this.rootView = rootView;
    this.articleInfoLayout = articleInfoLayout;
    this.articleSourceLogo = articleSourceLogo;
    this.auxInfoContainer = auxInfoContainer;
    this.bottomSection = bottomSection;
    this.glossLayout = glossLayout;
    this.gradient = gradient;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.image = image;
    this.liveLabel = liveLabel;
    this.mainText = mainText;
    this.noImageGradient = noImageGradient;
    this.noImageTextView = noImageTextView;
    this.time2 = time2;
    this.timeAndAuxContainer = timeAndAuxContainer;
    this.topInfo = topInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontGlossArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container-derived layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontGlossArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params while still
    // returning the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.front_gloss_article, parent, false);
    // When true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontGlossArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends every failed check to the shared throw below, with id holding the
    // last id searched. Example: if article_info_layout and article_source_logo are present but
    // aux_info_container is absent, id is R.id.aux_info_container at the break, and that name is
    // reported.
    missingId: {
      id = R.id.article_info_layout;
      RelativeLayout articleInfoLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.bottom_section;
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      // The root itself, cast rather than searched, since findChildViewById looks only below the
      // root; this step leaves id unchanged.
      FrameLayout glossLayout = (FrameLayout) rootView;

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.icon_1;
      SavedArticleIcon icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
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

      id = R.id.time2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      // Lookups are flat: each id is found anywhere under the root, not only inside an earlier
      // container such as bottomSection. Moving a view between containers in the layout therefore
      // needs no change here, but ids must stay unique, because the first match found is the one
      // taken.
      id = R.id.time_and_aux_container;
      FrameLayout timeAndAuxContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeAndAuxContainer == null) {
        break missingId;
      }

      id = R.id.top_info;
      FrontArticleTopInfoView topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }

      // Built only after all checks pass, so every public field of the new instance is non-null.
      return new FrontGlossArticleBinding((FrameLayout) rootView, articleInfoLayout,
          articleSourceLogo, auxInfoContainer, bottomSection, glossLayout, gradient, icon1, icon2,
          image, liveLabel, mainText, noImageGradient, noImageTextView, time2, timeAndAuxContainer,
          topInfo);
    }
    // Converts the failed numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
