/*
 * Holds typed references to the views of the section_full_width layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each required child by id, stops at the first one missing and throws, and
 * otherwise passes the root and all found views to the private constructor. The root is also
 * exposed as containerView, so those two fields point at the same ConstraintLayout. Every field is
 * final and set once, so a binding keeps the views it was bound to and never looks them up again.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.SectionFooterView;
import com.alravik.android.news.features.base.view.SectionHeaderView;

public final class SectionFullWidthBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. It is the same object as containerView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself to ConstraintLayout, so this is the root under
   * a second name.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final FrameLayout contentContainerView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final FrameLayout customFooterView;

  @NonNull
  public final FrameLayout customHeaderView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout sectionContainerView;

  @NonNull
  public final SectionFooterView sectionFooterView;

  @NonNull
  public final SectionHeaderView sectionHeaderView;

  @NonNull
  public final ShimmerFrameLayout skeletonFull;

  @NonNull
  public final ShimmerFrameLayout skeletonHorizontal;

  @NonNull
  public final ShimmerFrameLayout skeletonVertical;

  @NonNull
  public final Space spaceHeaderView;

  /**
   * Private, so bind is the only way to get an instance. It stores the arguments without checks
   * because bind calls it only after every lookup returned non-null.
   */
  private SectionFullWidthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull FrameLayout contentContainerView,
      @NonNull RecyclerView contentRecyclerView, @NonNull FrameLayout customFooterView,
      @NonNull FrameLayout customHeaderView, @NonNull View dividerView,
      @NonNull LinearLayout sectionContainerView, @NonNull SectionFooterView sectionFooterView,
      @NonNull SectionHeaderView sectionHeaderView, @NonNull ShimmerFrameLayout skeletonFull,
      @NonNull ShimmerFrameLayout skeletonHorizontal, @NonNull ShimmerFrameLayout skeletonVertical,
      @NonNull Space spaceHeaderView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.contentContainerView = contentContainerView;
    this.contentRecyclerView = contentRecyclerView;
    this.customFooterView = customFooterView;
    this.customHeaderView = customHeaderView;
    this.dividerView = dividerView;
    this.sectionContainerView = sectionContainerView;
    this.sectionFooterView = sectionFooterView;
    this.sectionHeaderView = sectionHeaderView;
    this.skeletonFull = skeletonFull;
    this.skeletonHorizontal = skeletonHorizontal;
    this.skeletonVertical = skeletonVertical;
    this.spaceHeaderView = spaceHeaderView;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. Layout attributes on the root then have no parent to
   * produce params from, so the caller must supply params when adding the root.
   */
  @NonNull
  public static SectionFullWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is called on
   * it without a check.
   */
  @NonNull
  public static SectionFullWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated root rather than the parent,
    // which bind needs. A non-null parent still generates the root's layout params.
    View root = inflater.inflate(R.layout.section_full_width, parent, false);
    // Attaching by hand after inflation adds the root with the params computed above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the NullPointerException for a missing id, a view found under the right id but of a
   * different class throws ClassCastException when assigned to its typed local. It is not reported
   * as missing.
   */
  @NonNull
  public static SectionFullWidthBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      // A ClassCastException here means the root of the bound tree is not a ConstraintLayout.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      // id is set before each lookup so that, if the break fires, it still holds the id that
      // failed. For example, a tree lacking divider_view throws after the first four lookups
      // succeed, and the message names divider_view.
      id = R.id.content_container_view;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches.
      FrameLayout contentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (contentContainerView == null) {
        break missingId;
      }

      id = R.id.content_recycler_view;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.custom_footer_view;
      FrameLayout customFooterView = ViewBindings.findChildViewById(rootView, id);
      if (customFooterView == null) {
        break missingId;
      }

      id = R.id.custom_header_view;
      FrameLayout customHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (customHeaderView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.section_container_view;
      LinearLayout sectionContainerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainerView == null) {
        break missingId;
      }

      id = R.id.section_footer_view;
      SectionFooterView sectionFooterView = ViewBindings.findChildViewById(rootView, id);
      if (sectionFooterView == null) {
        break missingId;
      }

      id = R.id.section_header_view;
      SectionHeaderView sectionHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderView == null) {
        break missingId;
      }

      id = R.id.skeleton_full;
      ShimmerFrameLayout skeletonFull = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFull == null) {
        break missingId;
      }

      id = R.id.skeleton_horizontal;
      ShimmerFrameLayout skeletonHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (skeletonHorizontal == null) {
        break missingId;
      }

      id = R.id.skeleton_vertical;
      ShimmerFrameLayout skeletonVertical = ViewBindings.findChildViewById(rootView, id);
      if (skeletonVertical == null) {
        break missingId;
      }

      id = R.id.space_header_view;
      Space spaceHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeaderView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The root is passed twice, once as
      // rootView and once as containerView.
      return new SectionFullWidthBinding((ConstraintLayout) rootView, containerView,
          contentContainerView, contentRecyclerView, customFooterView, customHeaderView,
          dividerView, sectionContainerView, sectionFooterView, sectionHeaderView, skeletonFull,
          skeletonHorizontal, skeletonVertical, spaceHeaderView);
    }
    // getResourceName turns the int id into its package, type and entry name, so the message is
    // readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException even though nothing was dereferenced, so
    // callers catching by type must expect that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
