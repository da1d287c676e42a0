/*
 * Binds the on_boarding_alerts layout, whose ConstraintLayout root contains a title, description,
 * icon, a ScrollView and a LinearLayout container. inflate builds the tree and passes its root to
 * bind, which looks up five required children by id in a fixed order and stores them, with the
 * root, in public final fields. The first id that cannot be found stops binding with a
 * NullPointerException naming that id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class OnBoardingAlertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertsOnboardDescription;

  @NonNull
  public final ImageView alertsOnboardIcon;

  @NonNull
  public final TextView alertsOnboardTitle;

  @NonNull
  public final ScrollView alertsScrollView;

  /**
   * Same object as rootView; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout breakingNewsScreenContainer;

  @NonNull
  public final LinearLayout onBoardingAlertsContainer;

  private OnBoardingAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertsOnboardDescription, @NonNull ImageView alertsOnboardIcon,
      @NonNull TextView alertsOnboardTitle, @NonNull ScrollView alertsScrollView,
      @NonNull ConstraintLayout breakingNewsScreenContainer,
      @NonNull LinearLayout onBoardingAlertsContainer) {
    this.rootView = rootView;
    this.alertsOnboardDescription = alertsOnboardDescription;
    this.alertsOnboardIcon = alertsOnboardIcon;
    this.alertsOnboardTitle = alertsOnboardTitle;
    this.alertsScrollView = alertsScrollView;
    this.breakingNewsScreenContainer = breakingNewsScreenContainer;
    this.onBoardingAlertsContainer = onBoardingAlertsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.on_boarding_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingAlertsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves the id that failed. If
    // alerts_scroll_view is missing, the three earlier lookups have succeeded and the message
    // names alerts_scroll_view.
    missingId: {
      id = R.id.alerts_onboard_description;
      TextView alertsOnboardDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertsOnboardDescription == null) {
        break missingId;
      }

      id = R.id.alerts_onboard_icon;
      ImageView alertsOnboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertsOnboardIcon == null) {
        break missingId;
      }

      id = R.id.alerts_onboard_title;
      TextView alertsOnboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertsOnboardTitle == null) {
        break missingId;
      }

      id = R.id.alerts_scroll_view;
      // The result is cast to ScrollView on assignment; a view with this id of another type throws
      // ClassCastException instead of the missing-view message.
      ScrollView alertsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (alertsScrollView == null) {
        break missingId;
      }

      // The root cast checks no id, so id still holds R.id.alerts_scroll_view here; a root that is
      // not a ConstraintLayout throws ClassCastException.
      ConstraintLayout breakingNewsScreenContainer = (ConstraintLayout) rootView;

      id = R.id.on_boarding_alerts_container;
      LinearLayout onBoardingAlertsContainer = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingAlertsContainer == null) {
        break missingId;
      }

      return new OnBoardingAlertsBinding((ConstraintLayout) rootView, alertsOnboardDescription,
          alertsOnboardIcon, alertsOnboardTitle, alertsScrollView, breakingNewsScreenContainer,
          onBoardingAlertsContainer);
    }
    // getResourceName gives the readable package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
