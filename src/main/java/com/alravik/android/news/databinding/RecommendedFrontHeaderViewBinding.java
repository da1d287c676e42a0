/*
 * Binds the recommended_front_header_view layout, whose root FrameLayout serves both as the
 * binding's root and as recommendedArticlesHeaderLayout, and which must contain the
 * sponsored-links TextView. The inflate overloads inflate the layout and hand the root to bind,
 * which performs the single lookup and throws a NullPointerException naming the id when it is
 * absent.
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

public final class RecommendedFrontHeaderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout recommendedArticlesHeaderLayout;

  @NonNull
  public final TextView sponsoredLinksByTaboola;

  private RecommendedFrontHeaderViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout recommendedArticlesHeaderLayout,
      @NonNull TextView sponsoredLinksByTaboola) {
    this.rootView = rootView;
    this.recommendedArticlesHeaderLayout = recommendedArticlesHeaderLayout;
    this.sponsoredLinksByTaboola = sponsoredLinksByTaboola;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedFrontHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedFrontHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so its layout params apply; attaching happens separately so that bind
    // receives the inflated root rather than parent, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.recommended_front_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedFrontHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when the child is present.
      FrameLayout recommendedArticlesHeaderLayout = (FrameLayout) rootView;
      id = R.id.sponsoredLinksByTaboola;
      TextView sponsoredLinksByTaboola = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLinksByTaboola == null) {
        break missingId;
      }

      return new RecommendedFrontHeaderViewBinding((FrameLayout) rootView,
          recommendedArticlesHeaderLayout, sponsoredLinksByTaboola);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
