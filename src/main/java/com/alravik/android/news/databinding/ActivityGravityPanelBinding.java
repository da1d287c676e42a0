/*
 * Binds activity_gravity_panel, a LinearLayout screen with a checkbox, the gravityConfigCheckLabel
 * and gravityConfigCheckTimestamp text views, a log ListView, a button with its label, and a
 * toolbar. inflate creates the views and delegates to bind. bind looks up the seven children in a
 * fixed order and builds the binding only when every one is found. The binding holds references
 * only and adds no listeners or data.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ActivityGravityPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkboxContentDebug;

  @NonNull
  public final TextView gravityConfigCheckLabel;

  @NonNull
  public final TextView gravityConfigCheckTimestamp;

  @NonNull
  public final ListView gravityLogListView;

  @NonNull
  public final Button gravityNukeButton;

  @NonNull
  public final TextView gravityNukeLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so instances come only from bind and every field is known to be
   * non-null.
   */
  private ActivityGravityPanelBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkboxContentDebug, @NonNull TextView gravityConfigCheckLabel,
      @NonNull TextView gravityConfigCheckTimestamp, @NonNull ListView gravityLogListView,
      @NonNull Button gravityNukeButton, @NonNull TextView gravityNukeLabel,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chkboxContentDebug = chkboxContentDebug;
    this.gravityConfigCheckLabel = gravityConfigCheckLabel;
    this.gravityConfigCheckTimestamp = gravityConfigCheckTimestamp;
    this.gravityLogListView = gravityLogListView;
    this.gravityNukeButton = gravityNukeButton;
    this.gravityNukeLabel = gravityNukeLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGravityPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGravityPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while attachToRoot false makes inflate return the layout root
    // for bind. Passing true would return parent instead.
    View root = inflater.inflate(R.layout.activity_gravity_panel, parent, false);
    // Setting attachToParent to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGravityPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and id tracks the current one. If two views are missing, the error
    // names whichever comes first here, e.g. gravityLogListView before toolbar.
    missingId: {
      id = R.id.chkbox_content_debug;
      CheckBox chkboxContentDebug = ViewBindings.findChildViewById(rootView, id);
      if (chkboxContentDebug == null) {
        break missingId;
      }

      id = R.id.gravityConfigCheckLabel;
      TextView gravityConfigCheckLabel = ViewBindings.findChildViewById(rootView, id);
      if (gravityConfigCheckLabel == null) {
        break missingId;
      }

      id = R.id.gravityConfigCheckTimestamp;
      TextView gravityConfigCheckTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (gravityConfigCheckTimestamp == null) {
        break missingId;
      }

      id = R.id.gravityLogListView;
      ListView gravityLogListView = ViewBindings.findChildViewById(rootView, id);
      if (gravityLogListView == null) {
        break missingId;
      }

      id = R.id.gravityNukeButton;
      Button gravityNukeButton = ViewBindings.findChildViewById(rootView, id);
      if (gravityNukeButton == null) {
        break missingId;
      }

      id = R.id.gravityNukeLabel;
      TextView gravityNukeLabel = ViewBindings.findChildViewById(rootView, id);
      if (gravityNukeLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with ClassCastException if the root is any other
      // type.
      return new ActivityGravityPanelBinding((LinearLayout) rootView, chkboxContentDebug,
          gravityConfigCheckLabel, gravityConfigCheckTimestamp, gravityLogListView,
          gravityNukeButton, gravityNukeLabel, toolbar);
    }
    // Only a break reaches this point; the resource name of the last id tried goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
