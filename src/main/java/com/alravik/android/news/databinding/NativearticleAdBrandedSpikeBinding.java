/*
 * Inflates or wraps the nativearticle_ad_branded_spike layout, a LinearLayout root holding a
 * FrameLayout ad container found by the ad_frame ID. It has the same shape and lookup as the plain
 * native article ad binding and differs only in the layout it inflates.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class NativearticleAdBrandedSpikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  private NativearticleAdBrandedSpikeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adFrame) {
    this.rootView = rootView;
    this.adFrame = adFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativearticleAdBrandedSpikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativearticleAdBrandedSpikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.nativearticle_ad_branded_spike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativearticleAdBrandedSpikeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.ad_frame;
      // ad_frame is the only required child; if it is absent, the block breaks and the ID is
      // reported below.
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new NativearticleAdBrandedSpikeBinding((LinearLayout) rootView, adFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
