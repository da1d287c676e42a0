/*
 * Binds activity_gallery to typed fields under a FrameLayout root: an ad frame, a container, a
 * FullscreenGalleryView, and a toolbar with its title. inflate builds the tree and passes it to
 * bind. bind resolves the five children in declaration order and stops at the first missing one
 * with an exception naming it.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.gallery_pager.FullscreenGalleryView;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FullscreenGalleryView fullscreenGalleryView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityGalleryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adFrame,
      @NonNull LinearLayout container, @NonNull FullscreenGalleryView fullscreenGalleryView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.container = container;
    this.fullscreenGalleryView = fullscreenGalleryView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout root, not parent.
    // Attaching is done manually, and only when asked.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the ID just tried,
    // so the message below names exactly that view.
    missingId: {
      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fullscreen_gallery_view;
      // findChildViewById returns the view typed by the target variable. A view with this ID but
      // of another class fails with ClassCastException, not the missing-view error.
      FullscreenGalleryView fullscreenGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenGalleryView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityGalleryBinding((FrameLayout) rootView, adFrame, container,
          fullscreenGalleryView, toolbar, toolbarTitle);
    }
    // For example, if toolbar_title is absent, id equals R.id.toolbar_title here and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
