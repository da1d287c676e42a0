/*
 * Binds front_type_8_1: its LinearLayout root plus three required descendants, container_layout,
 * footer_layout and grouping_footer_text. bind looks these up in that order and builds the binding
 * only when all are found, otherwise it throws naming the first absent id. inflate builds the
 * tree, then calls bind.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class FrontType81Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Direct handles to the children, set once in the constructor and non-null after any successful
   * bind.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final Button groupingFooterText;

  private FrontType81Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLayout,
      @NonNull FrameLayout footerLayout, @NonNull Button groupingFooterText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.footerLayout = footerLayout;
    this.groupingFooterText = groupingFooterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontType81Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontType81Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.front_type_8_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontType81Binding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.grouping_footer_text;
      Button groupingFooterText = ViewBindings.findChildViewById(rootView, id);
      if (groupingFooterText == null) {
        break missingId;
      }

      return new FrontType81Binding((LinearLayout) rootView, containerLayout, footerLayout,
          groupingFooterText);
    }
    // For example, if footer_layout is absent, id stays R.id.footer_layout and
    // grouping_footer_text is never looked up. getResourceName then turns that id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
