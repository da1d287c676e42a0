/*
 * Binds the section_tab_content layout, whose root is itself a TextView, so no child lookup
 * happens. bind checks for null, then returns a binding in which getRoot and tabItemTextView are
 * the same TextView object.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class SectionTabContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabItemTextView;

  /**
   * Both arguments are the same view when built through bind.
   */
  private SectionTabContentBinding(@NonNull TextView rootView, @NonNull TextView tabItemTextView) {
    this.rootView = rootView;
    this.tabItemTextView = tabItemTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionTabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_tab_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionTabContentBinding bind(@NonNull View rootView) {
    // Needed because the casts below accept null: without this check, a null root would give a
    // binding whose fields break their NonNull annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tabItemTextView = (TextView) rootView;

    return new SectionTabContentBinding((TextView) rootView, tabItemTextView);
  }
}
