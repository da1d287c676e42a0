/*
 * Wraps the new-stories button layout, a FrameLayout root holding one TextView. The inflate
 * overloads inflate it detached, optionally add it to the parent, and call bind. bind resolves the
 * single text view and throws, naming the id, when it is absent.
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

public final class NewStoriesButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView newStoriesButton;

  private NewStoriesButtonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView newStoriesButton) {
    this.rootView = rootView;
    this.newStoriesButton = newStoriesButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewStoriesButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewStoriesButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the attachToParent flag alone decides whether the view is added
    // to parent. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.new_stories_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewStoriesButtonBinding bind(@NonNull View rootView) {
    // With only one required view, a plain check is enough and no labeled block is needed to carry
    // the failing id.
    int id = R.id.new_stories_button;
    TextView newStoriesButton = ViewBindings.findChildViewById(rootView, id);
    if (newStoriesButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The unchecked cast requires the layout root to be a FrameLayout. Any other root type throws
    // ClassCastException after the button lookup has succeeded.
    return new NewStoriesButtonBinding((FrameLayout) rootView, newStoriesButton);
  }
}
