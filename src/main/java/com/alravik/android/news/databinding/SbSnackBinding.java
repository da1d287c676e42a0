/*
 * Binds the sb__snack layout, a RelativeLayout that holds a message and a button. Both inflate
 * overloads end in bind, which finds the two text views in order and throws, naming the first one
 * that is missing.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class SbSnackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView snackButton;

  /**
   * The same object as the root view: bind assigns it from the root by cast, so it and getRoot()
   * always return the same view.
   */
  @NonNull
  public final RelativeLayout snackContainer;

  @NonNull
  public final TextView snackMessage;

  private SbSnackBinding(@NonNull RelativeLayout rootView, @NonNull TextView snackButton,
      @NonNull RelativeLayout snackContainer, @NonNull TextView snackMessage) {
    this.rootView = rootView;
    this.snackButton = snackButton;
    this.snackContainer = snackContainer;
    this.snackMessage = snackMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbSnackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbSnackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams for that parent without attaching it;
    // if attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.sb__snack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbSnackBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.snackButton;
      TextView snackButton = ViewBindings.findChildViewById(rootView, id);
      if (snackButton == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because the child lookup only looks below
      // the root. No missing-view case exists for the container.
      RelativeLayout snackContainer = (RelativeLayout) rootView;

      id = R.id.snackMessage;
      TextView snackMessage = ViewBindings.findChildViewById(rootView, id);
      if (snackMessage == null) {
        break missingId;
      }

      return new SbSnackBinding((RelativeLayout) rootView, snackButton, snackContainer,
          snackMessage);
    }
    // Reached only by a break, with id naming the first view not found; for example, snackMessage
    // if the button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
