/*
 * Binds the related_articles_header_view layout, exposing a heading text view and the root
 * FrameLayout a second time as relatedArticlesHeaderLayout, so both fields refer to the same view.
 * Inflation produces the root detached and passes it to bind, which throws a NullPointerException
 * naming heading_title if that child is absent.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class RelatedArticlesHeaderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView headingTitle;

  @NonNull
  public final FrameLayout relatedArticlesHeaderLayout;

  private RelatedArticlesHeaderViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView headingTitle, @NonNull FrameLayout relatedArticlesHeaderLayout) {
    this.rootView = rootView;
    this.headingTitle = headingTitle;
    this.relatedArticlesHeaderLayout = relatedArticlesHeaderLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedArticlesHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedArticlesHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.related_articles_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedArticlesHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.heading_title;
      TextView headingTitle = ViewBindings.findChildViewById(rootView, id);
      if (headingTitle == null) {
        break missingId;
      }

      // Cast only after the heading lookup, so a missing heading is reported ahead of a root that
      // is not a FrameLayout, which would throw ClassCastException here.
      FrameLayout relatedArticlesHeaderLayout = (FrameLayout) rootView;

      return new RelatedArticlesHeaderViewBinding((FrameLayout) rootView, headingTitle,
          relatedArticlesHeaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
