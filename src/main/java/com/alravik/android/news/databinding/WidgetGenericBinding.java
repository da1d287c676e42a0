/*
 * Gives typed access to the views of the widget_generic layout: a LinearLayout root holding a
 * RelativeLayout container, an article counter TextView and a logo ImageView. Both inflate methods
 * end in bind, which looks up each child by id. It either returns a binding with all three views
 * filled in or throws, naming the first id it could not find. The constructor is private, so bind
 * is the only way to build an instance, and its fields never change afterwards.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class WidgetGenericBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout innerContainer;

  @NonNull
  public final TextView widgetArticleCounter;

  @NonNull
  public final ImageView widgetLogo;

  private WidgetGenericBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout innerContainer, @NonNull TextView widgetArticleCounter,
      @NonNull ImageView widgetLogo) {
    this.rootView = rootView;
    this.innerContainer = innerContainer;
    this.widgetArticleCounter = widgetArticleCounter;
    this.widgetLogo = widgetLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater use parent to build layout params
    // for the root, and it returns the layout's own root rather than parent. Attaching is done by
    // hand just below, so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGenericBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break out of the labelled block it names the
    // missing view. Lookups run in field order, so only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.innerContainer;
      RelativeLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.widget_article_counter;
      TextView widgetArticleCounter = ViewBindings.findChildViewById(rootView, id);
      if (widgetArticleCounter == null) {
        break missingId;
      }

      id = R.id.widget_logo;
      ImageView widgetLogo = ViewBindings.findChildViewById(rootView, id);
      if (widgetLogo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, and only after all three child lookups have passed.
      return new WidgetGenericBinding((LinearLayout) rootView, innerContainer,
          widgetArticleCounter, widgetLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
