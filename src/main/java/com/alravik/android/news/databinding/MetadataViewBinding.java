/*
 * Binds the metadata_view layout, a FlexboxLayout root holding a date text view, a
 * SavedArticleIcon, a FrontCardSection and a timestamp text view. inflate inflates the layout
 * unattached, optionally adds it to a parent, and calls bind. bind looks up the four children in
 * order and also exposes the root a second time as flexboxContainer. Any absent child ends bind
 * with a NullPointerException naming its id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FrontCardSection;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.SavedArticleIcon;
import com.google.android.flexbox.FlexboxLayout;

public final class MetadataViewBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final AppCompatTextView dateTextView;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final FlexboxLayout flexboxContainer;

  @NonNull
  public final SavedArticleIcon saveView;

  @NonNull
  public final FrontCardSection sectionView;

  @NonNull
  public final AppCompatTextView timestampTextView;

  private MetadataViewBinding(@NonNull FlexboxLayout rootView,
      @NonNull AppCompatTextView dateTextView, @NonNull FlexboxLayout flexboxContainer,
      @NonNull SavedArticleIcon saveView, @NonNull FrontCardSection sectionView,
      @NonNull AppCompatTextView timestampTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.flexboxContainer = flexboxContainer;
    this.saveView = saveView;
    this.sectionView = sectionView;
    this.timestampTextView = timestampTextView;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetadataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetadataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.metadata_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetadataViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.date_text_view;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, since findChildViewById never matches the root
      // itself. It cannot be missing, so id is not updated and no null check follows. A root that
      // is not a FlexboxLayout throws ClassCastException here, before save_view is looked up.
      FlexboxLayout flexboxContainer = (FlexboxLayout) rootView;

      // If save_view is absent, the reported id is save_view, because the root step just above did
      // not touch id.
      id = R.id.save_view;
      SavedArticleIcon saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.section_view;
      FrontCardSection sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }

      id = R.id.timestamp_text_view;
      AppCompatTextView timestampTextView = ViewBindings.findChildViewById(rootView, id);
      if (timestampTextView == null) {
        break missingId;
      }

      // rootView is cast again, so the first and third arguments are one object.
      return new MetadataViewBinding((FlexboxLayout) rootView, dateTextView, flexboxContainer,
          saveView, sectionView, timestampTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
