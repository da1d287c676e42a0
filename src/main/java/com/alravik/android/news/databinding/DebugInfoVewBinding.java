/*
 * Binds the debug_info_vew layout straight into a caller-supplied container and exposes its three
 * text views. Unlike the other inflate methods alongside it, inflate always attaches the inflated
 * content to parent and then binds parent itself, so getRoot returns that container rather than a
 * view created here.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class DebugInfoVewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtContentId;

  @NonNull
  public final TextView txtContentWebUrl;

  @NonNull
  public final TextView txtDebuginfoViewClose;

  private DebugInfoVewBinding(@NonNull View rootView, @NonNull TextView txtContentId,
      @NonNull TextView txtContentWebUrl, @NonNull TextView txtDebuginfoViewClose) {
    this.rootView = rootView;
    this.txtContentId = txtContentId;
    this.txtContentWebUrl = txtContentWebUrl;
    this.txtDebuginfoViewClose = txtDebuginfoViewClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugInfoVewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, which is why bind receives parent
    // and searches its descendants for the three ids.
    inflater.inflate(R.layout.debug_info_vew, parent);
    return bind(parent);
  }

  @NonNull
  public static DebugInfoVewBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    missingId: {
      // rootView is kept as a plain View, so no cast can fail here; only a missing id ends the
      // block.
      id = R.id.txt_content_id;
      TextView txtContentId = ViewBindings.findChildViewById(rootView, id);
      if (txtContentId == null) {
        break missingId;
      }

      id = R.id.txt_content_web_url;
      TextView txtContentWebUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtContentWebUrl == null) {
        break missingId;
      }

      id = R.id.txt_debuginfo_view_close;
      TextView txtDebuginfoViewClose = ViewBindings.findChildViewById(rootView, id);
      if (txtDebuginfoViewClose == null) {
        break missingId;
      }

      return new DebugInfoVewBinding(rootView, txtContentId, txtContentWebUrl,
          txtDebuginfoViewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
