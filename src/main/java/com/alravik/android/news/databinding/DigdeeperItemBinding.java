/*
 * Wraps the digdeeper_item layout, whose LinearLayout root doubles as the contentTwo field,
 * together with a title text and a type image. inflate builds the view and delegates to bind,
 * which finds the two children by id and raises an error naming the first absent one.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class DigdeeperItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final LinearLayout contentTwo;

  @NonNull
  public final ImageView contentType;

  private DigdeeperItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTitle,
      @NonNull LinearLayout contentTwo, @NonNull ImageView contentType) {
    this.rootView = rootView;
    this.contentTitle = contentTitle;
    this.contentTwo = contentTwo;
    this.contentType = contentType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigdeeperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigdeeperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView below does that only when asked, and needs
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.digdeeper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigdeeperItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    missingId: {
      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      // No lookup for contentTwo: the root itself fills that slot, so this cast and the one in the
      // constructor call refer to the same object, and a non-LinearLayout root throws
      // ClassCastException only after content_title was found.
      LinearLayout contentTwo = (LinearLayout) rootView;

      id = R.id.content_type;
      ImageView contentType = ViewBindings.findChildViewById(rootView, id);
      if (contentType == null) {
        break missingId;
      }

      return new DigdeeperItemBinding((LinearLayout) rootView, contentTitle, contentTwo,
          contentType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
