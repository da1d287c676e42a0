/*
 * Binds the LinearLayout root of the front_module_aux_info_blue layout to typed references for an
 * icon, a text view and the root container itself. inflate creates the root from the layout and
 * hands it to bind. bind accepts any existing root, checks its two children by id, and throws on
 * the first one that is absent.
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

public final class FrontModuleAuxInfoBlueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView auxIcon;

  /**
   * Refers to the same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final LinearLayout auxInfoContainer;

  @NonNull
  public final TextView auxText;

  private FrontModuleAuxInfoBlueBinding(@NonNull LinearLayout rootView, @NonNull ImageView auxIcon,
      @NonNull LinearLayout auxInfoContainer, @NonNull TextView auxText) {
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
  public static FrontModuleAuxInfoBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontModuleAuxInfoBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.front_module_aux_info_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontModuleAuxInfoBlueBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.aux_icon;
      ImageView auxIcon = ViewBindings.findChildViewById(rootView, id);
      if (auxIcon == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, because findChildViewById searches only the
      // root's children and would not return the root itself. No id is set and no break can happen
      // at this step.
      LinearLayout auxInfoContainer = (LinearLayout) rootView;

      id = R.id.aux_text;
      TextView auxText = ViewBindings.findChildViewById(rootView, id);
      if (auxText == null) {
        break missingId;
      }

      return new FrontModuleAuxInfoBlueBinding((LinearLayout) rootView, auxIcon, auxInfoContainer,
          auxText);
    }
    // Only reached by a break, so id holds aux_icon or aux_text, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
