/*
 * Gives typed access to the share_item_list_view layout, whose LinearLayout root holds a single
 * required ListView. The inflate overloads create the tree and hand it to bind, which finds the
 * list below the root and stores both views in an immutable instance.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ShareItemListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView shareItemListView;

  private ShareItemListViewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView shareItemListView) {
    this.rootView = rootView;
    this.shareItemListView = shareItemListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it afterwards only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.share_item_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemListViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.share_item_list_view;
      ListView shareItemListView = ViewBindings.findChildViewById(rootView, id);
      if (shareItemListView == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing list is reported before a root of the
      // wrong type would raise ClassCastException.
      return new ShareItemListViewBinding((LinearLayout) rootView, shareItemListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
