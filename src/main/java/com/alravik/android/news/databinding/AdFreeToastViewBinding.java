/*
 * Gives typed access to the ad_free_toast_view layout: a button, a close icon and a text view
 * inside a LinearLayout root. Both inflate overloads hand the new root to bind. bind looks each
 * child up once and stops at the first one it cannot find. A binding is built only when every view
 * is present, and its references never change after that.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class AdFreeToastViewBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button adFreeToastButton;

  @NonNull
  public final ImageView adFreeToastClose;

  @NonNull
  public final TextView adFreeToastText;

  @NonNull
  public final LinearLayout toastLayout;

  private AdFreeToastViewBinding(@NonNull LinearLayout rootView, @NonNull Button adFreeToastButton,
      @NonNull ImageView adFreeToastClose, @NonNull TextView adFreeToastText,
      @NonNull LinearLayout toastLayout) {
    this.rootView = rootView;
    this.adFreeToastButton = adFreeToastButton;
    this.adFreeToastClose = adFreeToastClose;
    this.adFreeToastText = adFreeToastText;
    this.toastLayout = toastLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFreeToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFreeToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching the root.
    // The addView below attaches it only on request, so a true flag with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.ad_free_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFreeToastViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before testing for null, so after a break id names exactly
    // the first view that was missing.
    missingId: {
      id = R.id.ad_free_toast_button;
      Button adFreeToastButton = ViewBindings.findChildViewById(rootView, id);
      if (adFreeToastButton == null) {
        break missingId;
      }

      id = R.id.ad_free_toast_close;
      ImageView adFreeToastClose = ViewBindings.findChildViewById(rootView, id);
      if (adFreeToastClose == null) {
        break missingId;
      }

      id = R.id.ad_free_toast_text;
      TextView adFreeToastText = ViewBindings.findChildViewById(rootView, id);
      if (adFreeToastText == null) {
        break missingId;
      }

      // toastLayout is the root itself rather than a searched child, because findChildViewById
      // looks only below the root.
      LinearLayout toastLayout = (LinearLayout) rootView;

      return new AdFreeToastViewBinding((LinearLayout) rootView, adFreeToastButton, adFreeToastClose,
          adFreeToastText, toastLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
