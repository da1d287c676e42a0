/*
 * Wraps the activity_saved_articles layout, a LinearLayout holding a ListView and a FrameLayout
 * placeholder, in a binding with typed fields. Both inflate methods reach bind, which looks up the
 * two children by id and throws NullPointerException naming the first one absent.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ActivitySavedArticlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentArticleStandalonePlaceholder;

  @NonNull
  public final ListView savedArticlesListView;

  private ActivitySavedArticlesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentArticleStandalonePlaceholder, @NonNull ListView savedArticlesListView) {
    this.rootView = rootView;
    this.fragmentArticleStandalonePlaceholder = fragmentArticleStandalonePlaceholder;
    this.savedArticlesListView = savedArticlesListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the parent only supplies layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_saved_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only descendants of rootView, which must be a LinearLayout or the cast at the
   * end throws ClassCastException.
   */
  @NonNull
  public static ActivitySavedArticlesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup exits this block with id still holding the absent view's id; the placeholder
    // is checked first, so if both views are absent only the placeholder is named.
    missingId: {
      id = R.id.fragment_article_standalone_placeholder;
      FrameLayout fragmentArticleStandalonePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArticleStandalonePlaceholder == null) {
        break missingId;
      }

      id = R.id.savedArticlesListView;
      ListView savedArticlesListView = ViewBindings.findChildViewById(rootView, id);
      if (savedArticlesListView == null) {
        break missingId;
      }

      return new ActivitySavedArticlesBinding((LinearLayout) rootView,
          fragmentArticleStandalonePlaceholder, savedArticlesListView);
    }
    // For example, if only the list is absent, id is R.id.savedArticlesListView and the message
    // ends with a name of the form package:id/savedArticlesListView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
