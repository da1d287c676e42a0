/*
 * Wraps the native_tablet_article_unwrapped_text layout, whose root is itself the paragraph view,
 * so there are no children to look up. inflate passes the inflated root straight to bind, which
 * only checks for null and casts.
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

public final class NativeTabletArticleUnwrappedTextBinding implements ViewBinding {
  @NonNull
  private final ArticleBodyParagraphView rootView;

  /**
   * Always the same object as rootView, since bind passes the one cast view for both.
   */
  @NonNull
  public final ArticleBodyParagraphView articleBodyTextView;

  private NativeTabletArticleUnwrappedTextBinding(@NonNull ArticleBodyParagraphView rootView,
      @NonNull ArticleBodyParagraphView articleBodyTextView) {
    this.rootView = rootView;
    this.articleBodyTextView = articleBodyTextView;
  }

  @Override
  @NonNull
  public ArticleBodyParagraphView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeTabletArticleUnwrappedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeTabletArticleUnwrappedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The view is added explicitly afterwards, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.native_tablet_article_unwrapped_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeTabletArticleUnwrappedTextBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException even though the @NonNull annotation is
    // not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ArticleBodyParagraphView articleBodyTextView = (ArticleBodyParagraphView) rootView;

    return new NativeTabletArticleUnwrappedTextBinding((ArticleBodyParagraphView) rootView, articleBodyTextView);
  }
}
