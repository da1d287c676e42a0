/*
 * Binds the list_item_gravity_readout layout: a RelativeLayout root holding an activate Button and
 * five TextViews named logId, logSize, logStatus, logTime and logTimeStamp. inflate builds the
 * tree detached and passes the root to bind. bind looks up the six children by id in the order the
 * fields are declared, then builds the binding through the private constructor. The first child
 * not found stops the lookups and produces a NullPointerException naming that id. The root is cast
 * to RelativeLayout only once all six are found.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

@SuppressWarnings("all")
public final class ListItemGravityReadoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button gravityActivateButton;

  @NonNull
  public final TextView logId;

  @NonNull
  public final TextView logSize;

  @NonNull
  public final TextView logStatus;

  @NonNull
  public final TextView logTime;

  @NonNull
  public final TextView logTimeStamp;

  private ListItemGravityReadoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button gravityActivateButton, @NonNull TextView logId, @NonNull TextView logSize,
      @NonNull TextView logStatus, @NonNull TextView logTime, @NonNull TextView logTimeStamp) {
    this.rootView = rootView;
    this.gravityActivateButton = gravityActivateButton;
    this.logId = logId;
    this.logSize = logSize;
    this.logStatus = logStatus;
    this.logTime = logTime;
    this.logTimeStamp = logTimeStamp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGravityReadoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGravityReadoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflate call, so it returns the item root instead of parent; parent
    // only supplies LayoutParams, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_gravity_readout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGravityReadoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss: if logSize and logTime are both
    // absent, id still equals R.id.logSize when the block exits, and only that name is reported.
    missingId: {
      id = R.id.gravityActivateButton;
      Button gravityActivateButton = ViewBindings.findChildViewById(rootView, id);
      if (gravityActivateButton == null) {
        break missingId;
      }

      id = R.id.logId;
      TextView logId = ViewBindings.findChildViewById(rootView, id);
      if (logId == null) {
        break missingId;
      }

      id = R.id.logSize;
      TextView logSize = ViewBindings.findChildViewById(rootView, id);
      if (logSize == null) {
        break missingId;
      }

      id = R.id.logStatus;
      TextView logStatus = ViewBindings.findChildViewById(rootView, id);
      if (logStatus == null) {
        break missingId;
      }

      id = R.id.logTime;
      TextView logTime = ViewBindings.findChildViewById(rootView, id);
      if (logTime == null) {
        break missingId;
      }

      id = R.id.logTimeStamp;
      TextView logTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (logTimeStamp == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all six lookups
      // have succeeded.
      return new ListItemGravityReadoutBinding((RelativeLayout) rootView, gravityActivateButton,
          logId, logSize, logStatus, logTime, logTimeStamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
