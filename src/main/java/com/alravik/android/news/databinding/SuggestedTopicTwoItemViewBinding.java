/*
 * Wraps a layout holding two suggested-topic items, each exposed as a nested
 * SuggestedTopicItemViewBinding. Both inflate overloads end in bind. bind looks up topic1 and then
 * topic2 below the root and binds each with the nested binding's own bind before building the
 * instance. The first missing child stops the lookup and is reported by resource name in a
 * NullPointerException.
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

public final class SuggestedTopicTwoItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuggestedTopicItemViewBinding topic1;

  @NonNull
  public final SuggestedTopicItemViewBinding topic2;

  private SuggestedTopicTwoItemViewBinding(@NonNull final LinearLayout rootView,
      @NonNull final SuggestedTopicItemViewBinding topic1,
      @NonNull final SuggestedTopicItemViewBinding topic2) {
    this.rootView = rootView;
    this.topic1 = topic1;
    this.topic2 = topic2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedTopicTwoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedTopicTwoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without adding the view, which is
    // added below instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.suggested_topic_two_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedTopicTwoItemViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a break reports the missing one.
    int id;
    missingId: {
      View topic1;
      id = R.id.topic1;
      topic1 = ViewBindings.findChildViewById(rootView, id);
      if (topic1 == null) {
        break missingId;
      }
      // The nested bind runs before topic2 is looked up, so a view missing inside the first item
      // fails there first.
      SuggestedTopicItemViewBinding binding_topic1 = SuggestedTopicItemViewBinding.bind(topic1);

      id = R.id.topic2;
      View topic2 = ViewBindings.findChildViewById(rootView, id);
      if (topic2 == null) {
        break missingId;
      }
      SuggestedTopicItemViewBinding binding_topic2 = SuggestedTopicItemViewBinding.bind(topic2);

      // The cast assumes the layout's root is a LinearLayout; any other root fails here with a
      // ClassCastException.
      return new SuggestedTopicTwoItemViewBinding((LinearLayout) rootView, binding_topic1,
          binding_topic2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
