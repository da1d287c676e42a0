/*
 * Binds activity_forced_upgrade, whose FrameLayout root holds one required child,
 * forcedUpgradeToolbar. inflate creates the views and delegates to bind. bind looks up the toolbar
 * by ID and throws NullPointerException naming that ID if it is missing.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ActivityForcedUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar forcedUpgradeToolbar;

  private ActivityForcedUpgradeBinding(@NonNull FrameLayout rootView,
      @NonNull Toolbar forcedUpgradeToolbar) {
    this.rootView = rootView;
    this.forcedUpgradeToolbar = forcedUpgradeToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForcedUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForcedUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false returns the layout root itself, which bind
    // expects. The optional attach happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forced_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForcedUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break here means forced_upgrade_toolbar was not found.
    missingId: {
      id = R.id.forced_upgrade_toolbar;
      Toolbar forcedUpgradeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (forcedUpgradeToolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout.
      return new ActivityForcedUpgradeBinding((FrameLayout) rootView, forcedUpgradeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
