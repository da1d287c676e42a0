/*
 * Binds the three children of the nativearticle_pullquote layout, an ImageView and two TextViews
 * under a ConstraintLayout root. The inflate methods inflate the layout and pass it to bind, which
 * resolves each child by id and throws, naming the first absent id, when any is missing.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class NativearticlePullquoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPullQuote;

  @NonNull
  public final TextView txtPullQuote;

  @NonNull
  public final TextView txtPullQuoteByline;

  private NativearticlePullquoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPullQuote, @NonNull TextView txtPullQuote,
      @NonNull TextView txtPullQuoteByline) {
    this.rootView = rootView;
    this.imgPullQuote = imgPullQuote;
    this.txtPullQuote = txtPullQuote;
    this.txtPullQuoteByline = txtPullQuoteByline;
  }

  /**
   * Returns the ConstraintLayout root with its concrete type, so no cast is needed for
   * ConstraintLayout-specific calls.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativearticlePullquoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativearticlePullquoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the root is added only by the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.nativearticle_pullquote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativearticlePullquoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Assigning id before each lookup lets the code after the block name the failure; if
    // txt_pull_quote is missing, img_pull_quote has already passed and txt_pull_quote is reported.
    missingId: {
      id = R.id.img_pull_quote;
      ImageView imgPullQuote = ViewBindings.findChildViewById(rootView, id);
      if (imgPullQuote == null) {
        break missingId;
      }

      id = R.id.txt_pull_quote;
      TextView txtPullQuote = ViewBindings.findChildViewById(rootView, id);
      if (txtPullQuote == null) {
        break missingId;
      }

      id = R.id.txt_pull_quote_byline;
      TextView txtPullQuoteByline = ViewBindings.findChildViewById(rootView, id);
      if (txtPullQuoteByline == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException once all three children are found.
      return new NativearticlePullquoteBinding((ConstraintLayout) rootView, imgPullQuote,
          txtPullQuote, txtPullQuoteByline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
