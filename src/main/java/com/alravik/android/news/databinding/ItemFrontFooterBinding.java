/*
 * Binds the front footer layout, a FrameLayout with a single Button. bind takes the footer layout
 * from the root itself and looks up only the button by ID, throwing a NullPointerException with
 * its resource name if the button is absent.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ItemFrontFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final Button moreFromBtn;

  private ItemFrontFooterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout footerLayout, @NonNull Button moreFromBtn) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.moreFromBtn = moreFromBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrontFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrontFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_front_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrontFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigned before any ID is set, because this step cannot fail on a missing view. id gets
      // its value only at the button lookup, which is the only path that can break out of the
      // block.
      FrameLayout footerLayout = (FrameLayout) rootView;

      id = R.id.more_from_btn;
      Button moreFromBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreFromBtn == null) {
        break missingId;
      }

      // Both the root field and footerLayout receive the same FrameLayout.
      return new ItemFrontFooterBinding((FrameLayout) rootView, footerLayout, moreFromBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
