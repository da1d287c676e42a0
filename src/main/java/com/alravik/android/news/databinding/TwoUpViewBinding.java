/*
 * Binds the two_up_view layout to typed fields. The FrameLayout root is exposed both through
 * getRoot and as twoUpContainer, and a RecyclerView is found by ID. inflate builds the tree and
 * hands it to bind, which returns a complete binding or throws with the name of the missing view.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class TwoUpViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView modulesRecyclerView;

  /**
   * This refers to the same object as rootView; bind fills it with the cast root.
   */
  @NonNull
  public final FrameLayout twoUpContainer;

  private TwoUpViewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView modulesRecyclerView, @NonNull FrameLayout twoUpContainer) {
    this.rootView = rootView;
    this.modulesRecyclerView = modulesRecyclerView;
    this.twoUpContainer = twoUpContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoUpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoUpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, so bind always receives the inflated root and not
    // the parent. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.two_up_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoUpViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Only one child lookup can fail here. If the RecyclerView is absent, the break skips the
    // constructor, and id still names modules_recycler_view.
    missingId: {
      id = R.id.modules_recycler_view;
      RecyclerView modulesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (modulesRecyclerView == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup. A root of another class throws
      // ClassCastException, not the missing-view error.
      FrameLayout twoUpContainer = (FrameLayout) rootView;

      return new TwoUpViewBinding((FrameLayout) rootView, modulesRecyclerView, twoUpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
