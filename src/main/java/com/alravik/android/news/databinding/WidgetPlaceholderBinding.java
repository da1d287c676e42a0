/*
 * Binds the widget_placeholder layout, which needs only one child, a loading-text TextView under a
 * LinearLayout root. inflate builds the hierarchy, and bind checks that child before wrapping both
 * views.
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

public final class WidgetPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appwidgetLoadingText;

  private WidgetPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appwidgetLoadingText) {
    this.rootView = rootView;
    this.appwidgetLoadingText = appwidgetLoadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is a separate step below. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.widget_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPlaceholderBinding bind(@NonNull View rootView) {
    // With a single lookup, an early exit from the block can only leave id as
    // appwidget_loading_text, so that is the only id the exception can name.
    int id;
    missingId: {
      id = R.id.appwidget_loading_text;
      TextView appwidgetLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetLoadingText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the child check
      // has passed.
      return new WidgetPlaceholderBinding((LinearLayout) rootView, appwidgetLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
