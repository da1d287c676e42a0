/*
 * Wraps the landing_page_related_content_layout layout, whose only bound view is its LinearLayout
 * root, exposed both through getRoot and as relatedContent.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

@SuppressWarnings("all")
public final class LandingPageRelatedContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout relatedContent;

  private LandingPageRelatedContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout relatedContent) {
    this.rootView = rootView;
    this.relatedContent = relatedContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingPageRelatedContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingPageRelatedContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.landing_page_related_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingPageRelatedContentLayoutBinding bind(@NonNull View rootView) {
    // No child lookup runs here, and casting null succeeds, so without this check a null rootView
    // would yield a binding with both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // relatedContent and rootView are the same object; a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout relatedContent = (LinearLayout) rootView;

    return new LandingPageRelatedContentLayoutBinding((LinearLayout) rootView, relatedContent);
  }
}
