/*
 * Binds the related_article_view layout, giving typed access to its badge button, bookmark icon,
 * headline, image, last-updated text, share icon and, where the layout provides it, a chatter text
 * view. bind resolves the children in declaration order and stops at the first required one that
 * is absent, throwing a NullPointerException with that id's resource name. Only
 * relatedArticleChatter may be missing, so it is the one field callers must null-check; the rest
 * are present whenever construction succeeds.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.ElipsizingTextView2;
import com.alravik.android.news.features.base.view.IconButton;
import com.alravik.android.news.features.base.view.SavedArticleIcon;

public final class RelatedArticleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconButton auxBadgeContainer;

  @NonNull
  public final SavedArticleIcon relatedArticleBookmark;

  /**
   * Null whenever the inflated layout has no related_article_chatter view; bind accepts that
   * instead of failing.
   */
  @Nullable
  public final ElipsizingTextView2 relatedArticleChatter;

  @NonNull
  public final TextView relatedArticleHeadline;

  @NonNull
  public final FlexGlideImageView relatedArticleImage;

  @NonNull
  public final TextView relatedArticleLastUpdated;

  @NonNull
  public final ImageView relatedArticleShare;

  private RelatedArticleViewBinding(@NonNull FrameLayout rootView,
      @NonNull IconButton auxBadgeContainer,
      @NonNull SavedArticleIcon relatedArticleBookmark,
      @Nullable ElipsizingTextView2 relatedArticleChatter, @NonNull TextView relatedArticleHeadline,
      @NonNull FlexGlideImageView relatedArticleImage,
      @NonNull TextView relatedArticleLastUpdated, @NonNull ImageView relatedArticleShare) {
    this.rootView = rootView;
    this.auxBadgeContainer = auxBadgeContainer;
    this.relatedArticleBookmark = relatedArticleBookmark;
    this.relatedArticleChatter = relatedArticleChatter;
    this.relatedArticleHeadline = relatedArticleHeadline;
    this.relatedArticleImage = relatedArticleImage;
    this.relatedArticleLastUpdated = relatedArticleLastUpdated;
    this.relatedArticleShare = relatedArticleShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedArticleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedArticleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, not parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.related_article_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedArticleViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that a break leaves it on the missing view; the cast of
    // rootView to FrameLayout waits until all children are found, so a missing child is reported
    // before a wrong root type.
    missingId: {
      id = R.id.aux_badge_container;
      IconButton auxBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (auxBadgeContainer == null) {
        break missingId;
      }

      id = R.id.related_article_bookmark;
      SavedArticleIcon relatedArticleBookmark = ViewBindings.findChildViewById(rootView, id);
      if (relatedArticleBookmark == null) {
        break missingId;
      }

      // Optional view: may be null
      id = R.id.related_article_chatter;
      // No null check follows, so an absent chatter neither breaks out nor is reported, and id is
      // overwritten by the next lookup.
      ElipsizingTextView2 relatedArticleChatter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.related_article_headline;
      TextView relatedArticleHeadline = ViewBindings.findChildViewById(rootView, id);
      if (relatedArticleHeadline == null) {
        break missingId;
      }

      id = R.id.related_article_image;
      FlexGlideImageView relatedArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (relatedArticleImage == null) {
        break missingId;
      }

      id = R.id.related_article_last_updated;
      TextView relatedArticleLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (relatedArticleLastUpdated == null) {
        break missingId;
      }

      id = R.id.related_article_share;
      ImageView relatedArticleShare = ViewBindings.findChildViewById(rootView, id);
      if (relatedArticleShare == null) {
        break missingId;
      }

      return new RelatedArticleViewBinding((FrameLayout) rootView, auxBadgeContainer,
          relatedArticleBookmark, relatedArticleChatter, relatedArticleHeadline, relatedArticleImage,
          relatedArticleLastUpdated, relatedArticleShare);
    }
    // getResourceName turns the numeric id into its package:type/entry name; a missing share icon,
    // for example, yields a message ending in the entry related_article_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
