/*
 * Binds the local_section_pager_fragment layout, a ConstraintLayout root holding a LocalPromoView
 * and a ViewPager2, into typed fields. inflate produces the tree without attaching it, adds it to
 * parent on request, and passes it to bind. bind finds the promo view first and the pager second,
 * and throws a NullPointerException naming whichever id it fails on first.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.LocalPromoView;

public final class LocalSectionPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocalPromoView localFrontLandingPage;

  @NonNull
  public final ViewPager2 sectionPager;

  private LocalSectionPagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocalPromoView localFrontLandingPage, @NonNull ViewPager2 sectionPager) {
    this.rootView = rootView;
    this.localFrontLandingPage = localFrontLandingPage;
    this.sectionPager = sectionPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalSectionPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalSectionPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate lets parent supply layout params only; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.local_section_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalSectionPagerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Same id as the promo view in the landing page layout; the lookup searches only under
      // rootView, so only this tree's copy is found.
      id = R.id.local_front_landing_page;
      LocalPromoView localFrontLandingPage = ViewBindings.findChildViewById(rootView, id);
      if (localFrontLandingPage == null) {
        break missingId;
      }

      id = R.id.section_pager;
      ViewPager2 sectionPager = ViewBindings.findChildViewById(rootView, id);
      if (sectionPager == null) {
        break missingId;
      }

      return new LocalSectionPagerFragmentBinding((ConstraintLayout) rootView, localFrontLandingPage,
          sectionPager);
    }
    // If the promo view exists but the pager does not, id is R.id.section_pager here and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
