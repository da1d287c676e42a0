/*
 * Binds the topic list item layout, which has an alert switch, a logo image, a remove icon and a
 * name label. inflate hands the inflated root to bind. bind resolves the four children in a fixed
 * order and builds the holder only when all are present; otherwise it throws with the resource
 * name of the first one missing.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.GlideImageView;
import com.alravik.android.news.R;

public final class MyTopicsItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat alertSwitch;

  @NonNull
  public final GlideImageView givTeamLogo;

  @NonNull
  public final ImageView removeTopic;

  @NonNull
  public final TextView suggestedTopicName;

  private MyTopicsItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat alertSwitch, @NonNull GlideImageView givTeamLogo,
      @NonNull ImageView removeTopic, @NonNull TextView suggestedTopicName) {
    this.rootView = rootView;
    this.alertSwitch = alertSwitch;
    this.givTeamLogo = givTeamLogo;
    this.removeTopic = removeTopic;
    this.suggestedTopicName = suggestedTopicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTopicsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTopicsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can come from it. Attaching is done
    // separately below so that the view handed to bind is the item root.
    View root = inflater.inflate(R.layout.my_topics_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTopicsItemViewBinding bind(@NonNull View rootView) {
    // Each required child must exist; otherwise the missing ID is reported.
    int id;
    // Lookups run in the order alert switch, logo, remove icon, name. If the logo and the name are
    // both absent, id still holds the logo's ID when the block is left, so only the logo is named
    // in the message.
    missingId: {
      id = R.id.alert_switch;
      SwitchCompat alertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertSwitch == null) {
        break missingId;
      }

      id = R.id.giv_team_logo;
      GlideImageView givTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (givTeamLogo == null) {
        break missingId;
      }

      id = R.id.remove_topic;
      ImageView removeTopic = ViewBindings.findChildViewById(rootView, id);
      if (removeTopic == null) {
        break missingId;
      }

      id = R.id.suggested_topic_name;
      TextView suggestedTopicName = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTopicName == null) {
        break missingId;
      }

      return new MyTopicsItemViewBinding((LinearLayout) rootView, alertSwitch, givTeamLogo,
          removeTopic, suggestedTopicName);
    }
    // Runs only after a failed lookup and turns the numeric ID into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
