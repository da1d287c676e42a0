/*
 * Binds the main_toolbar layout, an appcompat Toolbar root holding a settings ImageView, a logo
 * ImageView, a GlideImageView override logo, a title TextView and a FrameLayout anchor, into typed
 * fields. inflate builds the tree detached, optionally adds it to parent, and passes it to bind.
 * bind resolves the five children by id in a fixed order and throws a NullPointerException naming
 * the first absent one. toolbar and getRoot refer to the same root view.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.GlideImageView;
import com.alravik.android.news.R;

public final class MainToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView settingsGear;

  /**
   * Same object as rootView; the root carries this id.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final GlideImageView toolbarLogoOverride;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final FrameLayout tooltipAnchor;

  private MainToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView settingsGear,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarLogo,
      @NonNull GlideImageView toolbarLogoOverride, @NonNull TextView toolbarTitle,
      @NonNull FrameLayout tooltipAnchor) {
    this.rootView = rootView;
    this.settingsGear = settingsGear;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.toolbarLogoOverride = toolbarLogoOverride;
    this.toolbarTitle = toolbarTitle;
    this.tooltipAnchor = tooltipAnchor;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the tree detached so parent gives only layout params; attaching with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.settings_gear;
      ImageView settingsGear = ViewBindings.findChildViewById(rootView, id);
      if (settingsGear == null) {
        break missingId;
      }

      // Taken from the root by cast between lookups; id is not reassigned here, so it keeps
      // settings_gear until the next lookup overwrites it.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_logo_override;
      GlideImageView toolbarLogoOverride = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogoOverride == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tooltip_anchor;
      FrameLayout tooltipAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tooltipAnchor == null) {
        break missingId;
      }

      return new MainToolbarBinding((Toolbar) rootView, settingsGear, toolbar, toolbarLogo,
          toolbarLogoOverride, toolbarTitle, tooltipAnchor);
    }
    // For example, with settings_gear and toolbar_logo found but toolbar_logo_override absent, the
    // message names toolbar_logo_override and the title and anchor are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
