/*
 * Binds the manage_publications_add_publications_view layout, a LinearLayout root holding an
 * appcompat SearchView and a RecyclerView, into typed fields. inflate builds the tree detached,
 * adds it to parent on request, then calls bind. bind finds the search view and then the list by
 * id, and throws a NullPointerException naming the first id missing, so a binding always carries
 * both children.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ManagePublicationsAddPublicationsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView publicationSearchView;

  @NonNull
  public final RecyclerView publicationsRecyclerView;

  private ManagePublicationsAddPublicationsViewBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView publicationSearchView, @NonNull RecyclerView publicationsRecyclerView) {
    this.rootView = rootView;
    this.publicationSearchView = publicationSearchView;
    this.publicationsRecyclerView = publicationsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePublicationsAddPublicationsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagePublicationsAddPublicationsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; with attachToParent true it must be non-null, as addView is
    // called on it.
    View root = inflater.inflate(R.layout.manage_publications_add_publications_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagePublicationsAddPublicationsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The search view is checked first, so when both children are absent only
      // publication_search_view is named.
      id = R.id.publication_search_view;
      SearchView publicationSearchView = ViewBindings.findChildViewById(rootView, id);
      if (publicationSearchView == null) {
        break missingId;
      }

      id = R.id.publications_recycler_view;
      RecyclerView publicationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (publicationsRecyclerView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after both lookups succeed; another root
      // type fails with ClassCastException.
      return new ManagePublicationsAddPublicationsViewBinding((LinearLayout) rootView,
          publicationSearchView, publicationsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
