/*
 * Binds the progress_dialog layout: a LinearLayout root, a body container, a message text and a
 * progress bar. inflate builds the tree, and bind resolves all three children before any instance
 * exists. A missing child makes bind throw a NullPointerException that names it.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progress;

  private ProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout body,
      @NonNull TextView message, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.body = body;
    this.message = message;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so addView below controls attachment; parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Uses the platform id android.R.id.progress, not the app's R, so the layout must declare
      // the progress bar with that id and an error would name it as android:id/progress.
      id = android.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups succeed, so a wrong
      // root type surfaces after the missing-view checks.
      return new ProgressDialogBinding((LinearLayout) rootView, body, message, progress);
    }
    // Entered only by a break; id holds whichever of the three lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
