/*
 * Binds the landing_page_retry_text_view layout: a MaxWidthLinearLayout root and one
 * ArticleBodyParagraphView child found by the landing_page_text id. inflate builds the tree
 * detached and passes its root to bind. bind casts the root and looks up the child, then either
 * constructs the binding or throws a NullPointerException naming the missing id. The root is
 * reachable through both getRoot and landingPageBottomInfoLayout.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.article.view.ArticleBodyParagraphView;
import com.alravik.android.news.features.base.view.MaxWidthLinearLayout;

@SuppressWarnings("all")
public final class LandingPageRetryTextViewBinding implements ViewBinding {
  @NonNull
  private final MaxWidthLinearLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final MaxWidthLinearLayout landingPageBottomInfoLayout;

  @NonNull
  public final ArticleBodyParagraphView landingPageText;

  private LandingPageRetryTextViewBinding(@NonNull MaxWidthLinearLayout rootView,
      @NonNull MaxWidthLinearLayout landingPageBottomInfoLayout,
      @NonNull ArticleBodyParagraphView landingPageText) {
    this.rootView = rootView;
    this.landingPageBottomInfoLayout = landingPageBottomInfoLayout;
    this.landingPageText = landingPageText;
  }

  @Override
  @NonNull
  public MaxWidthLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingPageRetryTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingPageRetryTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root even when parent is given, and
    // attaching by hand afterward keeps that root for bind. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.landing_page_retry_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingPageRetryTextViewBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root of another type fails with ClassCastException
    // and never reaches the missing-view message.
    MaxWidthLinearLayout landingPageBottomInfoLayout = (MaxWidthLinearLayout) rootView;

    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.landing_page_text;
      ArticleBodyParagraphView landingPageText = ViewBindings.findChildViewById(rootView, id);
      if (landingPageText == null) {
        break missingId;
      }

      return new LandingPageRetryTextViewBinding((MaxWidthLinearLayout) rootView,
          landingPageBottomInfoLayout, landingPageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
