/*
 * Binds the notification_three_stocks layout: a headline, text, timestamp and quote frame, plus
 * name, change and open value views for three stocks. inflate builds the tree and passes its root
 * to bind, which casts the root to RelativeLayout, finds each of the thirteen required children by
 * id and stores them in public final fields. The first id that cannot be found stops binding with
 * a NullPointerException naming that id, and the later lookups never run.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class NotificationThreeStocksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast rather than from an id lookup, so a
   * layout that renames the root's id still binds.
   */
  @NonNull
  public final RelativeLayout digestNotificationContainer;

  @NonNull
  public final TextView notifHeadline;

  @NonNull
  public final LinearLayout notifQuoteFrame;

  /**
   * The One, Three, Two field order follows the alphabetical order of the suffixes, not numeric
   * order, and bind and the constructor use that same order.
   */
  @NonNull
  public final TextView notifStockChangeOne;

  @NonNull
  public final TextView notifStockChangeThree;

  @NonNull
  public final TextView notifStockChangeTwo;

  @NonNull
  public final TextView notifStockNameOne;

  @NonNull
  public final TextView notifStockNameThree;

  @NonNull
  public final TextView notifStockNameTwo;

  @NonNull
  public final TextView notifStockOpenValueOne;

  @NonNull
  public final TextView notifStockOpenValueThree;

  @NonNull
  public final TextView notifStockOpenValueTwo;

  @NonNull
  public final TextView notifStockTimestamp;

  @NonNull
  public final TextView notifText;

  /**
   * Every view argument except the quote frame is a TextView, so the compiler cannot catch two of
   * them passed in swapped positions. The argument order in bind must match this parameter list
   * exactly: swapping notifStockNameTwo and notifStockNameThree would quietly put the third
   * stock's name view into the second stock's field.
   */
  private NotificationThreeStocksBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout digestNotificationContainer, @NonNull TextView notifHeadline,
      @NonNull LinearLayout notifQuoteFrame, @NonNull TextView notifStockChangeOne,
      @NonNull TextView notifStockChangeThree, @NonNull TextView notifStockChangeTwo,
      @NonNull TextView notifStockNameOne, @NonNull TextView notifStockNameThree,
      @NonNull TextView notifStockNameTwo, @NonNull TextView notifStockOpenValueOne,
      @NonNull TextView notifStockOpenValueThree, @NonNull TextView notifStockOpenValueTwo,
      @NonNull TextView notifStockTimestamp, @NonNull TextView notifText) {
    this.rootView = rootView;
    this.digestNotificationContainer = digestNotificationContainer;
    this.notifHeadline = notifHeadline;
    this.notifQuoteFrame = notifQuoteFrame;
    this.notifStockChangeOne = notifStockChangeOne;
    this.notifStockChangeThree = notifStockChangeThree;
    this.notifStockChangeTwo = notifStockChangeTwo;
    this.notifStockNameOne = notifStockNameOne;
    this.notifStockNameThree = notifStockNameThree;
    this.notifStockNameTwo = notifStockNameTwo;
    this.notifStockOpenValueOne = notifStockOpenValueOne;
    this.notifStockOpenValueThree = notifStockOpenValueThree;
    this.notifStockOpenValueTwo = notifStockOpenValueTwo;
    this.notifStockTimestamp = notifStockTimestamp;
    this.notifText = notifText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationThreeStocksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationThreeStocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build the root's layout params here; with attachToParent true the
    // root is added by hand below, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.notification_three_stocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationThreeStocksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if notif_quote_frame is missing, the headline lookup has already succeeded, id is
    // set to R.id.notif_quote_frame, the null check breaks out, and the throw below reports that
    // name; the remaining eleven lookups are skipped.
    missingId: {
      RelativeLayout digestNotificationContainer = (RelativeLayout) rootView;

      id = R.id.notif_headline;
      TextView notifHeadline = ViewBindings.findChildViewById(rootView, id);
      if (notifHeadline == null) {
        break missingId;
      }

      id = R.id.notif_quote_frame;
      LinearLayout notifQuoteFrame = ViewBindings.findChildViewById(rootView, id);
      if (notifQuoteFrame == null) {
        break missingId;
      }

      id = R.id.notif_stock_change_one;
      // The returned view is cast to TextView on assignment, so a view with this id of another
      // type fails with ClassCastException before the null check runs.
      TextView notifStockChangeOne = ViewBindings.findChildViewById(rootView, id);
      if (notifStockChangeOne == null) {
        break missingId;
      }

      id = R.id.notif_stock_change_three;
      TextView notifStockChangeThree = ViewBindings.findChildViewById(rootView, id);
      if (notifStockChangeThree == null) {
        break missingId;
      }

      id = R.id.notif_stock_change_two;
      TextView notifStockChangeTwo = ViewBindings.findChildViewById(rootView, id);
      if (notifStockChangeTwo == null) {
        break missingId;
      }

      id = R.id.notif_stock_name_one;
      TextView notifStockNameOne = ViewBindings.findChildViewById(rootView, id);
      if (notifStockNameOne == null) {
        break missingId;
      }

      id = R.id.notif_stock_name_three;
      TextView notifStockNameThree = ViewBindings.findChildViewById(rootView, id);
      if (notifStockNameThree == null) {
        break missingId;
      }

      id = R.id.notif_stock_name_two;
      TextView notifStockNameTwo = ViewBindings.findChildViewById(rootView, id);
      if (notifStockNameTwo == null) {
        break missingId;
      }

      id = R.id.notif_stock_open_value_one;
      TextView notifStockOpenValueOne = ViewBindings.findChildViewById(rootView, id);
      if (notifStockOpenValueOne == null) {
        break missingId;
      }

      id = R.id.notif_stock_open_value_three;
      TextView notifStockOpenValueThree = ViewBindings.findChildViewById(rootView, id);
      if (notifStockOpenValueThree == null) {
        break missingId;
      }

      id = R.id.notif_stock_open_value_two;
      TextView notifStockOpenValueTwo = ViewBindings.findChildViewById(rootView, id);
      if (notifStockOpenValueTwo == null) {
        break missingId;
      }

      id = R.id.notif_stock_timestamp;
      TextView notifStockTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (notifStockTimestamp == null) {
        break missingId;
      }

      id = R.id.notif_text;
      TextView notifText = ViewBindings.findChildViewById(rootView, id);
      if (notifText == null) {
        break missingId;
      }

      return new NotificationThreeStocksBinding((RelativeLayout) rootView,
          digestNotificationContainer, notifHeadline, notifQuoteFrame, notifStockChangeOne,
          notifStockChangeThree, notifStockChangeTwo, notifStockNameOne, notifStockNameThree,
          notifStockNameTwo, notifStockOpenValueOne, notifStockOpenValueThree,
          notifStockOpenValueTwo, notifStockTimestamp, notifText);
    }
    // The message names only the first missing id, so several missing views are found one run at a
    // time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
