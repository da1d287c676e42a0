/*
 * Binds the topics_article_end_card layout, a CardView root with one required child,
 * featuredTopicButton. Both inflate overloads delegate to bind, which throws when that child
 * cannot be found.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.UnderlineTagTextView;
import com.alravik.android.news.R;

public final class TopicsArticleEndCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final UnderlineTagTextView featuredTopicButton;

  private TopicsArticleEndCardBinding(@NonNull CardView rootView,
      @NonNull UnderlineTagTextView featuredTopicButton) {
    this.rootView = rootView;
    this.featuredTopicButton = featuredTopicButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicsArticleEndCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsArticleEndCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout parameters for it, and attaching is
    // done explicitly afterwards. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.topics_article_end_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsArticleEndCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.featured_topic_button;
      UnderlineTagTextView featuredTopicButton = ViewBindings.findChildViewById(rootView, id);
      if (featuredTopicButton == null) {
        break missingId;
      }

      // The cast expects the layout root to be a CardView; another root type raises
      // ClassCastException.
      return new TopicsArticleEndCardBinding((CardView) rootView, featuredTopicButton);
    }
    // The only id that can reach this point is R.id.featured_topic_button, and it is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
