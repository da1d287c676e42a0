/*
 * Binds the vertical_gallery_fragment layout, a ConstraintLayout root with one RecyclerView child,
 * to typed fields. inflate creates the tree and passes it to bind. bind looks up the RecyclerView
 * by ID, and either builds the binding or throws a NullPointerException naming that ID.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class VerticalGalleryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView verticalGalleryRecyclerView;

  private VerticalGalleryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView verticalGalleryRecyclerView) {
    this.rootView = rootView;
    this.verticalGalleryRecyclerView = verticalGalleryRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is asked not to attach so that it returns the layout root. The optional attaching is
    // done by addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.vertical_gallery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalGalleryFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // The block has one exit to the constructor. A null lookup breaks to the throw below with id
    // set to vertical_gallery_recycler_view.
    missingId: {
      id = R.id.vertical_gallery_recycler_view;
      RecyclerView verticalGalleryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (verticalGalleryRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other class throws
      // ClassCastException here.
      return new VerticalGalleryFragmentBinding((ConstraintLayout) rootView,
          verticalGalleryRecyclerView);
    }
    // getResourceName converts the int ID into a resource name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
