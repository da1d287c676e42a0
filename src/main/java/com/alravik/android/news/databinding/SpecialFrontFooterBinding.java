/*
 * Binds special_front_footer, whose LinearLayout root doubles as the specialFrontFooter field and
 * contains a carat image, a main image and two text views. inflate builds the tree and hands it to
 * bind. bind casts the root first and then looks up the four children in field order, so the
 * exception message names the earliest absent id in that order. The result holds six references,
 * two of which are the same object.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class SpecialFrontFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; it is not found by id.
   */
  @NonNull
  public final LinearLayout specialFrontFooter;

  @NonNull
  public final ImageView specialFrontFooterCarat;

  @NonNull
  public final ImageView specialFrontFooterImage;

  @NonNull
  public final TextView specialFrontFooterNetworkText;

  @NonNull
  public final TextView specialFrontFooterText;

  private SpecialFrontFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout specialFrontFooter, @NonNull ImageView specialFrontFooterCarat,
      @NonNull ImageView specialFrontFooterImage, @NonNull TextView specialFrontFooterNetworkText,
      @NonNull TextView specialFrontFooterText) {
    this.rootView = rootView;
    this.specialFrontFooter = specialFrontFooter;
    this.specialFrontFooterCarat = specialFrontFooterCarat;
    this.specialFrontFooterImage = specialFrontFooterImage;
    this.specialFrontFooterNetworkText = specialFrontFooterNetworkText;
    this.specialFrontFooterText = specialFrontFooterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialFrontFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialFrontFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. The root is attached only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.special_front_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialFrontFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child id is present.
      LinearLayout specialFrontFooter = (LinearLayout) rootView;

      // If specialFrontFooterImage is absent, the carat lookup has already succeeded and the
      // message names specialFrontFooterImage, whatever the state of the two text ids after it.
      id = R.id.specialFrontFooterCarat;
      ImageView specialFrontFooterCarat = ViewBindings.findChildViewById(rootView, id);
      if (specialFrontFooterCarat == null) {
        break missingId;
      }

      id = R.id.specialFrontFooterImage;
      ImageView specialFrontFooterImage = ViewBindings.findChildViewById(rootView, id);
      if (specialFrontFooterImage == null) {
        break missingId;
      }

      id = R.id.specialFrontFooterNetworkText;
      TextView specialFrontFooterNetworkText = ViewBindings.findChildViewById(rootView, id);
      if (specialFrontFooterNetworkText == null) {
        break missingId;
      }

      id = R.id.specialFrontFooterText;
      TextView specialFrontFooterText = ViewBindings.findChildViewById(rootView, id);
      if (specialFrontFooterText == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as specialFrontFooter.
      return new SpecialFrontFooterBinding((LinearLayout) rootView, specialFrontFooter,
          specialFrontFooterCarat, specialFrontFooterImage, specialFrontFooterNetworkText,
          specialFrontFooterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
