/*
 * Binds the manage_topics_view layout: a LinearLayout root holding one required RecyclerView,
 * topicsRv. inflate inflates the layout unattached, optionally adds it to a parent, and calls
 * bind. bind returns the binding once topicsRv is found, or throws a NullPointerException naming
 * its id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ManageTopicsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView topicsRv;

  /**
   * Private; only bind constructs it, and only after topicsRv is found.
   */
  private ManageTopicsViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView topicsRv) {
    this.rootView = rootView;
    this.topicsRv = topicsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageTopicsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageTopicsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; attaching happens only through addView below, when
    // requested.
    View root = inflater.inflate(R.layout.manage_topics_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageTopicsViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.topics_rv;
      RecyclerView topicsRv = ViewBindings.findChildViewById(rootView, id);
      if (topicsRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ManageTopicsViewBinding((LinearLayout) rootView, topicsRv);
    }
    // With topics_rv missing, id still equals R.id.topics_rv, so the exception message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
