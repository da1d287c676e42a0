/*
 * Holds direct references to the views of the subsection_tab_view layout: a FrameLayout root, a
 * highlight view and a text view. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each child by id and either builds the holder or throws, naming the missing
 * id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class SubsectionTabViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View subsectionTabHighlight;

  @NonNull
  public final TextView subsectionTabText;

  private SubsectionTabViewBinding(@NonNull FrameLayout rootView,
      @NonNull View subsectionTabHighlight, @NonNull TextView subsectionTabText) {
    this.rootView = rootView;
    this.subsectionTabHighlight = subsectionTabHighlight;
    this.subsectionTabText = subsectionTabText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsectionTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsectionTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout parameters, then adds
    // the view only when asked. Passing attachToParent true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.subsection_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsectionTabViewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the error.
    int id;
    // Breaking out of the labelled block skips the constructor. Only the first absent child is
    // reported, even when several are missing.
    missingId: {
      id = R.id.subsection_tab_highlight;
      View subsectionTabHighlight = ViewBindings.findChildViewById(rootView, id);
      if (subsectionTabHighlight == null) {
        break missingId;
      }

      id = R.id.subsection_tab_text;
      TextView subsectionTabText = ViewBindings.findChildViewById(rootView, id);
      if (subsectionTabText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of another type fails with
      // ClassCastException.
      return new SubsectionTabViewBinding((FrameLayout) rootView, subsectionTabHighlight,
          subsectionTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
