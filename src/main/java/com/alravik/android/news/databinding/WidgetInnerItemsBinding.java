/*
 * Binds the widget_inner_items layout. Its LinearLayout root holds a headline, a thumbnail inside
 * a holder frame, a video-thumbnail image, a more button, a text-info container and an update-time
 * label. The inflate methods build the view hierarchy and hand it to bind, which resolves every
 * child by id and builds an immutable binding, or throws naming the first absent id. The
 * innerItems field and getRoot return the same LinearLayout object.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class WidgetInnerItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articleHeadline;

  @NonNull
  public final ImageView articleThumbnail;

  @NonNull
  public final FrameLayout articleThumbnailHolder;

  @NonNull
  public final LinearLayout innerItems;

  @NonNull
  public final ImageView widgetArticleVideoThumbnail;

  @NonNull
  public final ImageView widgetLayoutMoreButton;

  @NonNull
  public final LinearLayout widgetTextInfo;

  @NonNull
  public final TextView widgetUpdateTime;

  private WidgetInnerItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articleHeadline, @NonNull ImageView articleThumbnail,
      @NonNull FrameLayout articleThumbnailHolder, @NonNull LinearLayout innerItems,
      @NonNull ImageView widgetArticleVideoThumbnail, @NonNull ImageView widgetLayoutMoreButton,
      @NonNull LinearLayout widgetTextInfo, @NonNull TextView widgetUpdateTime) {
    this.rootView = rootView;
    this.articleHeadline = articleHeadline;
    this.articleThumbnail = articleThumbnail;
    this.articleThumbnailHolder = articleThumbnailHolder;
    this.innerItems = innerItems;
    this.widgetArticleVideoThumbnail = widgetArticleVideoThumbnail;
    this.widgetLayoutMoreButton = widgetLayoutMoreButton;
    this.widgetTextInfo = widgetTextInfo;
    this.widgetUpdateTime = widgetUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInnerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInnerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, and parent only supplies
    // layout params. The manual addView keeps that return value, and it throws if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.widget_inner_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInnerItemsBinding bind(@NonNull View rootView) {
    // id tracks the last lookup, and the order article_headline through widget_update_time decides
    // which missing view gets reported. For example, if widget_text_info and widget_update_time
    // are both absent, the loop stops at widget_text_info and the message names it.
    int id;
    missingId: {
      id = R.id.article_headline;
      TextView articleHeadline = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadline == null) {
        break missingId;
      }

      id = R.id.article_thumbnail;
      ImageView articleThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (articleThumbnail == null) {
        break missingId;
      }

      id = R.id.article_thumbnail_holder;
      FrameLayout articleThumbnailHolder = ViewBindings.findChildViewById(rootView, id);
      if (articleThumbnailHolder == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so the root itself cannot be
      // found that way. innerItems is therefore the root, taken by a cast with no null check. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout innerItems = (LinearLayout) rootView;

      id = R.id.widget_article_video_thumbnail;
      ImageView widgetArticleVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (widgetArticleVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.widget_layout_more_button;
      ImageView widgetLayoutMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetLayoutMoreButton == null) {
        break missingId;
      }

      id = R.id.widget_text_info;
      LinearLayout widgetTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (widgetTextInfo == null) {
        break missingId;
      }

      id = R.id.widget_update_time;
      TextView widgetUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetUpdateTime == null) {
        break missingId;
      }

      return new WidgetInnerItemsBinding((LinearLayout) rootView, articleHeadline, articleThumbnail,
          articleThumbnailHolder, innerItems, widgetArticleVideoThumbnail, widgetLayoutMoreButton,
          widgetTextInfo, widgetUpdateTime);
    }
    // getResourceName turns the numeric id into its full package:id/name form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
