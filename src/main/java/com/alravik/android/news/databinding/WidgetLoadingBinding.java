/*
 * Binds the widget_loading layout, exposing a LinearLayout root, an inner LinearLayout container,
 * a loading-status TextView and a logo ImageView. Inflation goes through bind, which checks the
 * three children in order. It either returns a complete binding with final fields or throws a
 * NullPointerException naming the first id that was not found.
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

public final class WidgetLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout innerItems;

  @NonNull
  public final TextView textViewLoadingStatus;

  @NonNull
  public final ImageView widgetLogo;

  private WidgetLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout innerItems,
      @NonNull TextView textViewLoadingStatus, @NonNull ImageView widgetLogo) {
    this.rootView = rootView;
    this.innerItems = innerItems;
    this.textViewLoadingStatus = textViewLoadingStatus;
    this.widgetLogo = widgetLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching happens separately, so the returned root
    // is always this layout's own LinearLayout. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.widget_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadingBinding bind(@NonNull View rootView) {
    // Because id is updated before each lookup, a break leaves it set to the view that was not
    // found, in the order inner_items, textViewLoadingStatus, widget_logo.
    int id;
    missingId: {
      id = R.id.inner_items;
      LinearLayout innerItems = ViewBindings.findChildViewById(rootView, id);
      if (innerItems == null) {
        break missingId;
      }

      id = R.id.textViewLoadingStatus;
      TextView textViewLoadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoadingStatus == null) {
        break missingId;
      }

      id = R.id.widget_logo;
      ImageView widgetLogo = ViewBindings.findChildViewById(rootView, id);
      if (widgetLogo == null) {
        break missingId;
      }

      // The cast runs only once every child has been found, so a root of the wrong type surfaces
      // as ClassCastException rather than the missing-view error.
      return new WidgetLoadingBinding((LinearLayout) rootView, innerItems, textViewLoadingStatus, widgetLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
