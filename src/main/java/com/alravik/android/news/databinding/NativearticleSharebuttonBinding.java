/*
 * Binds the single ImageButton btn_nativearticle_share of the nativearticle_sharebutton layout,
 * which has a FrameLayout root. Both inflate methods end in bind, which finds the button by id
 * below the root and throws a NullPointerException naming the id if it is absent.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class NativearticleSharebuttonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnNativearticleShare;

  private NativearticleSharebuttonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnNativearticleShare) {
    this.rootView = rootView;
    this.btnNativearticleShare = btnNativearticleShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativearticleSharebuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativearticleSharebuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.nativearticle_sharebutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativearticleSharebuttonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_nativearticle_share;
      ImageButton btnNativearticleShare = ViewBindings.findChildViewById(rootView, id);
      if (btnNativearticleShare == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails with ClassCastException here, after the button
      // lookup has succeeded.
      return new NativearticleSharebuttonBinding((FrameLayout) rootView, btnNativearticleShare);
    }
    // Reached only when the button lookup returned null; the name is resolved through the
    // resources of the root view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
