/*
 * Binds the FrameLayout root of the front_section_header_local_item layout to typed references for
 * the root itself and one LocalFrontRibbon child. inflate builds the root from the layout and
 * passes it to bind, which checks only that single child by id and throws if it is absent.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.LocalFrontRibbon;

public final class FrontSectionHeaderLocalItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final FrameLayout frontSectionHeaderItem;

  @NonNull
  public final LocalFrontRibbon stickyHeaderLocal;

  private FrontSectionHeaderLocalItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frontSectionHeaderItem, @NonNull LocalFrontRibbon stickyHeaderLocal) {
    this.rootView = rootView;
    this.frontSectionHeaderItem = frontSectionHeaderItem;
    this.stickyHeaderLocal = stickyHeaderLocal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontSectionHeaderLocalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontSectionHeaderLocalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params since attachToRoot is false; the view is added below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.front_section_header_local_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontSectionHeaderLocalItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      // The root is cast before any lookup and while id is still unset. That is allowed because
      // the only break below comes after id is assigned.
      FrameLayout frontSectionHeaderItem = (FrameLayout) rootView;

      id = R.id.sticky_header_local;
      LocalFrontRibbon stickyHeaderLocal = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderLocal == null) {
        break missingId;
      }

      // The root is cast again for rootView; a root that is not a FrameLayout would already have
      // failed at the first cast above.
      return new FrontSectionHeaderLocalItemBinding((FrameLayout) rootView, frontSectionHeaderItem,
          stickyHeaderLocal);
    }
    // Only reachable when sticky_header_local is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
