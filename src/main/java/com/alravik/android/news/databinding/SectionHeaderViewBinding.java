/*
 * Binds the section_header_view layout, exposing nine named views below a LinearLayout root as
 * final typed fields. Callers either call inflate or call bind on a tree they already have.
 * inflate inflates without attaching, optionally adds the root to the given parent, then binds.
 * bind resolves the nine ids in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that carries that id's resource name; on success every field is non-null.
 * The root has no field of its own and is reached only through getRoot.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.ModuleDivider;
import com.alravik.android.common.ui.view.UnderlineTagTextView;
import com.alravik.android.news.R;

public final class SectionHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ModuleDivider accentView;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final AppCompatTextView linkTextView;

  @NonNull
  public final ImageView menuImageView;

  /**
   * Found by id below the root. It is not the root; the root is the LinearLayout returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout sectionHeaderContainer;

  @NonNull
  public final ImageView subheadingImageView;

  @NonNull
  public final AppCompatTextView subheadingTextView;

  @NonNull
  public final UnderlineTagTextView titleTextView;

  /**
   * Only bind calls this, after every lookup succeeded, so the NonNull annotations hold without
   * checks here.
   */
  private SectionHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull ModuleDivider accentView, @NonNull FrameLayout actionContainer,
      @NonNull ImageView closeImageView, @NonNull AppCompatTextView linkTextView,
      @NonNull ImageView menuImageView, @NonNull ConstraintLayout sectionHeaderContainer,
      @NonNull ImageView subheadingImageView, @NonNull AppCompatTextView subheadingTextView,
      @NonNull UnderlineTagTextView titleTextView) {
    this.rootView = rootView;
    this.accentView = accentView;
    this.actionContainer = actionContainer;
    this.closeImageView = closeImageView;
    this.linkTextView = linkTextView;
    this.menuImageView = menuImageView;
    this.sectionHeaderContainer = sectionHeaderContainer;
    this.subheadingImageView = subheadingImageView;
    this.subheadingTextView = subheadingTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes yield no params, so the caller must set
    // params when adding the root elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root itself, which bind needs. A
    // non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.section_header_view, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderViewBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    // A break leaves this block with id holding the lookup that failed. For example, if only
    // link_text_view is absent, accent_view, action_container and close_image_view are found first
    // and the message names link_text_view.
    missingId: {
      id = R.id.accent_view;
      // The result is assigned to the field's type, so a view with the right id but a different
      // class throws ClassCastException rather than reporting a missing id.
      ModuleDivider accentView = ViewBindings.findChildViewById(rootView, id);
      if (accentView == null) {
        break missingId;
      }

      id = R.id.action_container;
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.link_text_view;
      AppCompatTextView linkTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkTextView == null) {
        break missingId;
      }

      id = R.id.menu_image_view;
      ImageView menuImageView = ViewBindings.findChildViewById(rootView, id);
      if (menuImageView == null) {
        break missingId;
      }

      id = R.id.section_header_container;
      ConstraintLayout sectionHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderContainer == null) {
        break missingId;
      }

      id = R.id.subheading_image_view;
      ImageView subheadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (subheadingImageView == null) {
        break missingId;
      }

      id = R.id.subheading_text_view;
      AppCompatTextView subheadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (subheadingTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      UnderlineTagTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout fails here only
      // after all nine lookups pass.
      return new SectionHeaderViewBinding((LinearLayout) rootView, accentView, actionContainer,
          closeImageView, linkTextView, menuImageView, sectionHeaderContainer, subheadingImageView,
          subheadingTextView, titleTextView);
    }
    // getResourceName gives the package, type and entry name of the id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
