/*
 * Wraps the item_header_local_publication layout in an object that keeps direct references to its
 * parts: a LinearLayout root holding a name TextView and a selected-marker ImageView. inflate
 * builds the view tree and hands it to bind. bind looks up the two children by id and fails with a
 * NullPointerException naming the first one missing.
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

@SuppressWarnings("all")
public final class ItemHeaderLocalPublicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stickyHeaderLocalName;

  @NonNull
  public final ImageView stickyHeaderLocalSelectedMarker;

  private ItemHeaderLocalPublicationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stickyHeaderLocalName,
      @NonNull ImageView stickyHeaderLocalSelectedMarker) {
    this.rootView = rootView;
    this.stickyHeaderLocalName = stickyHeaderLocalName;
    this.stickyHeaderLocalSelectedMarker = stickyHeaderLocalSelectedMarker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderLocalPublicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderLocalPublicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the new view parent's LayoutParams, yet still
    // returns the layout root, which bind needs. A true attachToParent with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_header_local_publication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderLocalPublicationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.sticky_header_local_name;
      TextView stickyHeaderLocalName = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderLocalName == null) {
        break missingId;
      }

      id = R.id.sticky_header_local_selected_marker;
      ImageView stickyHeaderLocalSelectedMarker = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderLocalSelectedMarker == null) {
        break missingId;
      }

      return new ItemHeaderLocalPublicationBinding((LinearLayout) rootView, stickyHeaderLocalName,
          stickyHeaderLocalSelectedMarker);
    }
    // Reached only by a break, so id holds the lookup that failed; getResourceName turns it into a
    // name such as com.alravik.android.news:id/sticky_header_local_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
