/*
 * Wraps the inflated front_tall_article view tree and exposes five required children as typed
 * fields, with the root LinearLayout returned by getRoot. Both inflate overloads inflate the
 * layout and hand its root to bind, which can also be called on a tree inflated elsewhere. bind
 * looks up each child by id, wraps bottom_section in its own
 * FrontArticleBookmarkShareTimestampBinding, and builds the object only when every lookup
 * succeeds, so no public field is null on a returned binding.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.ElipsizingTextView2;
import com.alravik.android.news.features.base.view.FrontArticleHeadlineTextView;

public final class FrontTallArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw view, so the children of bottom_section are reached through
   * that binding's own fields.
   */
  @NonNull
  public final FrontArticleBookmarkShareTimestampBinding bottomSection;

  @NonNull
  public final ElipsizingTextView2 chatter;

  @NonNull
  public final FlexGlideImageView image;

  @NonNull
  public final FrontArticleHeadlineTextView mainText;

  @NonNull
  public final TextView topInfo;

  private FrontTallArticleBinding(@NonNull LinearLayout rootView,
      @NonNull FrontArticleBookmarkShareTimestampBinding bottomSection,
      @NonNull ElipsizingTextView2 chatter, @NonNull FlexGlideImageView image,
      @NonNull FrontArticleHeadlineTextView mainText, @NonNull TextView topInfo) {
    this.rootView = rootView;
    this.bottomSection = bottomSection;
    this.chatter = chatter;
    this.image = image;
    this.mainText = mainText;
    this.topInfo = topInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontTallArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontTallArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than the parent, which
    // is the view bind must receive; the parent still supplies layout params, and a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.front_tall_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontTallArticleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      View bottomSection;
      id = R.id.bottom_section;
      bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }
      // The nested bind runs as soon as bottom_section is found, before chatter and the rest are
      // looked up, so a failure inside it surfaces first.
      FrontArticleBookmarkShareTimestampBinding binding_bottomSection = FrontArticleBookmarkShareTimestampBinding.bind(bottomSection);

      id = R.id.chatter;
      ElipsizingTextView2 chatter = ViewBindings.findChildViewById(rootView, id);
      if (chatter == null) {
        break missingId;
      }

      id = R.id.image;
      FlexGlideImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.main_text;
      FrontArticleHeadlineTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.top_info;
      TextView topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FrontTallArticleBinding((LinearLayout) rootView, binding_bottomSection, chatter,
          image, mainText, topInfo);
    }
    // getResourceName gives the readable resource name of the first missing id, for example the
    // chatter id when bottom_section exists but chatter does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
