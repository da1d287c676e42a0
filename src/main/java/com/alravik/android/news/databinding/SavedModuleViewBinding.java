/*
 * Binds the saved_module_view layout to typed fields: it inflates the layout, or takes a tree that
 * is already inflated, finds seven child views by ID and keeps them next to the RelativeLayout
 * root. Both inflate overloads end in bind. bind checks each lookup in a fixed order and throws on
 * the first missing view, so a binding it returns never holds a null field.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.article.live.LiveLabel;
import com.alravik.android.news.features.base.front.FrontArticleTopInfoView;
import com.alravik.android.news.features.base.view.FrontArticleHeadlineTextView;

public final class SavedModuleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final FlexGlideImageView image;

  @NonNull
  public final LiveLabel liveLabel;

  @NonNull
  public final FrontArticleHeadlineTextView mainText;

  @NonNull
  public final TextView time2;

  @NonNull
  public final FrontArticleTopInfoView topInfo;

  @NonNull
  public final LinearLayout topSection;

  /**
   * Private, so bind is the only way to construct one, and bind has already checked every argument
   * for null.
   */
  private SavedModuleViewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout close,
      @NonNull FlexGlideImageView image, @NonNull LiveLabel liveLabel,
      @NonNull FrontArticleHeadlineTextView mainText, @NonNull TextView time2,
      @NonNull FrontArticleTopInfoView topInfo, @NonNull LinearLayout topSection) {
    this.rootView = rootView;
    this.close = close;
    this.image = image;
    this.liveLabel = liveLabel;
    this.mainText = mainText;
    this.time2 = time2;
    this.topInfo = topInfo;
    this.topSection = topSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedModuleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater turns the layout's layout_ attributes into
    // LayoutParams for that parent without attaching. Attaching here would make inflate return the
    // parent instead of the layout root that bind needs. Attaching is then done by hand, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.saved_module_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedModuleViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, and only a run that
    // finds all seven views reaches the return. If image and time2 were both missing, image is
    // checked first, so the message names image.
    missingId: {
      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      FlexGlideImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.time2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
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

      // The cast assumes the root is a RelativeLayout; if bind is given a view of another type, it
      // throws ClassCastException here.
      return new SavedModuleViewBinding((RelativeLayout) rootView, close, image, liveLabel,
          mainText, time2, topInfo, topSection);
    }
    // getResourceName turns the integer ID left by the failed step into its package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
