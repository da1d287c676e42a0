/*
 * Binds the local_content_match_view layout: a FrameLayout root holding a CardView, a ProgressBar,
 * a RecyclerView, title and subtitle TextViews, and a FlexGlideImageView. inflate builds the tree
 * detached and hands its root to bind. bind looks up the six children by id in a fixed order and
 * passes them to the private constructor. The first id not found ends the lookups and is reported
 * by resource name in a NullPointerException. Once built, a binding's references are final and
 * cannot be pointed at another tree.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;

@SuppressWarnings("all")
public final class LocalContentMatchViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ProgressBar digdeeperProgressbar;

  /**
   * Only the view reference is held; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView digdeeperRecycler;

  @NonNull
  public final TextView digdeeperSubtitle;

  @NonNull
  public final TextView digdeeperTitle;

  @NonNull
  public final FlexGlideImageView image;

  private LocalContentMatchViewBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull ProgressBar digdeeperProgressbar, @NonNull RecyclerView digdeeperRecycler,
      @NonNull TextView digdeeperSubtitle, @NonNull TextView digdeeperTitle,
      @NonNull FlexGlideImageView image) {
    this.rootView = rootView;
    this.card = card;
    this.digdeeperProgressbar = digdeeperProgressbar;
    this.digdeeperRecycler = digdeeperRecycler;
    this.digdeeperSubtitle = digdeeperSubtitle;
    this.digdeeperTitle = digdeeperTitle;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalContentMatchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalContentMatchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's FrameLayout root, which bind needs,
    // while parent still provides LayoutParams. A null parent with attachToParent true throws from
    // addView.
    View root = inflater.inflate(R.layout.local_content_match_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalContentMatchViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The search order is card, digdeeper_progressbar, digdeeper_recycler, digdeeper_subtitle,
    // digdeeper_title, image; with both the recycler and image missing, only digdeeper_recycler is
    // named in the message.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.digdeeper_progressbar;
      ProgressBar digdeeperProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (digdeeperProgressbar == null) {
        break missingId;
      }

      id = R.id.digdeeper_recycler;
      RecyclerView digdeeperRecycler = ViewBindings.findChildViewById(rootView, id);
      if (digdeeperRecycler == null) {
        break missingId;
      }

      id = R.id.digdeeper_subtitle;
      TextView digdeeperSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (digdeeperSubtitle == null) {
        break missingId;
      }

      id = R.id.digdeeper_title;
      TextView digdeeperTitle = ViewBindings.findChildViewById(rootView, id);
      if (digdeeperTitle == null) {
        break missingId;
      }

      id = R.id.image;
      FlexGlideImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all six lookups, so a missing child is reported before a
      // wrong root type.
      return new LocalContentMatchViewBinding((FrameLayout) rootView, card, digdeeperProgressbar,
          digdeeperRecycler, digdeeperSubtitle, digdeeperTitle, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
