/*
 * Gives typed access to the section_footer_view layout: a ConstraintLayout root with a link
 * ImageView and a link text view. bind looks up link_image_view first, then link_text_view, and
 * throws a NullPointerException naming the first absent id. sectionFooterContainer is not looked
 * up; it is the root itself, so it and getRoot return the same view.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class SectionFooterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView linkImageView;

  @NonNull
  public final AppCompatTextView linkTextView;

  /**
   * The same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout sectionFooterContainer;

  private SectionFooterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView linkImageView, @NonNull AppCompatTextView linkTextView,
      @NonNull ConstraintLayout sectionFooterContainer) {
    this.rootView = rootView;
    this.linkImageView = linkImageView;
    this.linkTextView = linkTextView;
    this.sectionFooterContainer = sectionFooterContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. A requested attach is done explicitly
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.section_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFooterViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // For example, if link_image_view is absent, the block breaks with id still holding
    // R.id.link_image_view, and the link text lookup is never attempted.
    missingId: {
      id = R.id.link_image_view;
      ImageView linkImageView = ViewBindings.findChildViewById(rootView, id);
      if (linkImageView == null) {
        break missingId;
      }

      id = R.id.link_text_view;
      AppCompatTextView linkTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkTextView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a non-ConstraintLayout root throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout sectionFooterContainer = (ConstraintLayout) rootView;

      return new SectionFooterViewBinding((ConstraintLayout) rootView, linkImageView, linkTextView,
          sectionFooterContainer);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
