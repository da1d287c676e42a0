/*
 * Wraps an inflated premium_content_header layout in an object with a typed field for each view it
 * needs. inflate creates the view tree and hands it to bind, which looks up the header title and
 * then the view-all text. If both are found, bind stores them together with the root. Otherwise
 * bind throws, naming the first id it could not find.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class PremiumContentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, cast in bind; it and getRoot refer to one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView premiumContentHeaderTitle;

  @NonNull
  public final TextView premiumContentViewAllText;

  private PremiumContentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView premiumContentHeaderTitle,
      @NonNull TextView premiumContentViewAllText) {
    this.rootView = rootView;
    this.container = container;
    this.premiumContentHeaderTitle = premiumContentHeaderTitle;
    this.premiumContentViewAllText = premiumContentViewAllText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only gives layout params, and the
    // conditional addView below does any attaching, so true needs a non-null parent.
    View root = inflater.inflate(R.layout.premium_content_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumContentHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast first, so a root of any other type fails with ClassCastException before any child is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.premium_content_header_title;
      TextView premiumContentHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumContentHeaderTitle == null) {
        break missingId;
      }

      // Lookups run in order and stop at the first miss, so if both text views are absent only the
      // title's id is reported.
      id = R.id.premium_content_view_all_text;
      TextView premiumContentViewAllText = ViewBindings.findChildViewById(rootView, id);
      if (premiumContentViewAllText == null) {
        break missingId;
      }

      return new PremiumContentHeaderBinding((ConstraintLayout) rootView, container,
          premiumContentHeaderTitle, premiumContentViewAllText);
    }
    // id names the view whose lookup broke out of the block; getResourceName turns the int into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
