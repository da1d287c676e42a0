/*
 * Binds the local_promo_view layout, a LinearLayout root with a RippleButton, a close ImageView
 * and header and body text views, into typed fields. inflate creates the tree detached, optionally
 * attaches it, and hands it to bind. bind looks up the children one id at a time in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. localPromoModule and
 * getRoot are the same root view.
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
import com.alravik.android.news.features.onboarding.RippleButton;

public final class LocalPromoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RippleButton choosePublication;

  @NonNull
  public final ImageView closeButton;

  /**
   * Refers to the root LinearLayout, which carries this id, rather than to a child.
   */
  @NonNull
  public final LinearLayout localPromoModule;

  @NonNull
  public final TextView txtLocalPromoViewBody;

  @NonNull
  public final TextView txtLocalPromoViewHeader;

  private LocalPromoViewBinding(@NonNull LinearLayout rootView,
      @NonNull RippleButton choosePublication, @NonNull ImageView closeButton,
      @NonNull LinearLayout localPromoModule, @NonNull TextView txtLocalPromoViewBody,
      @NonNull TextView txtLocalPromoViewHeader) {
    this.rootView = rootView;
    this.choosePublication = choosePublication;
    this.closeButton = closeButton;
    this.localPromoModule = localPromoModule;
    this.txtLocalPromoViewBody = txtLocalPromoViewBody;
    this.txtLocalPromoViewHeader = txtLocalPromoViewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalPromoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalPromoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only lends layout params; addView then requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.local_promo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalPromoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.choose_publication;
      RippleButton choosePublication = ViewBindings.findChildViewById(rootView, id);
      if (choosePublication == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Taken by cast between the lookups because the root carries this id; it sets no id, so a
      // later miss still reports the child that was absent.
      LinearLayout localPromoModule = (LinearLayout) rootView;

      id = R.id.txt_local_promo_view_body;
      TextView txtLocalPromoViewBody = ViewBindings.findChildViewById(rootView, id);
      if (txtLocalPromoViewBody == null) {
        break missingId;
      }

      id = R.id.txt_local_promo_view_header;
      TextView txtLocalPromoViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtLocalPromoViewHeader == null) {
        break missingId;
      }

      return new LocalPromoViewBinding((LinearLayout) rootView, choosePublication, closeButton,
          localPromoModule, txtLocalPromoViewBody, txtLocalPromoViewHeader);
    }
    // For example, with the button and close icon found but the body text absent, id holds
    // R.id.txt_local_promo_view_body and the header is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
