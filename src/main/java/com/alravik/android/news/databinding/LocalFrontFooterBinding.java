/*
 * Binds the local_front_footer layout, a LinearLayout root holding two text views, into one object
 * with typed fields. inflate builds the view tree and hands it to bind, which resolves both text
 * views by id in order and raises a NullPointerException naming the first one it cannot find. The
 * root is exposed twice, through getRoot and as specialFrontFooter, both the same LinearLayout.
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

public final class LocalFrontFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView localFrontFooterNetworkText;

  @NonNull
  public final TextView localFrontFooterText;

  /**
   * Same object as rootView: the layout's root carries this id, so bind takes it by cast rather
   * than by lookup.
   */
  @NonNull
  public final LinearLayout specialFrontFooter;

  private LocalFrontFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView localFrontFooterNetworkText, @NonNull TextView localFrontFooterText,
      @NonNull LinearLayout specialFrontFooter) {
    this.rootView = rootView;
    this.localFrontFooterNetworkText = localFrontFooterNetworkText;
    this.localFrontFooterText = localFrontFooterText;
    this.specialFrontFooter = specialFrontFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalFrontFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalFrontFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent lends only layout params; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.local_front_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalFrontFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.localFrontFooterNetworkText;
      TextView localFrontFooterNetworkText = ViewBindings.findChildViewById(rootView, id);
      if (localFrontFooterNetworkText == null) {
        break missingId;
      }

      id = R.id.localFrontFooterText;
      TextView localFrontFooterText = ViewBindings.findChildViewById(rootView, id);
      if (localFrontFooterText == null) {
        break missingId;
      }

      LinearLayout specialFrontFooter = (LinearLayout) rootView;

      return new LocalFrontFooterBinding((LinearLayout) rootView, localFrontFooterNetworkText,
          localFrontFooterText, specialFrontFooter);
    }
    // Reached only through a break; with the network text present but localFrontFooterText absent,
    // id holds R.id.localFrontFooterText and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
