/*
 * Binds a layout whose only view is its root, an ArticleBodyParagraphView, exposed both as the
 * root and as articleSponsorDisclaimer. There are no children to find, so bind only checks for
 * null and casts.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;
import com.alravik.android.news.features.article.view.ArticleBodyParagraphView;

public final class ArticleBodySponsorDisclaimerTextViewBinding implements ViewBinding {
  @NonNull
  private final ArticleBodyParagraphView rootView;

  /**
   * Same object as rootView; both names refer to one view.
   */
  @NonNull
  public final ArticleBodyParagraphView articleSponsorDisclaimer;

  private ArticleBodySponsorDisclaimerTextViewBinding(
      @NonNull ArticleBodyParagraphView rootView,
      @NonNull ArticleBodyParagraphView articleSponsorDisclaimer) {
    this.rootView = rootView;
    this.articleSponsorDisclaimer = articleSponsorDisclaimer;
  }

  @Override
  @NonNull
  public ArticleBodyParagraphView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleBodySponsorDisclaimerTextViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleBodySponsorDisclaimerTextViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_body_sponsor_disclaimer_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleBodySponsorDisclaimerTextViewBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, naming the parameter in the message. Without this check a null
    // would pass the cast below and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    ArticleBodyParagraphView articleSponsorDisclaimer = (ArticleBodyParagraphView) rootView;

    return new ArticleBodySponsorDisclaimerTextViewBinding((ArticleBodyParagraphView) rootView,
        articleSponsorDisclaimer);
  }
}
