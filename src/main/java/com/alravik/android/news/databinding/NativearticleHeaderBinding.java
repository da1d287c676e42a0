/*
 * Holds typed references to the views of the nativearticle_header layout so callers avoid repeated
 * id lookups. Either inflate method ends in bind, or bind can be called on a tree that is already
 * inflated; bind resolves every required child by id and builds the holder only when all of them
 * are present. The root must be a MaxWidthLinearLayout, and it serves twice, as the value of
 * getRoot and as the articleInfo field. If any child is absent, binding stops with an exception
 * naming the first absent id in lookup order.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.common.ui.view.GlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.BylineTimestampTextView;
import com.alravik.android.news.features.base.view.MaxWidthLinearLayout;

/**
 * Every field is final and set once in the private constructor, which only bind calls, so a caller
 * holding an instance can rely on every reference being non-null.
 */
public final class NativearticleHeaderBinding implements ViewBinding {
  @NonNull
  private final MaxWidthLinearLayout rootView;

  @NonNull
  public final BylineTimestampTextView articleBylineTimestamp;

  @NonNull
  public final ConstraintLayout articleContributorLayout;

  @NonNull
  public final TextView articleContributorName;

  @NonNull
  public final FlexGlideImageView articleContributorProfileImage;

  @NonNull
  public final TextView articleContributorPublication;

  @NonNull
  public final TextView articleContributorTimestamp;

  @NonNull
  public final TextView articleHatTextView;

  /**
   * Same object as rootView: bind does not look this up by id but casts the root itself, so it can
   * never be reported missing.
   */
  @NonNull
  public final MaxWidthLinearLayout articleInfo;

  @NonNull
  public final GlideImageView articleSourceLogo;

  @NonNull
  public final TextView articleSubhead;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final ComposeView assetLabelsView;

  @NonNull
  public final TextView brandedContentAttribution;

  @NonNull
  public final LinearLayout hatLayout;

  @NonNull
  public final TextView opinionDescription;

  @NonNull
  public final TextView opinionHeader;

  @NonNull
  public final ImageView photoCountIcon;

  @NonNull
  public final LinearLayout photoCountLayout;

  @NonNull
  public final TextView photoCountText;

  @NonNull
  public final FrameLayout seriesAd;

  @NonNull
  public final TextView seriesLabel;

  @NonNull
  public final TextView seriesTitle;

  /**
   * Stores the views exactly as bind resolved them and checks nothing, so the non-null guarantee
   * rests on bind having rejected every absent view first.
   */
  private NativearticleHeaderBinding(@NonNull MaxWidthLinearLayout rootView,
      @NonNull BylineTimestampTextView articleBylineTimestamp,
      @NonNull ConstraintLayout articleContributorLayout,
      @NonNull TextView articleContributorName,
      @NonNull FlexGlideImageView articleContributorProfileImage,
      @NonNull TextView articleContributorPublication,
      @NonNull TextView articleContributorTimestamp, @NonNull TextView articleHatTextView,
      @NonNull MaxWidthLinearLayout articleInfo, @NonNull GlideImageView articleSourceLogo,
      @NonNull TextView articleSubhead, @NonNull TextView articleTitle,
      @NonNull ComposeView assetLabelsView, @NonNull TextView brandedContentAttribution,
      @NonNull LinearLayout hatLayout, @NonNull TextView opinionDescription,
      @NonNull TextView opinionHeader, @NonNull ImageView photoCountIcon,
      @NonNull LinearLayout photoCountLayout, @NonNull TextView photoCountText,
      @NonNull FrameLayout seriesAd, @NonNull TextView seriesLabel, @NonNull TextView seriesTitle) {
    this.rootView = rootView;
    this.articleBylineTimestamp = articleBylineTimestamp;
    this.articleContributorLayout = articleContributorLayout;
    this.articleContributorName = articleContributorName;
    this.articleContributorProfileImage = articleContributorProfileImage;
    this.articleContributorPublication = articleContributorPublication;
    this.articleContributorTimestamp = articleContributorTimestamp;
    this.articleHatTextView = articleHatTextView;
    this.articleInfo = articleInfo;
    this.articleSourceLogo = articleSourceLogo;
    this.articleSubhead = articleSubhead;
    this.articleTitle = articleTitle;
    this.assetLabelsView = assetLabelsView;
    this.brandedContentAttribution = brandedContentAttribution;
    this.hatLayout = hatLayout;
    this.opinionDescription = opinionDescription;
    this.opinionHeader = opinionHeader;
    this.photoCountIcon = photoCountIcon;
    this.photoCountLayout = photoCountLayout;
    this.photoCountText = photoCountText;
    this.seriesAd = seriesAd;
    this.seriesLabel = seriesLabel;
    this.seriesTitle = seriesTitle;
  }

  /**
   * Returns the root with its concrete type, so callers can use MaxWidthLinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public MaxWidthLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout parameters from a parent and stays detached, for
   * the caller to add somewhere itself.
   */
  @NonNull
  public static NativearticleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativearticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root from it;
    // attach stays false so that the addView below is the only place the root is attached.
    View root = inflater.inflate(R.layout.nativearticle_header, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException, so a
    // parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all children of an inflated nativearticle_header tree and throws if any one is
   * absent; a root that is not a MaxWidthLinearLayout fails at the root casts with
   * ClassCastException.
   */
  @NonNull
  public static NativearticleHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step writes the id into id before the lookup, so when a lookup returns null and breaks
    // out, id still names that view; for example, if only hat_layout is absent, the twelve lookups
    // before it succeed and the message names hat_layout.
    missingId: {
      id = R.id.articleBylineTimestamp;
      // The lookup searches below rootView, not rootView itself, and the assignment takes its type
      // from the variable, so a view with this id but an incompatible class fails with
      // ClassCastException rather than coming back as null.
      BylineTimestampTextView articleBylineTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (articleBylineTimestamp == null) {
        break missingId;
      }

      id = R.id.article_contributor_layout;
      ConstraintLayout articleContributorLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleContributorLayout == null) {
        break missingId;
      }

      id = R.id.article_contributor_name;
      TextView articleContributorName = ViewBindings.findChildViewById(rootView, id);
      if (articleContributorName == null) {
        break missingId;
      }

      id = R.id.article_contributor_profile_image;
      FlexGlideImageView articleContributorProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (articleContributorProfileImage == null) {
        break missingId;
      }

      id = R.id.article_contributor_publication;
      TextView articleContributorPublication = ViewBindings.findChildViewById(rootView, id);
      if (articleContributorPublication == null) {
        break missingId;
      }

      id = R.id.article_contributor_timestamp;
      TextView articleContributorTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (articleContributorTimestamp == null) {
        break missingId;
      }

      id = R.id.article_hat_text_view;
      TextView articleHatTextView = ViewBindings.findChildViewById(rootView, id);
      if (articleHatTextView == null) {
        break missingId;
      }

      // No lookup here: the root itself plays this role, so id is not reassigned and this step can
      // never be the one reported as missing.
      MaxWidthLinearLayout articleInfo = (MaxWidthLinearLayout) rootView;

      id = R.id.article_source_logo;
      GlideImageView articleSourceLogo = ViewBindings.findChildViewById(rootView, id);
      if (articleSourceLogo == null) {
        break missingId;
      }

      id = R.id.article_subhead;
      TextView articleSubhead = ViewBindings.findChildViewById(rootView, id);
      if (articleSubhead == null) {
        break missingId;
      }

      id = R.id.articleTitle;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.asset_labels_view;
      ComposeView assetLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (assetLabelsView == null) {
        break missingId;
      }

      id = R.id.brandedContentAttribution;
      TextView brandedContentAttribution = ViewBindings.findChildViewById(rootView, id);
      if (brandedContentAttribution == null) {
        break missingId;
      }

      id = R.id.hat_layout;
      LinearLayout hatLayout = ViewBindings.findChildViewById(rootView, id);
      if (hatLayout == null) {
        break missingId;
      }

      id = R.id.opinion_description;
      TextView opinionDescription = ViewBindings.findChildViewById(rootView, id);
      if (opinionDescription == null) {
        break missingId;
      }

      id = R.id.opinion_header;
      TextView opinionHeader = ViewBindings.findChildViewById(rootView, id);
      if (opinionHeader == null) {
        break missingId;
      }

      id = R.id.photo_count_icon;
      ImageView photoCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoCountIcon == null) {
        break missingId;
      }

      id = R.id.photo_count_layout;
      LinearLayout photoCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoCountLayout == null) {
        break missingId;
      }

      id = R.id.photo_count_text;
      TextView photoCountText = ViewBindings.findChildViewById(rootView, id);
      if (photoCountText == null) {
        break missingId;
      }

      id = R.id.seriesAd;
      FrameLayout seriesAd = ViewBindings.findChildViewById(rootView, id);
      if (seriesAd == null) {
        break missingId;
      }

      id = R.id.seriesLabel;
      TextView seriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesLabel == null) {
        break missingId;
      }

      id = R.id.seriesTitle;
      TextView seriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is passed both as
      // rootView and again as articleInfo.
      return new NativearticleHeaderBinding((MaxWidthLinearLayout) rootView, articleBylineTimestamp,
          articleContributorLayout, articleContributorName, articleContributorProfileImage,
          articleContributorPublication, articleContributorTimestamp, articleHatTextView,
          articleInfo, articleSourceLogo, articleSubhead, articleTitle, assetLabelsView,
          brandedContentAttribution, hatLayout, opinionDescription, opinionHeader, photoCountIcon,
          photoCountLayout, photoCountText, seriesAd, seriesLabel, seriesTitle);
    }
    // Reachable only through a break, so id is the first missing view; getResourceName turns the
    // integer into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so inflate callers need no catch clause, and
    // the app fails when binding rather than at the first use of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
