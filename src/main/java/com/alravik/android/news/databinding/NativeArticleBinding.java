/*
 * Binds the native article layout, whose FrameLayout root holds a ComposeView and a RecyclerView.
 * inflate produces the root and bind resolves both children by ID. It returns a holder only when
 * both exist and otherwise throws with the first missing view's resource name.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class NativeArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The Compose host inside the article layout. It is non-null in every instance because bind
   * throws before construction if it is absent.
   */
  @NonNull
  public final ComposeView compose;

  @NonNull
  public final RecyclerView recyclerArticle;

  private NativeArticleBinding(@NonNull FrameLayout rootView, @NonNull ComposeView compose,
      @NonNull RecyclerView recyclerArticle) {
    this.rootView = rootView;
    this.compose = compose;
    this.recyclerArticle = recyclerArticle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is this layout's root; attaching, if
    // requested, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.native_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeArticleBinding bind(@NonNull View rootView) {
    // Each required child must exist; otherwise the missing ID is reported.
    int id;
    // compose is checked before recycler_article, so if both are absent the reported ID is
    // compose's.
    missingId: {
      id = R.id.compose;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      id = R.id.recycler_article;
      RecyclerView recyclerArticle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerArticle == null) {
        break missingId;
      }

      return new NativeArticleBinding((FrameLayout) rootView, compose, recyclerArticle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
