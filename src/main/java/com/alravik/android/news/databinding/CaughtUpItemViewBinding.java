/*
 * Gives typed access to the caught_up_item_view layout, whose LinearLayout root holds seventeen
 * views looked up by ID, three of them CardViews. Both inflate methods produce the root and
 * delegate to bind. bind resolves the seventeen views in a fixed order and stops at the first one
 * that is absent, reporting its resource name in a NullPointerException. Because the constructor
 * is private and only bind calls it, every field of a returned binding refers to a view found
 * under the root.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.common.ui.view.UnderlineTagTextView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.SavedArticleIcon;

public final class CaughtUpItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up through R.id.adContainer, the only camel-case ID in this layout, so the field keeps
   * the ID's spelling rather than being converted from snake case.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CardView catchUpAd;

  @NonNull
  public final CardView catchUpItemView;

  @NonNull
  public final CardView catchUpUserEd;

  @NonNull
  public final TextView description;

  @NonNull
  public final FlexGlideImageView image;

  @NonNull
  public final AppCompatButton navTopStories;

  @NonNull
  public final TextView paramountAdvertisement;

  @NonNull
  public final LinearLayout paramountFooterLayout;

  @NonNull
  public final UnderlineTagTextView readMore;

  @NonNull
  public final SavedArticleIcon saveIcon;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  /**
   * Plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View underline;

  @NonNull
  public final TextView userEdDescription;

  @NonNull
  public final ImageView userEdImage;

  @NonNull
  public final TextView userEdTitle;

  /**
   * A new view must go in the same position in the field list, this parameter list and the call in
   * bind; several parameters share a type (three CardViews, several TextViews), so a swap would
   * still compile and silently mismatch views.
   */
  private CaughtUpItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull CardView catchUpAd,
      @NonNull CardView catchUpItemView, @NonNull CardView catchUpUserEd,
      @NonNull TextView description, @NonNull FlexGlideImageView image,
      @NonNull AppCompatButton navTopStories, @NonNull TextView paramountAdvertisement,
      @NonNull LinearLayout paramountFooterLayout, @NonNull UnderlineTagTextView readMore,
      @NonNull SavedArticleIcon saveIcon, @NonNull ImageView share, @NonNull TextView title,
      @NonNull View underline, @NonNull TextView userEdDescription, @NonNull ImageView userEdImage,
      @NonNull TextView userEdTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.catchUpAd = catchUpAd;
    this.catchUpItemView = catchUpItemView;
    this.catchUpUserEd = catchUpUserEd;
    this.description = description;
    this.image = image;
    this.navTopStories = navTopStories;
    this.paramountAdvertisement = paramountAdvertisement;
    this.paramountFooterLayout = paramountFooterLayout;
    this.readMore = readMore;
    this.saveIcon = saveIcon;
    this.share = share;
    this.title = title;
    this.underline = underline;
    this.userEdDescription = userEdDescription;
    this.userEdImage = userEdImage;
    this.userEdTitle = userEdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaughtUpItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaughtUpItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the LinearLayout root itself; with attachToRoot
    // true the inflater would return parent and bind would search and cast parent instead.
    View root = inflater.inflate(R.layout.caught_up_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaughtUpItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; each null breaks out with id set to that lookup's ID, so a
    // layout missing both title and share reports share, which is checked first.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.catch_up_ad;
      CardView catchUpAd = ViewBindings.findChildViewById(rootView, id);
      if (catchUpAd == null) {
        break missingId;
      }

      id = R.id.catch_up_item_view;
      CardView catchUpItemView = ViewBindings.findChildViewById(rootView, id);
      if (catchUpItemView == null) {
        break missingId;
      }

      id = R.id.catch_up_user_ed;
      CardView catchUpUserEd = ViewBindings.findChildViewById(rootView, id);
      if (catchUpUserEd == null) {
        break missingId;
      }

      id = R.id.description;
      // The lookup's generic return type is taken from the local variable, so a view with this ID
      // but the wrong class fails with ClassCastException rather than the missing-ID error.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      FlexGlideImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nav_top_stories;
      AppCompatButton navTopStories = ViewBindings.findChildViewById(rootView, id);
      if (navTopStories == null) {
        break missingId;
      }

      id = R.id.paramount_advertisement;
      TextView paramountAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (paramountAdvertisement == null) {
        break missingId;
      }

      id = R.id.paramount_footer_layout;
      LinearLayout paramountFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (paramountFooterLayout == null) {
        break missingId;
      }

      id = R.id.read_more;
      UnderlineTagTextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.save_icon;
      SavedArticleIcon saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.user_ed_description;
      TextView userEdDescription = ViewBindings.findChildViewById(rootView, id);
      if (userEdDescription == null) {
        break missingId;
      }

      id = R.id.user_ed_image;
      ImageView userEdImage = ViewBindings.findChildViewById(rootView, id);
      if (userEdImage == null) {
        break missingId;
      }

      id = R.id.user_ed_title;
      TextView userEdTitle = ViewBindings.findChildViewById(rootView, id);
      if (userEdTitle == null) {
        break missingId;
      }

      // Casting the root assumes it is a LinearLayout, which getRoot then returns without any
      // further check.
      return new CaughtUpItemViewBinding((LinearLayout) rootView, adContainer, catchUpAd,
          catchUpItemView, catchUpUserEd, description, image, navTopStories,
          paramountAdvertisement, paramountFooterLayout, readMore, saveIcon, share, title,
          underline, userEdDescription, userEdImage, userEdTitle);
    }
    // Builds a message of the form Missing required view with ID: followed by the full resource
    // name of the ID left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
