/*
 * Wraps the nativearticle_webview layout, whose root is itself a DarkeningWebView, so there are no
 * child lookups. bind only checks for null and casts, and getRoot and the webview field return the
 * same view object.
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

public final class NativearticleWebviewBinding implements ViewBinding {
  @NonNull
  private final DarkeningWebView rootView;

  @NonNull
  public final DarkeningWebView webview;

  private NativearticleWebviewBinding(@NonNull DarkeningWebView rootView,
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
  public static NativearticleWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativearticleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nativearticle_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativearticleWebviewBinding bind(@NonNull View rootView) {
    // Without this check, the casts below would accept null, because casting null succeeds, and
    // the binding would be built with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view doubles as the webview field. A view of any other type throws
    // ClassCastException here.
    DarkeningWebView webview = (DarkeningWebView) rootView;

    return new NativearticleWebviewBinding((DarkeningWebView) rootView, webview);
  }
}
