/*
 * Binds the views of the front_big_story_hero_article layout, whose root is a LinearLayout, into
 * final fields so callers can reach each child without their own findViewById calls. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up each required
 * child by id, binds the nested bookmark/share/timestamp group through its own binding class, and
 * only then calls the private constructor. A missing child ends bind with a NullPointerException
 * naming its id, so every instance has all fields set; the fields hold nothing but view
 * references.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.article.live.LiveLabel;
import com.alravik.android.news.features.base.front.FrontArticleTopInfoView;
import com.alravik.android.news.features.base.view.ElipsizingTextView2;
import com.alravik.android.news.features.base.view.FrontArticleHeadlineTextView;
import com.alravik.android.news.features.base.view.IconButton;

public final class FrontBigStoryHeroArticleBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind also exposes this same object as
   * glossLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a View but the binding object for the group found under bookmark_share_timestamp_wrapper;
   * reach that group's views through it.
   */
  @NonNull
  public final FrontArticleBookmarkShareTimestampBinding bookmarkShareTimestampWrapper;

  @NonNull
  public final ElipsizingTextView2 chatter;

  @NonNull
  public final IconButton contentTypeImage;

  @NonNull
  public final LinearLayout glossLayout;

  @NonNull
  public final View gradient;

  @NonNull
  public final FlexGlideImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final LiveLabel liveLabel;

  @NonNull
  public final FrontArticleHeadlineTextView mainText;

  @NonNull
  public final FrontArticleTopInfoView topInfo;

  @NonNull
  public final LinearLayout topSection;

  private FrontBigStoryHeroArticleBinding(@NonNull LinearLayout rootView,
      @NonNull FrontArticleBookmarkShareTimestampBinding bookmarkShareTimestampWrapper,
      @NonNull ElipsizingTextView2 chatter, @NonNull IconButton contentTypeImage,
      @NonNull LinearLayout glossLayout, @NonNull View gradient,
      @NonNull FlexGlideImageView image, @NonNull FrameLayout imageContainer,
      @NonNull LiveLabel liveLabel, @NonNull FrontArticleHeadlineTextView mainText,
      @NonNull FrontArticleTopInfoView topInfo, @NonNull LinearLayout topSection) {
    this.rootView = rootView;
    this.bookmarkShareTimestampWrapper = bookmarkShareTimestampWrapper;
    this.chatter = chatter;
    this.contentTypeImage = contentTypeImage;
    this.glossLayout = glossLayout;
    this.gradient = gradient;
    this.image = image;
    this.imageContainer = imageContainer;
    this.liveLabel = liveLabel;
    this.mainText = mainText;
    this.topInfo = topInfo;
    this.topSection = topSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontBigStoryHeroArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container-derived layout params are applied to the root until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontBigStoryHeroArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always false here and is done by hand below, so bind receives the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.front_big_story_hero_article, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontBigStoryHeroArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // at the first view that was not found. For example, if chatter is absent, id holds
    // R.id.chatter, the message below names it, and later ids are never searched.
    missingId: {
      id = R.id.bookmark_share_timestamp_wrapper;
      View bookmarkShareTimestampWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkShareTimestampWrapper == null) {
        break missingId;
      }
      // The included group is bound right away, before chatter is looked up, so its child lookups
      // run at this point in the sequence.
      FrontArticleBookmarkShareTimestampBinding binding_bookmarkShareTimestampWrapper = FrontArticleBookmarkShareTimestampBinding.bind(bookmarkShareTimestampWrapper);

      id = R.id.chatter;
      ElipsizingTextView2 chatter = ViewBindings.findChildViewById(rootView, id);
      if (chatter == null) {
        break missingId;
      }

      id = R.id.content_type_image;
      IconButton contentTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeImage == null) {
        break missingId;
      }

      // glossLayout is the root itself, cast rather than searched, because findChildViewById
      // searches only the root's descendants. id keeps its last value here, and a root that is not
      // a LinearLayout fails with ClassCastException.
      LinearLayout glossLayout = (LinearLayout) rootView;

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.image;
      FlexGlideImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.live_label;
      LiveLabel liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.main_text;
      FrontArticleHeadlineTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.top_info;
      FrontArticleTopInfoView topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }

      id = R.id.top_section;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast once more to the declared root
      // type for the private field.
      return new FrontBigStoryHeroArticleBinding((LinearLayout) rootView,
          binding_bookmarkShareTimestampWrapper, chatter, contentTypeImage, glossLayout, gradient,
          image, imageContainer, liveLabel, mainText, topInfo, topSection);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
