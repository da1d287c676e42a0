/*
 * Wraps the section_front_ribbon layout, whose root is a SubsectionTabRibbon and which exposes no
 * child views. bind therefore does no lookups: it only rejects a null view and casts it. getRoot
 * is the binding's sole accessor.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.SubsectionTabRibbon;

public final class SectionFrontRibbonBinding implements ViewBinding {
  @NonNull
  private final SubsectionTabRibbon rootView;

  private SectionFrontRibbonBinding(@NonNull SubsectionTabRibbon rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SubsectionTabRibbon getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFrontRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFrontRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the ribbon itself, not the parent, is returned. A requested attach is
    // done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.section_front_ribbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFrontRibbonBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds and no lookup would dereference rootView, so this check
    // is what makes a null root fail, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new SectionFrontRibbonBinding((SubsectionTabRibbon) rootView);
  }
}
