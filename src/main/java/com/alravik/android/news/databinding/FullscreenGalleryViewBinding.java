/*
 * Binds fullscreen_gallery_view: a FrameLayout root and eleven required descendants. These include
 * the gallery pager, the caption and credit texts, the image counter, the footer bar, the save and
 * share icons, a progress bar, an error handling view and two touch views. bind finds them one by
 * one in a fixed order and builds the binding only when every lookup succeeds. The first absent id
 * stops the search and is reported by name in a NullPointerException. inflate builds the tree from
 * the layout and then calls bind, so the same check guards both paths.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.ErrorHandlingView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.ToggleableViewPager;
import com.alravik.android.news.features.base.view.SavedArticleIcon;

public final class FullscreenGalleryViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a successful lookup, so none is
   * null on a constructed binding.
   */
  @NonNull
  public final ErrorHandlingView errorHandlingView;

  @NonNull
  public final LinearLayout footerBar;

  @NonNull
  public final ToggleableViewPager fullscreenGalleryPager;

  @NonNull
  public final TextView imageCounter;

  /**
   * Declared as plain View, so only View methods are available on these two without a cast.
   */
  @NonNull
  public final View nextInvisibleTouch;

  @NonNull
  public final View previousInvisibleTouch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SavedArticleIcon saveIcon;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView textViewPictureCaption;

  @NonNull
  public final TextView textViewPictureCredit;

  /**
   * The argument order must match the call in bind. Several parameters share the TextView or View
   * type, so a swap would still compile.
   */
  private FullscreenGalleryViewBinding(@NonNull FrameLayout rootView,
      @NonNull ErrorHandlingView errorHandlingView, @NonNull LinearLayout footerBar,
      @NonNull ToggleableViewPager fullscreenGalleryPager, @NonNull TextView imageCounter,
      @NonNull View nextInvisibleTouch, @NonNull View previousInvisibleTouch,
      @NonNull ProgressBar progressBar, @NonNull SavedArticleIcon saveIcon,
      @NonNull ImageView share, @NonNull TextView textViewPictureCaption,
      @NonNull TextView textViewPictureCredit) {
    this.rootView = rootView;
    this.errorHandlingView = errorHandlingView;
    this.footerBar = footerBar;
    this.fullscreenGalleryPager = fullscreenGalleryPager;
    this.imageCounter = imageCounter;
    this.nextInvisibleTouch = nextInvisibleTouch;
    this.previousInvisibleTouch = previousInvisibleTouch;
    this.progressBar = progressBar;
    this.saveIcon = saveIcon;
    this.share = share;
    this.textViewPictureCaption = textViewPictureCaption;
    this.textViewPictureCredit = textViewPictureCredit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenGalleryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenGalleryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. addView below attaches only when attachToParent is true, and
    // parent must then not be null.
    View root = inflater.inflate(R.layout.fullscreen_gallery_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenGalleryViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      // Lookups run in field order. A layout missing both save_icon and share reports only
      // save_icon, because the break at the first failure skips the rest.
      id = R.id.error_handling_view;
      ErrorHandlingView errorHandlingView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlingView == null) {
        break missingId;
      }

      id = R.id.footerBar;
      LinearLayout footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }

      id = R.id.fullscreen_gallery_pager;
      ToggleableViewPager fullscreenGalleryPager = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenGalleryPager == null) {
        break missingId;
      }

      id = R.id.image_counter;
      TextView imageCounter = ViewBindings.findChildViewById(rootView, id);
      if (imageCounter == null) {
        break missingId;
      }

      id = R.id.next_invisible_touch;
      View nextInvisibleTouch = ViewBindings.findChildViewById(rootView, id);
      if (nextInvisibleTouch == null) {
        break missingId;
      }

      id = R.id.previous_invisible_touch;
      View previousInvisibleTouch = ViewBindings.findChildViewById(rootView, id);
      if (previousInvisibleTouch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.textViewPictureCaption;
      TextView textViewPictureCaption = ViewBindings.findChildViewById(rootView, id);
      if (textViewPictureCaption == null) {
        break missingId;
      }

      id = R.id.textViewPictureCredit;
      TextView textViewPictureCredit = ViewBindings.findChildViewById(rootView, id);
      if (textViewPictureCredit == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null. A root that is not a FrameLayout
      // throws ClassCastException at the cast.
      return new FullscreenGalleryViewBinding((FrameLayout) rootView, errorHandlingView, footerBar,
          fullscreenGalleryPager, imageCounter, nextInvisibleTouch, previousInvisibleTouch,
          progressBar, saveIcon, share, textViewPictureCaption, textViewPictureCredit);
    }
    // getResourceName turns the numeric id into its resource name, so the message ends with the
    // qualified name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
