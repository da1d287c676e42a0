/*
 * Binds the nativescores_header layout: a LinearLayout root with one required TextView,
 * groupTitle, which bind looks up by ID after inflate has built the tree.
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

public final class NativescoresHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupTitle;

  private NativescoresHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupTitle) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativescoresHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the header gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativescoresHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation, so the view handed to bind is the header's
    // LinearLayout and not parent.
    View root = inflater.inflate(R.layout.nativescores_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativescoresHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block only routes a missing groupTitle to the error below,
    // whose message carries that ID's resource name.
    missingId: {
      id = R.id.groupTitle;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when groupTitle was
      // found.
      return new NativescoresHeaderBinding((LinearLayout) rootView, groupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
