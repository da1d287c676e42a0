/*
 * Wraps the audio_player_view layout. inflate builds the view tree from the layout resource, can
 * add it to a parent, and hands the root to bind. bind looks up sixteen child views by id and
 * stores them in public final fields beside the FrameLayout root. Lookups run in a fixed order and
 * stop at the first id not found, which is turned into a resource name for a NullPointerException.
 * A caller therefore gets either a binding with every field filled or an exception, never a
 * partial binding.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.GlideImageView;
import com.alravik.android.news.R;

public final class AudioPlayerViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the incoming view to FrameLayout,
   * so a layout whose top element is another class fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView carat;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final RelativeLayout collapsedLayout;

  /**
   * The only media3 widget in the binding. It is looked up like the others, so the layout must
   * declare exo_progress with this class or bind fails.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final TextView expandedAuthor;

  @NonNull
  public final ImageButton expandedClose;

  @NonNull
  public final RelativeLayout expandedLayout;

  @NonNull
  public final ImageView expandedPlayPause;

  @NonNull
  public final TextView expandedTitle;

  @NonNull
  public final ImageView fastforward;

  @NonNull
  public final GlideImageView image;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final ImageView rewind;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The constructor
   * stores the references without checking them again.
   */
  private AudioPlayerViewBinding(@NonNull FrameLayout rootView, @NonNull TextView author,
      @NonNull ImageView carat, @NonNull ImageButton close,
      @NonNull RelativeLayout collapsedLayout, @NonNull DefaultTimeBar exoProgress,
      @NonNull TextView expandedAuthor, @NonNull ImageButton expandedClose,
      @NonNull RelativeLayout expandedLayout, @NonNull ImageView expandedPlayPause,
      @NonNull TextView expandedTitle, @NonNull ImageView fastforward,
      @NonNull GlideImageView image, @NonNull ImageView playPause, @NonNull ImageView rewind,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.author = author;
    this.carat = carat;
    this.close = close;
    this.collapsedLayout = collapsedLayout;
    this.exoProgress = exoProgress;
    this.expandedAuthor = expandedAuthor;
    this.expandedClose = expandedClose;
    this.expandedLayout = expandedLayout;
    this.expandedPlayPause = expandedPlayPause;
    this.expandedTitle = expandedTitle;
    this.fastforward = fastforward;
    this.image = image;
    this.playPause = playPause;
    this.rewind = rewind;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout params; attaching is left
    // to the explicit addView below. If attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.audio_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child id throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static AudioPlayerViewBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found.
    // Success returns from inside the block, so falling out of it leads only to the throw below.
    missingId: {
      id = R.id.author;
      // findChildViewById returns a generic type, so the assignment casts to TextView. A view with
      // this id but of another class throws ClassCastException rather than breaking out of the
      // block.
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.carat;
      ImageView carat = ViewBindings.findChildViewById(rootView, id);
      if (carat == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.collapsed_layout;
      RelativeLayout collapsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsedLayout == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.expanded_author;
      TextView expandedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (expandedAuthor == null) {
        break missingId;
      }

      id = R.id.expanded_close;
      ImageButton expandedClose = ViewBindings.findChildViewById(rootView, id);
      if (expandedClose == null) {
        break missingId;
      }

      id = R.id.expanded_layout;
      RelativeLayout expandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedLayout == null) {
        break missingId;
      }

      id = R.id.expanded_play_pause;
      ImageView expandedPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (expandedPlayPause == null) {
        break missingId;
      }

      id = R.id.expanded_title;
      TextView expandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedTitle == null) {
        break missingId;
      }

      id = R.id.fastforward;
      ImageView fastforward = ViewBindings.findChildViewById(rootView, id);
      if (fastforward == null) {
        break missingId;
      }

      id = R.id.image;
      GlideImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.rewind;
      ImageView rewind = ViewBindings.findChildViewById(rootView, id);
      if (rewind == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Swapping two of the same type,
      // for example author and title, which are both TextView, still compiles but binds each field
      // to the other's view.
      return new AudioPlayerViewBinding((FrameLayout) rootView, author, carat, close,
          collapsedLayout, exoProgress, expandedAuthor, expandedClose, expandedLayout,
          expandedPlayPause, expandedTitle, fastforward, image, playPause, rewind, time, title);
    }
    // getResourceName turns the int id into a qualified name of the form package:id/entry, so the
    // message names the missing view. It throws its own exception if the resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
