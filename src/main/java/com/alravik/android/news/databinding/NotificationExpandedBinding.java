/*
 * Wraps the expanded notification layout, giving typed access to its image, image frame, gradient,
 * type icon and three text views. The inflate overloads inflate the layout detached, optionally
 * attach it to a parent, and call bind. bind casts the root into the digest container field and
 * then resolves seven children by id in order. It throws a NullPointerException naming the first
 * id it cannot find. The root must be a RelativeLayout, and both getRoot and
 * digestNotificationContainer return that same object.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class NotificationExpandedBinding implements ViewBinding {
  /**
   * The RelativeLayout root returned by getRoot. bind stores the same object in
   * digestNotificationContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up. It is the root itself, cast in bind, so it always refers to the same object as
   * getRoot.
   */
  @NonNull
  public final RelativeLayout digestNotificationContainer;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final TextView notifHat;

  @NonNull
  public final TextView notifHeadline;

  @NonNull
  public final ImageView notifImage;

  @NonNull
  public final FrameLayout notifImageFrame;

  @NonNull
  public final TextView notifText;

  @NonNull
  public final ImageView typeIcon;

  private NotificationExpandedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout digestNotificationContainer, @NonNull ImageView gradient,
      @NonNull TextView notifHat, @NonNull TextView notifHeadline, @NonNull ImageView notifImage,
      @NonNull FrameLayout notifImageFrame, @NonNull TextView notifText,
      @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.digestNotificationContainer = digestNotificationContainer;
    this.gradient = gradient;
    this.notifHat = notifHat;
    this.notifHeadline = notifHeadline;
    this.notifImage = notifImage;
    this.notifImageFrame = notifImageFrame;
    this.notifText = notifText;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params. Whether it joins
    // parent depends solely on attachToParent.
    View root = inflater.inflate(R.layout.notification_expanded, parent, false);
    // Calling with attachToParent true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationExpandedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, so a break carries out the id of the view that failed, and the
    // shared code after the block builds the message from it.
    missingId: {
      // Taken by cast because findChildViewById searches only descendants of rootView and cannot
      // return the root. A non-RelativeLayout root throws ClassCastException here, before any
      // child is searched.
      RelativeLayout digestNotificationContainer = (RelativeLayout) rootView;

      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.notif_hat;
      TextView notifHat = ViewBindings.findChildViewById(rootView, id);
      if (notifHat == null) {
        break missingId;
      }

      id = R.id.notif_headline;
      TextView notifHeadline = ViewBindings.findChildViewById(rootView, id);
      if (notifHeadline == null) {
        break missingId;
      }

      // notif_image must be an ImageView. A view with this id but another class throws
      // ClassCastException at the assignment instead of taking the missing-view path.
      id = R.id.notif_image;
      ImageView notifImage = ViewBindings.findChildViewById(rootView, id);
      if (notifImage == null) {
        break missingId;
      }

      // notif_image is looked up before notif_image_frame. If both were absent, the message would
      // name notif_image only.
      id = R.id.notif_image_frame;
      FrameLayout notifImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (notifImageFrame == null) {
        break missingId;
      }

      id = R.id.notif_text;
      TextView notifText = ViewBindings.findChildViewById(rootView, id);
      if (notifText == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // Receives the cast root twice, as the private root and as digestNotificationContainer,
      // followed by the seven looked-up children.
      return new NotificationExpandedBinding((RelativeLayout) rootView,
          digestNotificationContainer, gradient, notifHat, notifHeadline, notifImage,
          notifImageFrame, notifText, typeIcon);
    }
    // Resolves the numeric id of the first missing view to its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
