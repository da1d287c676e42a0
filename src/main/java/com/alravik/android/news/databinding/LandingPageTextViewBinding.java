/*
 * Binds the landing_page_text_view layout, keeping its MaxWidthLinearLayout root and the
 * ArticleBodyParagraphView with id landing_page_text. Both inflate overloads inflate without
 * attaching and then call bind, which also serves a view tree inflated elsewhere. bind fails with
 * ClassCastException on a root of the wrong type, and with a NullPointerException naming
 * landing_page_text when that child is absent.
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
public final class LandingPageTextViewBinding implements ViewBinding {
  @NonNull
  private final MaxWidthLinearLayout rootView;

  /**
   * Holds the root itself; bind assigns the same cast object here and to rootView.
   */
  @NonNull
  public final MaxWidthLinearLayout landingPageBottomInfoLayout;

  @NonNull
  public final ArticleBodyParagraphView landingPageText;

  private LandingPageTextViewBinding(@NonNull MaxWidthLinearLayout rootView,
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
  public static LandingPageTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingPageTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landing_page_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingPageTextViewBinding bind(@NonNull View rootView) {
    MaxWidthLinearLayout landingPageBottomInfoLayout = (MaxWidthLinearLayout) rootView;

    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.landing_page_text;
      ArticleBodyParagraphView landingPageText = ViewBindings.findChildViewById(rootView, id);
      if (landingPageText == null) {
        break missingId;
      }

      return new LandingPageTextViewBinding((MaxWidthLinearLayout) rootView,
          landingPageBottomInfoLayout, landingPageText);
    }
    // Reached only through the break, when the landing_page_text lookup returned null, so the
    // message reads like "Missing required view with ID: <package>:id/landing_page_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
