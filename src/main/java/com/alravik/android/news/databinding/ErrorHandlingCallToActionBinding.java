/*
 * Wraps the error_handling_call_to_action layout. Its LinearLayout root serves as both rootView
 * and callToAtion, and errorText is its single looked-up child. inflate creates the view
 * unattached, optionally adds it to parent, then hands it to bind.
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

public final class ErrorHandlingCallToActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callToAtion;

  @NonNull
  public final TextView errorText;

  private ErrorHandlingCallToActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callToAtion, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.callToAtion = callToAtion;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorHandlingCallToActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorHandlingCallToActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to the addView step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.error_handling_call_to_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorHandlingCallToActionBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root of another type fails with ClassCastException before the
    // text lookup.
    LinearLayout callToAtion = (LinearLayout) rootView;

    int id = R.id.error_text;
    // With only one required child there is no labeled block; a missing error_text throws at once,
    // naming the resource id in the message.
    TextView errorText = ViewBindings.findChildViewById(rootView, id);
    if (errorText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ErrorHandlingCallToActionBinding((LinearLayout) rootView, callToAtion, errorText);
  }
}
