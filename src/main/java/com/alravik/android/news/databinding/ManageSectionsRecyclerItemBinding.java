/*
 * Binds the manage_sections_recycler_item layout: a ConstraintLayout root with a LinearLayout, an
 * AppCompatCheckBox, a highlight View and a name TextView beneath it. inflate inflates the layout
 * unattached, optionally adds it to a parent, and hands the root to bind. bind looks up the four
 * views in order and returns a binding only if every one is present; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ManageSectionsRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatCheckBox sectionCheckbox;

  @NonNull
  public final View sectionHighlight;

  @NonNull
  public final TextView sectionName;

  private ManageSectionsRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull AppCompatCheckBox sectionCheckbox,
      @NonNull View sectionHighlight, @NonNull TextView sectionName) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.sectionCheckbox = sectionCheckbox;
    this.sectionHighlight = sectionHighlight;
    this.sectionName = sectionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageSectionsRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageSectionsRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only so the inflater can build matching layout params;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.manage_sections_recycler_item, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageSectionsRecyclerItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.section_checkbox;
      // The result is typed as AppCompatCheckBox, so the view with this id must be that class or a
      // subclass, or the assignment throws ClassCastException.
      AppCompatCheckBox sectionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sectionCheckbox == null) {
        break missingId;
      }

      id = R.id.section_highlight;
      View sectionHighlight = ViewBindings.findChildViewById(rootView, id);
      if (sectionHighlight == null) {
        break missingId;
      }

      id = R.id.section_name;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a matching id alone is not enough to get past this
      // cast.
      return new ManageSectionsRecyclerItemBinding((ConstraintLayout) rootView, linearLayout,
          sectionCheckbox, sectionHighlight, sectionName);
    }
    // If section_checkbox is missing, id was set to it just before the break. The message
    // therefore names section_checkbox even though the later views were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
