/*
 * Holds typed references to the views of the premium_content_footer layout so callers skip
 * repeated lookups. Both inflate overloads end in bind, which checks that each required child
 * exists and only then builds the immutable holder. A missing child makes bind throw, so callers
 * never receive a partly filled binding.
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

public final class PremiumContentFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by a child lookup: bind sets this to the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView premiumContentFooterTitle;

  private PremiumContentFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView2,
      @NonNull TextView premiumContentFooterTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imageView2 = imageView2;
    this.premiumContentFooterTitle = premiumContentFooterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumContentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumContentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params and the view is added by hand below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.premium_content_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumContentFooterBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.premium_content_footer_title;
      TextView premiumContentFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumContentFooterTitle == null) {
        break missingId;
      }

      return new PremiumContentFooterBinding((ConstraintLayout) rootView, container, imageView2,
          premiumContentFooterTitle);
    }
    // Reached only through a break, while id still holds the failed lookup; a missing imageView2
    // yields a message naming it in package:id/imageView2 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
