/*
 * Binds the advertisement_hide layout, a LinearLayout header holding an advertisement label and a
 * hide label. bind checks the two labels and reuses the root as paramountHeaderLayout, so that
 * field and getRoot return the same object.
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

public final class AdvertisementHideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paramountAdvertisement;

  @NonNull
  public final LinearLayout paramountHeaderLayout;

  @NonNull
  public final TextView paramountHide;

  /**
   * Receives the root twice, once as rootView and once as paramountHeaderLayout; bind passes the
   * same view for both.
   */
  private AdvertisementHideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView paramountAdvertisement, @NonNull LinearLayout paramountHeaderLayout,
      @NonNull TextView paramountHide) {
    this.rootView = rootView;
    this.paramountAdvertisement = paramountAdvertisement;
    this.paramountHeaderLayout = paramountHeaderLayout;
    this.paramountHide = paramountHide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisementHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertisementHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.advertisement_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisementHideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // paramount_advertisement is checked first, so if both labels are missing the message names
      // it alone.
      id = R.id.paramount_advertisement;
      TextView paramountAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (paramountAdvertisement == null) {
        break missingId;
      }

      // Taking the root here leaves id unchanged, and paramount_hide is still reported by its own
      // ID because id is reassigned before that lookup. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout paramountHeaderLayout = (LinearLayout) rootView;

      id = R.id.paramount_hide;
      TextView paramountHide = ViewBindings.findChildViewById(rootView, id);
      if (paramountHide == null) {
        break missingId;
      }

      return new AdvertisementHideBinding((LinearLayout) rootView, paramountAdvertisement,
          paramountHeaderLayout, paramountHide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
