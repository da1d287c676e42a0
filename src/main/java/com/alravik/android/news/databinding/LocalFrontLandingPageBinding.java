/*
 * Binds the local_front_landing_page layout, whose root is a NestedScrollView wrapping a
 * LocalPromoView, so callers get both as typed fields. inflate builds the tree without attaching,
 * optionally adds it to a parent, and then calls bind, which looks up the promo view by id and
 * throws a NullPointerException naming that id when it is absent. The scroll view field and
 * getRoot return the same root object.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.LocalPromoView;

public final class LocalFrontLandingPageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LocalPromoView localFrontLandingPage;

  @NonNull
  public final NestedScrollView localFrontLandingPageScrollView;

  private LocalFrontLandingPageBinding(@NonNull NestedScrollView rootView,
      @NonNull LocalPromoView localFrontLandingPage,
      @NonNull NestedScrollView localFrontLandingPageScrollView) {
    this.rootView = rootView;
    this.localFrontLandingPage = localFrontLandingPage;
    this.localFrontLandingPageScrollView = localFrontLandingPageScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalFrontLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalFrontLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after the
    // detached inflate.
    View root = inflater.inflate(R.layout.local_front_landing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalFrontLandingPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.local_front_landing_page;
      LocalPromoView localFrontLandingPage = ViewBindings.findChildViewById(rootView, id);
      if (localFrontLandingPage == null) {
        break missingId;
      }

      // The root itself is this scroll view, so it is cast rather than searched for; a root of any
      // other type fails here with ClassCastException.
      NestedScrollView localFrontLandingPageScrollView = (NestedScrollView) rootView;

      return new LocalFrontLandingPageBinding((NestedScrollView) rootView, localFrontLandingPage,
          localFrontLandingPageScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
