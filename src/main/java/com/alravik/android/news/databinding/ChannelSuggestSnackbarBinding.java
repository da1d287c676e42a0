/*
 * Binds the channel_suggest_snackbar layout, whose views are inflated straight into a
 * caller-supplied parent instead of under a root of their own. Only the two-argument inflate
 * exists because a parent is required: it adds the layout's views to parent and then binds parent
 * itself, so getRoot returns that parent. bind finds seven views by ID below whatever root it is
 * given and fails with a NullPointerException naming the first ID it cannot find.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ChannelSuggestSnackbarBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because the root is whatever container the views were
   * added to, not a view this layout defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout channelSuggestionsActionBar;

  @NonNull
  public final TextView channelSuggestionsAlertLabel;

  @NonNull
  public final TextView channelSuggestionsBody;

  @NonNull
  public final ImageView channelSuggestionsClose;

  @NonNull
  public final LinearLayout channelSuggestionsHeading;

  @NonNull
  public final TextView channelSuggestionsTitle;

  @NonNull
  public final Switch channelSuggestionsToggle;

  private ChannelSuggestSnackbarBinding(@NonNull View rootView,
      @NonNull LinearLayout channelSuggestionsActionBar,
      @NonNull TextView channelSuggestionsAlertLabel, @NonNull TextView channelSuggestionsBody,
      @NonNull ImageView channelSuggestionsClose, @NonNull LinearLayout channelSuggestionsHeading,
      @NonNull TextView channelSuggestionsTitle, @NonNull Switch channelSuggestionsToggle) {
    this.rootView = rootView;
    this.channelSuggestionsActionBar = channelSuggestionsActionBar;
    this.channelSuggestionsAlertLabel = channelSuggestionsAlertLabel;
    this.channelSuggestionsBody = channelSuggestionsBody;
    this.channelSuggestionsClose = channelSuggestionsClose;
    this.channelSuggestionsHeading = channelSuggestionsHeading;
    this.channelSuggestionsTitle = channelSuggestionsTitle;
    this.channelSuggestionsToggle = channelSuggestionsToggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is mandatory here; without a root view of its own, the layout has nowhere to put its
   * views unless a container is supplied.
   */
  @NonNull
  public static ChannelSuggestSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this check fails fast with the
    // parameter's name before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate addView call
    // follows.
    inflater.inflate(R.layout.channel_suggest_snackbar, parent);
    // Binds parent rather than a separate layout root, so every lookup below searches the whole
    // container the views were added to.
    return bind(parent);
  }

  @NonNull
  public static ChannelSuggestSnackbarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to its own ID before breaking out, e.g. a missing toggle
    // alone makes the message name channel_suggestions_toggle.
    missingId: {
      id = R.id.channel_suggestions_action_bar;
      LinearLayout channelSuggestionsActionBar = ViewBindings.findChildViewById(rootView, id);
      if (channelSuggestionsActionBar == null) {
        break missingId;
      }

      id = R.id.channel_suggestions_alert_label;
      TextView channelSuggestionsAlertLabel = ViewBindings.findChildViewById(rootView, id);
      if (channelSuggestionsAlertLabel == null) {
        break missingId;
      }

      id = R.id.channel_suggestions_body;
      TextView channelSuggestionsBody = ViewBindings.findChildViewById(rootView, id);
      if (channelSuggestionsBody == null) {
        break missingId;
      }

      id = R.id.channel_suggestions_close;
      ImageView channelSuggestionsClose = ViewBindings.findChildViewById(rootView, id);
      if (channelSuggestionsClose == null) {
        break missingId;
      }

      id = R.id.channel_suggestions_heading;
      LinearLayout channelSuggestionsHeading = ViewBindings.findChildViewById(rootView, id);
      if (channelSuggestionsHeading == null) {
        break missingId;
      }

      id = R.id.channel_suggestions_title;
      TextView channelSuggestionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelSuggestionsTitle == null) {
        break missingId;
      }

      id = R.id.channel_suggestions_toggle;
      Switch channelSuggestionsToggle = ViewBindings.findChildViewById(rootView, id);
      if (channelSuggestionsToggle == null) {
        break missingId;
      }

      // No cast is applied: rootView is stored as given, so any View type is accepted as the root.
      return new ChannelSuggestSnackbarBinding(rootView, channelSuggestionsActionBar,
          channelSuggestionsAlertLabel, channelSuggestionsBody, channelSuggestionsClose,
          channelSuggestionsHeading, channelSuggestionsTitle, channelSuggestionsToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
