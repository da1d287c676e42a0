/*
 * Wraps the activity_new_breaking_news layout, a RelativeLayout root holding a FrameLayout
 * placeholder, in a binding with typed fields. Both inflate methods reach bind, which casts the
 * root, looks up the placeholder by id and throws NullPointerException naming that id if it is
 * absent.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ActivityNewBreakingNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the private rootView, exposed under a public name.
   */
  @NonNull
  public final RelativeLayout breakingNewsArticleContainer;

  @NonNull
  public final FrameLayout fragmentBreakingNewsArticlePlaceholder;

  private ActivityNewBreakingNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout breakingNewsArticleContainer,
      @NonNull FrameLayout fragmentBreakingNewsArticlePlaceholder) {
    this.rootView = rootView;
    this.breakingNewsArticleContainer = breakingNewsArticleContainer;
    this.fragmentBreakingNewsArticlePlaceholder = fragmentBreakingNewsArticlePlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewBreakingNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBreakingNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the parent only supplies layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_new_breaking_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast runs before any lookup, so a root that is not a RelativeLayout throws
   * ClassCastException even when the placeholder exists.
   */
  @NonNull
  public static ActivityNewBreakingNewsBinding bind(@NonNull View rootView) {
    // The root view itself serves as the article container.
    RelativeLayout breakingNewsArticleContainer = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.fragment_breaking_news_article_placeholder;
      FrameLayout fragmentBreakingNewsArticlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBreakingNewsArticlePlaceholder == null) {
        break missingId;
      }

      return new ActivityNewBreakingNewsBinding((RelativeLayout) rootView, breakingNewsArticleContainer,
          fragmentBreakingNewsArticlePlaceholder);
    }
    // Reached only when the placeholder lookup fails, so the name always ends in
    // id/fragment_breaking_news_article_placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
