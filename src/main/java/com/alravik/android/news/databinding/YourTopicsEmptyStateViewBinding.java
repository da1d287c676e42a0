/*
 * Binds the your_topics_empty_state_view layout: a LinearLayout root with two AppCompatTextView
 * content lines and a RippleButton. bind resolves the three children in the order content_1,
 * content_2, then the button, stopping at the first absent one and reporting its resource name.
 * Otherwise it wraps all three and the root in a binding whose fields never change.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.onboarding.RippleButton;

public final class YourTopicsEmptyStateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView content1TextView;

  @NonNull
  public final AppCompatTextView content2TextView;

  @NonNull
  public final RippleButton createAccountButton;

  private YourTopicsEmptyStateViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView content1TextView, @NonNull AppCompatTextView content2TextView,
      @NonNull RippleButton createAccountButton) {
    this.rootView = rootView;
    this.content1TextView = content1TextView;
    this.content2TextView = content2TextView;
    this.createAccountButton = createAccountButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourTopicsEmptyStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourTopicsEmptyStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's LinearLayout root, and parent
    // only shapes its layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.your_topics_empty_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourTopicsEmptyStateViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it identifies which of the three
    // children was missing.
    int id;
    missingId: {
      id = R.id.content_1_text_view;
      AppCompatTextView content1TextView = ViewBindings.findChildViewById(rootView, id);
      if (content1TextView == null) {
        break missingId;
      }

      id = R.id.content_2_text_view;
      AppCompatTextView content2TextView = ViewBindings.findChildViewById(rootView, id);
      if (content2TextView == null) {
        break missingId;
      }

      id = R.id.create_account_button;
      RippleButton createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root throws ClassCastException only after
      // all children were found.
      return new YourTopicsEmptyStateViewBinding((LinearLayout) rootView, content1TextView,
          content2TextView, createAccountButton);
    }
    // getResourceName gives the package:id/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
