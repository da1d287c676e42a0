/*
 * Binds the paywall meter message layout, a FrameLayout root that contains a close image and two
 * texts, info and subscribe. Both inflate overloads build the root and pass it to bind. bind
 * checks the three children in order and throws with the name of the first one missing.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class PaywallMeterMessageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView paywallMeterClose;

  @NonNull
  public final TextView paywallMeterInfo;

  @NonNull
  public final TextView paywallMeterSubscribe;

  private PaywallMeterMessageViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView paywallMeterClose, @NonNull TextView paywallMeterInfo,
      @NonNull TextView paywallMeterSubscribe) {
    this.rootView = rootView;
    this.paywallMeterClose = paywallMeterClose;
    this.paywallMeterInfo = paywallMeterInfo;
    this.paywallMeterSubscribe = paywallMeterSubscribe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallMeterMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaywallMeterMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent after inflation, so parent must not be
    // null in that case; with false, the root is returned unattached.
    View root = inflater.inflate(R.layout.paywall_meter_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaywallMeterMessageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set just before each search, so breaking out leaves it holding the id that produced
    // null. When both texts are missing but the close image exists, the error names
    // paywall_meter_info because it is checked first.
    missingId: {
      id = R.id.paywall_meter_close;
      ImageView paywallMeterClose = ViewBindings.findChildViewById(rootView, id);
      if (paywallMeterClose == null) {
        break missingId;
      }

      id = R.id.paywall_meter_info;
      TextView paywallMeterInfo = ViewBindings.findChildViewById(rootView, id);
      if (paywallMeterInfo == null) {
        break missingId;
      }

      id = R.id.paywall_meter_subscribe;
      TextView paywallMeterSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (paywallMeterSubscribe == null) {
        break missingId;
      }

      // Reached only when all three children were found; the root must be a FrameLayout for this
      // cast to succeed.
      return new PaywallMeterMessageViewBinding((FrameLayout) rootView, paywallMeterClose,
          paywallMeterInfo, paywallMeterSubscribe);
    }
    // getResourceName produces the readable entry name placed in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
