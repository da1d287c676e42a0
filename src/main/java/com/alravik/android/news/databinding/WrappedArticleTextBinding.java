/*
 * Binds the wrapped_article_text layout, whose root is an ArticleFlowTextView holding a
 * LinearLayout with the wrapped_view_container id. bind treats the root as flowTextView and looks
 * up only the container. As a result, rootView, getRoot and flowTextView all refer to one object.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.article.view.ArticleFlowTextView;

public final class WrappedArticleTextBinding implements ViewBinding {
  @NonNull
  private final ArticleFlowTextView rootView;

  @NonNull
  public final ArticleFlowTextView flowTextView;

  @NonNull
  public final LinearLayout wrappedViewContainer;

  private WrappedArticleTextBinding(@NonNull ArticleFlowTextView rootView,
      @NonNull ArticleFlowTextView flowTextView, @NonNull LinearLayout wrappedViewContainer) {
    this.rootView = rootView;
    this.flowTextView = flowTextView;
    this.wrappedViewContainer = wrappedViewContainer;
  }

  @Override
  @NonNull
  public ArticleFlowTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WrappedArticleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrappedArticleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ArticleFlowTextView root itself rather than
    // parent, and parent only lends layout params. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.wrapped_article_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrappedArticleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails here with
      // ClassCastException before the container is checked. findChildViewById searches only below
      // the root, which is why the root is taken by casting.
      ArticleFlowTextView flowTextView = (ArticleFlowTextView) rootView;

      id = R.id.wrapped_view_container;
      LinearLayout wrappedViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrappedViewContainer == null) {
        break missingId;
      }

      return new WrappedArticleTextBinding((ArticleFlowTextView) rootView, flowTextView,
          wrappedViewContainer);
    }
    // Only wrapped_view_container can be missing, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
