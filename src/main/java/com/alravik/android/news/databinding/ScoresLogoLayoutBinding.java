/*
 * Binds the scores_logo_layout layout, a LinearLayout root that holds one text view. inflate feeds
 * bind, which looks that view up and throws if it is absent.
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

import com.alravik.android.news.R;

public final class ScoresLogoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nsLeagueLogo;

  /**
   * Private; bind calls it only after the single lookup has succeeded.
   */
  private ScoresLogoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView nsLeagueLogo) {
    this.rootView = rootView;
    this.nsLeagueLogo = nsLeagueLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresLogoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresLogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the root gets LayoutParams for it without being attached; if
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.scores_logo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresLogoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // There is only one lookup, so the only way out of the block is a missing ns_league_logo, and
    // the message always names that ID.
    missingId: {
      id = R.id.ns_league_logo;
      TextView nsLeagueLogo = ViewBindings.findChildViewById(rootView, id);
      if (nsLeagueLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ScoresLogoLayoutBinding((LinearLayout) rootView, nsLeagueLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
