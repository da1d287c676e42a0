/*
 * Binds the LinearLayout root of the front_module_aux_info_white layout to typed references for an
 * icon, a text view and the root container itself. Both inflate overloads end in bind, which can
 * also take a root inflated elsewhere. bind returns a binding only when both children are found
 * and throws otherwise.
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

public final class FrontModuleAuxInfoWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView auxIcon;

  /**
   * Refers to the same object as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final LinearLayout auxInfoContainer;

  @NonNull
  public final TextView auxText;

  private FrontModuleAuxInfoWhiteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView auxIcon, @NonNull LinearLayout auxInfoContainer,
      @NonNull TextView auxText) {
    this.rootView = rootView;
    this.auxIcon = auxIcon;
    this.auxInfoContainer = auxInfoContainer;
    this.auxText = auxText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontModuleAuxInfoWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is left detached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontModuleAuxInfoWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view; the view is added explicitly below only on request.
    View root = inflater.inflate(R.layout.front_module_aux_info_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontModuleAuxInfoWhiteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.aux_icon;
      ImageView auxIcon = ViewBindings.findChildViewById(rootView, id);
      if (auxIcon == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than searched for, because
      // findChildViewById only looks below the root. This step cannot fail the missing-view check.
      LinearLayout auxInfoContainer = (LinearLayout) rootView;

      id = R.id.aux_text;
      TextView auxText = ViewBindings.findChildViewById(rootView, id);
      if (auxText == null) {
        break missingId;
      }

      return new FrontModuleAuxInfoWhiteBinding((LinearLayout) rootView, auxIcon, auxInfoContainer,
          auxText);
    }
    // With aux_icon present and aux_text absent, id was last set to R.id.aux_text before the
    // break, so the message names aux_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
