/*
 * Binds the manage_publications_my_publications_view layout, a LinearLayout root holding a
 * RecyclerView and two hint TextViews, into typed fields. inflate produces the tree detached,
 * attaches it to parent if asked, then passes it to bind. bind looks up the list, then the drag
 * hint, then the empty hint, and throws a NullPointerException naming the first id not found. All
 * three children are required, so a binding never exists with any of them absent.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ManagePublicationsMyPublicationsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView myPublicationsRecyclerView;

  @NonNull
  public final TextView publicationsDragHint;

  @NonNull
  public final TextView publicationsEmptyHint;

  private ManagePublicationsMyPublicationsViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView myPublicationsRecyclerView, @NonNull TextView publicationsDragHint,
      @NonNull TextView publicationsEmptyHint) {
    this.rootView = rootView;
    this.myPublicationsRecyclerView = myPublicationsRecyclerView;
    this.publicationsDragHint = publicationsDragHint;
    this.publicationsEmptyHint = publicationsEmptyHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePublicationsMyPublicationsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagePublicationsMyPublicationsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the tree detached while parent supplies layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.manage_publications_my_publications_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagePublicationsMyPublicationsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.my_publications_recycler_view;
      RecyclerView myPublicationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myPublicationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.publications_drag_hint;
      TextView publicationsDragHint = ViewBindings.findChildViewById(rootView, id);
      if (publicationsDragHint == null) {
        break missingId;
      }

      // Checked last: if the list and drag hint exist but this hint does not, id is
      // R.id.publications_empty_hint when the block is left.
      id = R.id.publications_empty_hint;
      TextView publicationsEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (publicationsEmptyHint == null) {
        break missingId;
      }

      return new ManagePublicationsMyPublicationsViewBinding((LinearLayout) rootView,
          myPublicationsRecyclerView, publicationsDragHint, publicationsEmptyHint);
    }
    // getResourceName turns the int id into its package:type/name string, so the message carries a
    // readable id rather than a number; in the case above it ends in publications_empty_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
