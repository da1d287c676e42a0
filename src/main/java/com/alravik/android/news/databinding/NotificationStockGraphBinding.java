/*
 * Binds the notification_stock_graph layout. inflate builds the view tree and hands its root to
 * bind, which looks up each required child by id and keeps the root and five children in public
 * final fields reached through the binding and getRoot. bind stops with a NullPointerException
 * that names the first required id it cannot find, so a layout edit that drops or renames one of
 * these ids fails the first time the binding is built.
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

public final class NotificationStockGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root to RelativeLayout for this field instead of
   * searching for it, so no id check applies to it.
   */
  @NonNull
  public final RelativeLayout digestNotificationContainer;

  @NonNull
  public final TextView notifHeadline;

  @NonNull
  public final ImageView notifImage;

  @NonNull
  public final LinearLayout notifImageFrame;

  @NonNull
  public final TextView notifStockTimestamp;

  @NonNull
  public final TextView notifText;

  private NotificationStockGraphBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout digestNotificationContainer, @NonNull TextView notifHeadline,
      @NonNull ImageView notifImage, @NonNull LinearLayout notifImageFrame,
      @NonNull TextView notifStockTimestamp, @NonNull TextView notifText) {
    this.rootView = rootView;
    this.digestNotificationContainer = digestNotificationContainer;
    this.notifHeadline = notifHeadline;
    this.notifImage = notifImage;
    this.notifImageFrame = notifImageFrame;
    this.notifStockTimestamp = notifStockTimestamp;
    this.notifText = notifText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationStockGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationStockGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built for that parent, but attaching is
    // left to the next step; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.notification_stock_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationStockGraphBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so breaking out of this block leaves the id that came back
    // null. Lookups run in a fixed order: if both notif_image and notif_text were missing, the
    // message names notif_image and notif_text is never searched.
    missingId: {
      RelativeLayout digestNotificationContainer = (RelativeLayout) rootView;

      id = R.id.notif_headline;
      // The result is cast to the declared type on assignment, so a view with this id that is not
      // a TextView fails with ClassCastException, not with the missing-view message.
      TextView notifHeadline = ViewBindings.findChildViewById(rootView, id);
      if (notifHeadline == null) {
        break missingId;
      }

      id = R.id.notif_image;
      ImageView notifImage = ViewBindings.findChildViewById(rootView, id);
      if (notifImage == null) {
        break missingId;
      }

      id = R.id.notif_image_frame;
      LinearLayout notifImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (notifImageFrame == null) {
        break missingId;
      }

      id = R.id.notif_stock_timestamp;
      TextView notifStockTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (notifStockTimestamp == null) {
        break missingId;
      }

      id = R.id.notif_text;
      TextView notifText = ViewBindings.findChildViewById(rootView, id);
      if (notifText == null) {
        break missingId;
      }

      return new NotificationStockGraphBinding((RelativeLayout) rootView,
          digestNotificationContainer, notifHeadline, notifImage, notifImageFrame,
          notifStockTimestamp, notifText);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
