/*
 * Holds typed references to the views of the recommended_articles_header_view layout, built either
 * by inflating that layout or by binding an already inflated root. Both inflate overloads end in
 * bind, which looks up the two required text views under the root and throws a
 * NullPointerException naming the first id it cannot find. The root FrameLayout doubles as
 * recommendedArticlesHeaderLayout, so those two fields always point at the same object.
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

public final class RecommendedArticlesHeaderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout recommendedArticlesHeaderLayout;

  @NonNull
  public final TextView recommendedHeader;

  @NonNull
  public final TextView sponsoredLinksByTaboola;

  private RecommendedArticlesHeaderViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout recommendedArticlesHeaderLayout, @NonNull TextView recommendedHeader,
      @NonNull TextView sponsoredLinksByTaboola) {
    this.rootView = rootView;
    this.recommendedArticlesHeaderLayout = recommendedArticlesHeaderLayout;
    this.recommendedHeader = recommendedHeader;
    this.sponsoredLinksByTaboola = sponsoredLinksByTaboola;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedArticlesHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedArticlesHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes this call return the layout root rather than
    // parent, while a non-null parent still supplies layout params; attaching is done by hand
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.recommended_articles_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedArticlesHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id on the view that was
    // missing; recommendedHeader is checked first, so if both are absent only its name is
    // reported.
    missingId: {
      FrameLayout recommendedArticlesHeaderLayout = (FrameLayout) rootView;
      id = R.id.recommendedHeader;
      TextView recommendedHeader = ViewBindings.findChildViewById(rootView, id);
      if (recommendedHeader == null) {
        break missingId;
      }

      id = R.id.sponsoredLinksByTaboola;
      TextView sponsoredLinksByTaboola = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLinksByTaboola == null) {
        break missingId;
      }

      return new RecommendedArticlesHeaderViewBinding((FrameLayout) rootView,
          recommendedArticlesHeaderLayout, recommendedHeader, sponsoredLinksByTaboola);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
