/*
 * Binds one alert settings row inside a ConstraintLayout root. The row holds a title, a
 * description, a subscribers-only badge made of a card and its text, and a switch. bind resolves
 * the five children in a fixed order and builds the binding only when all of them are present.
 * Both inflate overloads route a freshly inflated row through bind.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class AlertCheckBoxRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final CardView subscribersOnlyCard;

  @NonNull
  public final TextView subscribersOnlyText;

  /**
   * Named after the toogle_switch ID searched in bind; callers reach the switch through this exact
   * spelling.
   */
  @NonNull
  public final SwitchCompat toogleSwitch;

  private AlertCheckBoxRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertDescription, @NonNull TextView alertText,
      @NonNull CardView subscribersOnlyCard, @NonNull TextView subscribersOnlyText,
      @NonNull SwitchCompat toogleSwitch) {
    this.rootView = rootView;
    this.alertDescription = alertDescription;
    this.alertText = alertText;
    this.subscribersOnlyCard = subscribersOnlyCard;
    this.subscribersOnlyText = subscribersOnlyText;
    this.toogleSwitch = toogleSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertCheckBoxRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertCheckBoxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching happens solely through the
    // addView below, so with attachToParent false the caller owns adding the row.
    View root = inflater.inflate(R.layout.alert_check_box_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertCheckBoxRowBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error. With alert_text and toogle_switch both absent, id stops at
    // alert_text, the exception names alert_text, and the switch is never searched.
    missingId: {
      id = R.id.alert_description;
      TextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.subscribers_only_card;
      CardView subscribersOnlyCard = ViewBindings.findChildViewById(rootView, id);
      if (subscribersOnlyCard == null) {
        break missingId;
      }

      id = R.id.subscribers_only_text;
      TextView subscribersOnlyText = ViewBindings.findChildViewById(rootView, id);
      if (subscribersOnlyText == null) {
        break missingId;
      }

      id = R.id.toogle_switch;
      SwitchCompat toogleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toogleSwitch == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check, so a root of another type passes all five
      // lookups and then throws ClassCastException.
      return new AlertCheckBoxRowBinding((ConstraintLayout) rootView, alertDescription, alertText,
          subscribersOnlyCard, subscribersOnlyText, toogleSwitch);
    }
    // getResourceName yields a package:id/entry form. A missing toogle_switch therefore produces
    // the fixed prefix followed by a name ending in id/toogle_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
