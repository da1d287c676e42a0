/*
 * Binds the section_tab_ribbon layout, whose root is itself a RecyclerView. bind rejects a null
 * root and otherwise returns a binding whose getRoot and subsectionTabRibbonRecyclerView are the
 * same object, so changing one is changing the other.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class SectionTabRibbonBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView subsectionTabRibbonRecyclerView;

  private SectionTabRibbonBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView subsectionTabRibbonRecyclerView) {
    this.rootView = rootView;
    this.subsectionTabRibbonRecyclerView = subsectionTabRibbonRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionTabRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionTabRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated RecyclerView itself comes back, and parent, if
    // non-null, only shapes its layout params until it is added below.
    View root = inflater.inflate(R.layout.section_tab_ribbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionTabRibbonBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this explicit check is what stops a null root from
    // yielding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done: the root is the RecyclerView. A root of another class throws
    // ClassCastException here.
    RecyclerView subsectionTabRibbonRecyclerView = (RecyclerView) rootView;

    return new SectionTabRibbonBinding((RecyclerView) rootView, subsectionTabRibbonRecyclerView);
  }
}
