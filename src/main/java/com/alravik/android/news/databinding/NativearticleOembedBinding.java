/*
 * Binds the four children of the nativearticle_oembed layout under a LinearLayout root: an
 * ImageView, a TextView, a RelativeLayout and a DarkeningWebView. bind, reached directly or
 * through either inflate method, looks up these children by id. It builds the holder only if all
 * of them are found; otherwise it throws with the resource name of the first missing id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.DarkeningWebView;
import com.alravik.android.news.R;

public final class NativearticleOembedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pdfImageview;

  @NonNull
  public final TextView pdfLink;

  @NonNull
  public final RelativeLayout pdfView;

  @NonNull
  public final DarkeningWebView webviewOembed;

  private NativearticleOembedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pdfImageview, @NonNull TextView pdfLink, @NonNull RelativeLayout pdfView,
      @NonNull DarkeningWebView webviewOembed) {
    this.rootView = rootView;
    this.pdfImageview = pdfImageview;
    this.pdfLink = pdfLink;
    this.pdfView = pdfView;
    this.webviewOembed = webviewOembed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativearticleOembedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativearticleOembedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens through addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.nativearticle_oembed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to LinearLayout only at construction, after all four lookups, so a wrong root
   * type shows up as ClassCastException only when every child is present.
   */
  @NonNull
  public static NativearticleOembedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view; with pdf_link
    // and webview_oembed both absent, pdf_link is reported because it comes first.
    missingId: {
      id = R.id.pdf_imageview;
      ImageView pdfImageview = ViewBindings.findChildViewById(rootView, id);
      if (pdfImageview == null) {
        break missingId;
      }

      id = R.id.pdf_link;
      TextView pdfLink = ViewBindings.findChildViewById(rootView, id);
      if (pdfLink == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      RelativeLayout pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.webview_oembed;
      DarkeningWebView webviewOembed = ViewBindings.findChildViewById(rootView, id);
      if (webviewOembed == null) {
        break missingId;
      }

      return new NativearticleOembedBinding((LinearLayout) rootView, pdfImageview, pdfLink, pdfView,
          webviewOembed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
