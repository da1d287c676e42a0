/*
 * Binds the autofragment_article_item layout, whose root is itself the DarkeningWebView, so no
 * child lookup is needed. inflate builds the tree and can attach it to a parent, and bind casts
 * the root and exposes it through both getRoot and the webview field.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.common.ui.view.DarkeningWebView;
import com.alravik.android.news.R;

public final class AutofragmentArticleItemBinding implements ViewBinding {
  @NonNull
  private final DarkeningWebView rootView;

  @NonNull
  public final DarkeningWebView webview;

  private AutofragmentArticleItemBinding(@NonNull DarkeningWebView rootView,
      @NonNull DarkeningWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public DarkeningWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutofragmentArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutofragmentArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.autofragment_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutofragmentArticleItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException before the cast. A non-null root that
    // is not a DarkeningWebView fails instead with ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DarkeningWebView webview = (DarkeningWebView) rootView;

    // rootView and webview hold the same object, so changes made through either one affect the
    // single web view.
    return new AutofragmentArticleItemBinding((DarkeningWebView) rootView, webview);
  }
}
