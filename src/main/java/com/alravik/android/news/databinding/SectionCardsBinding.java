/*
 * Gives typed access to the section_cards layout: a CardView root holding a section container,
 * header and footer views with custom slots, a spacer, a content container with a RecyclerView,
 * and a shimmer placeholder. Either inflate method produces the tree and hands it to bind, which
 * can also be given an existing view. bind first casts the root, then finds nine children in a
 * fixed order and throws a NullPointerException naming the first one that is absent. containerView
 * is the root itself, so it and getRoot return the same CardView.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.SectionFooterView;
import com.alravik.android.news.features.base.view.SectionHeaderView;

public final class SectionCardsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not a child lookup: bind assigns the cast root here, so it always equals getRoot.
   */
  @NonNull
  public final CardView containerView;

  @NonNull
  public final FrameLayout contentContainerView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final FrameLayout customFooterView;

  @NonNull
  public final FrameLayout customHeaderView;

  @NonNull
  public final LinearLayout sectionContainerView;

  @NonNull
  public final SectionFooterView sectionFooterView;

  @NonNull
  public final SectionHeaderView sectionHeaderView;

  /**
   * A Facebook shimmer layout, found by the skeleton_vertical id like the other children.
   */
  @NonNull
  public final ShimmerFrameLayout skeletonVertical;

  @NonNull
  public final Space spaceHeaderView;

  private SectionCardsBinding(@NonNull CardView rootView, @NonNull CardView containerView,
      @NonNull FrameLayout contentContainerView, @NonNull RecyclerView contentRecyclerView,
      @NonNull FrameLayout customFooterView, @NonNull FrameLayout customHeaderView,
      @NonNull LinearLayout sectionContainerView, @NonNull SectionFooterView sectionFooterView,
      @NonNull SectionHeaderView sectionHeaderView, @NonNull ShimmerFrameLayout skeletonVertical,
      @NonNull Space spaceHeaderView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.contentContainerView = contentContainerView;
    this.contentRecyclerView = contentRecyclerView;
    this.customFooterView = customFooterView;
    this.customHeaderView = customHeaderView;
    this.sectionContainerView = sectionContainerView;
    this.sectionFooterView = sectionFooterView;
    this.sectionHeaderView = sectionHeaderView;
    this.skeletonVertical = skeletonVertical;
    this.spaceHeaderView = spaceHeaderView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the CardView root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.section_cards, parent, false);
    // attachToParent with a null parent throws at addView, because the parent is nullable in the
    // signature.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCardsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException at once. No break can occur before id is assigned, which Java's
      // definite-assignment rule needs for the read on the error path.
      CardView containerView = (CardView) rootView;

      // id is reassigned before each lookup. For example, if custom_header_view returns null, id
      // holds R.id.custom_header_view and the message ends in id/custom_header_view.
      id = R.id.content_container_view;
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

      id = R.id.skeleton_vertical;
      ShimmerFrameLayout skeletonVertical = ViewBindings.findChildViewById(rootView, id);
      if (skeletonVertical == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all nine children were found.
      id = R.id.space_header_view;
      Space spaceHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeaderView == null) {
        break missingId;
      }

      // The root is cast again for the private field, so rootView and containerView refer to the
      // same CardView.
      return new SectionCardsBinding((CardView) rootView, containerView, contentContainerView,
          contentRecyclerView, customFooterView, customHeaderView, sectionContainerView,
          sectionFooterView, sectionHeaderView, skeletonVertical, spaceHeaderView);
    }
    // Only the first missing id is reported, even if later lookups would also have failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
