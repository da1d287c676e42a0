/*
 * Gives typed access to the circular_icon_button layout, a LinearLayout root with an icon image
 * and a title. inflate produces the root and hands it to bind, which looks up the icon and title
 * by ID and reuses the root itself as the layout field. A missing icon or title ends in a
 * NullPointerException naming its ID.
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

import com.alravik.android.common.ui.view.GlideImageView;
import com.alravik.android.news.R;

public final class CircularIconButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageView icon;

  /**
   * Same object as the one getRoot returns; it is taken from the root, not looked up by ID.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView title;

  private CircularIconButtonBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageView icon, @NonNull LinearLayout layout, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.layout = layout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularIconButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.circular_icon_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularIconButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run icon then title, so a layout missing both reports icon.
      id = R.id.icon;
      GlideImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Taken from the root directly, so it can never be reported as missing; a root that is not a
      // LinearLayout fails here with ClassCastException before the title lookup runs.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CircularIconButtonBinding((LinearLayout) rootView, icon, layout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
