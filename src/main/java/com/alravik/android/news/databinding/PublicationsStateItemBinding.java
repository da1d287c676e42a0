/*
 * Binds the publications_state_item layout, whose only required child is one name text under a
 * LinearLayout root. bind returns the binding when that child exists and otherwise throws.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class PublicationsStateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView publicationsItemName;

  private PublicationsStateItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView publicationsItemName) {
    this.rootView = rootView;
    this.publicationsItemName = publicationsItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicationsStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicationsStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches via addView only on request; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.publications_state_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicationsStateItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Uses the same id name as the publications name item, but the lookup is scoped to this
      // root, so it finds this layout's text view.
      id = R.id.publications_item_name;
      TextView publicationsItemName = ViewBindings.findChildViewById(rootView, id);
      if (publicationsItemName == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the lookup succeeds.
      return new PublicationsStateItemBinding((LinearLayout) rootView, publicationsItemName);
    }
    // Only one lookup exists, so any failure here names publications_item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
