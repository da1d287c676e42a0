/*
 * Binds activity_loading, whose RelativeLayout root holds an ad container, a static logo image and
 * a VideoView logo. bind checks three children by ID and reuses the root as loadingContainer, so
 * getRoot and loadingContainer return the same view. inflate builds the tree and delegates to
 * bind.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final RelativeLayout loadingContainer;

  @NonNull
  public final ImageView logoLoading;

  @NonNull
  public final VideoView logoLoadingAnimated;

  private ActivityLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull RelativeLayout loadingContainer,
      @NonNull ImageView logoLoading, @NonNull VideoView logoLoadingAnimated) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.loadingContainer = loadingContainer;
    this.logoLoading = logoLoading;
    this.logoLoadingAnimated = logoLoadingAnimated;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result as the layout root even when parent is
    // given. A true attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last tried, so a break reports the missing view by name.
    missingId: {
      id = R.id.adContainer;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The root is the container itself, so it needs no lookup and cannot trigger the
      // missing-view path. This cast fails only if the root is not a RelativeLayout.
      RelativeLayout loadingContainer = (RelativeLayout) rootView;

      id = R.id.logo_loading;
      ImageView logoLoading = ViewBindings.findChildViewById(rootView, id);
      if (logoLoading == null) {
        break missingId;
      }

      id = R.id.logo_loading_animated;
      VideoView logoLoadingAnimated = ViewBindings.findChildViewById(rootView, id);
      if (logoLoadingAnimated == null) {
        break missingId;
      }

      return new ActivityLoadingBinding((RelativeLayout) rootView, adContainer, loadingContainer,
          logoLoading, logoLoadingAnimated);
    }
    // For example, a missing logo_loading_animated leaves id at that ID, whose name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
