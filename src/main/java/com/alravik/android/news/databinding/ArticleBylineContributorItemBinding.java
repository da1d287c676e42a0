/*
 * Declares the data binding for the contributor row layout: nine view fields set once in the
 * constructor, plus static inflate and bind methods. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout, and each bind overload ends in
 * ViewDataBinding.bind. The overloads without a component pass DataBindingUtil's default
 * component. The concrete subclass supplies the views taken from the inflated tree.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.news.R;

/**
 * Data-binding base for one contributor in the expanded byline.
 */
public abstract class ArticleBylineContributorItemBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the inflated tree and has no setter.
   */
  @NonNull
  public final com.google.android.material.textview.MaterialTextView articleContributorByline;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView articleContributorJobTitle;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView articleContributorName;

  @NonNull
  public final com.alravik.android.common.ui.view.FlexGlideImageView articleContributorProfileImage;

  @NonNull
  public final android.widget.LinearLayout articleContributorsSocialNetworks;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView articleShareEmail;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView articleShareFb;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView articleShareIg;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView articleShareX;

  /**
   * _localFieldCount is handed on to ViewDataBinding; the implementation in this package passes
   * zero.
   */
  protected ArticleBylineContributorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textview.MaterialTextView articleContributorByline,
      com.google.android.material.textview.MaterialTextView articleContributorJobTitle,
      com.google.android.material.textview.MaterialTextView articleContributorName,
      com.alravik.android.common.ui.view.FlexGlideImageView articleContributorProfileImage,
      android.widget.LinearLayout articleContributorsSocialNetworks,
      com.google.android.material.imageview.ShapeableImageView articleShareEmail,
      com.google.android.material.imageview.ShapeableImageView articleShareFb,
      com.google.android.material.imageview.ShapeableImageView articleShareIg,
      com.google.android.material.imageview.ShapeableImageView articleShareX) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleContributorByline = articleContributorByline;
    this.articleContributorJobTitle = articleContributorJobTitle;
    this.articleContributorName = articleContributorName;
    this.articleContributorProfileImage = articleContributorProfileImage;
    this.articleContributorsSocialNetworks = articleContributorsSocialNetworks;
    this.articleShareEmail = articleShareEmail;
    this.articleShareFb = articleShareFb;
    this.articleShareIg = articleShareIg;
    this.articleShareX = articleShareX;
  }

  /**
   * Uses the default component; with a parent and attachToRoot false, the root's layout params are
   * resolved against the parent without the view being added to it.
   */
  @NonNull
  public static ArticleBylineContributorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleBylineContributorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id names the contributor row, and root and attachToRoot pass straight to the
    // inflater.
    return ViewDataBinding.<ArticleBylineContributorItemBinding>inflateInternal(inflater, R.layout.article_byline_contributor_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so layout params declared on the layout's root
   * element are not generated until the caller adds the view to a parent.
   */
  @NonNull
  public static ArticleBylineContributorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleBylineContributorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ArticleBylineContributorItemBinding>inflateInternal(inflater, R.layout.article_byline_contributor_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ArticleBylineContributorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleBylineContributorItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout's id and casts the result to this type.
    return (ArticleBylineContributorItemBinding)bind(component, view, R.layout.article_byline_contributor_item);
  }
}
