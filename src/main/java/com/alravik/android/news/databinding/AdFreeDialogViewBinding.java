/*
 * Inflates ad_free_dialog_view and binds its text views, its positive button and its close image
 * into final fields; the root FrameLayout is held a second time as adFreeDialog. The inflate
 * overloads pass the new root to bind. bind casts the root, looks up seven child ids in a fixed
 * order and throws naming the first one that is absent. When every lookup succeeds, the private
 * constructor stores all the references.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class AdFreeDialogViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind fills both from the cast root.
   */
  @NonNull
  public final FrameLayout adFreeDialog;

  @NonNull
  public final TextView adFreeDialogBullets;

  @NonNull
  public final TextView adFreeDialogFooter;

  @NonNull
  public final TextView adFreeDialogHeader;

  @NonNull
  public final Button adFreeDialogPositiveButton;

  @NonNull
  public final TextView adFreeDialogSubText;

  @NonNull
  public final TextView adFreeModalDescription;

  /**
   * Declared as ImageView, so the view under subs_select_close_button must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView subsSelectCloseButton;

  /**
   * Private so instances come only from bind, after every lookup has returned a non-null view.
   */
  private AdFreeDialogViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adFreeDialog, @NonNull TextView adFreeDialogBullets,
      @NonNull TextView adFreeDialogFooter, @NonNull TextView adFreeDialogHeader,
      @NonNull Button adFreeDialogPositiveButton, @NonNull TextView adFreeDialogSubText,
      @NonNull TextView adFreeModalDescription, @NonNull ImageView subsSelectCloseButton) {
    this.rootView = rootView;
    this.adFreeDialog = adFreeDialog;
    this.adFreeDialogBullets = adFreeDialogBullets;
    this.adFreeDialogFooter = adFreeDialogFooter;
    this.adFreeDialogHeader = adFreeDialogHeader;
    this.adFreeDialogPositiveButton = adFreeDialogPositiveButton;
    this.adFreeDialogSubText = adFreeDialogSubText;
    this.adFreeModalDescription = adFreeModalDescription;
    this.subsSelectCloseButton = subsSelectCloseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFreeDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFreeDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because true would make the inflater return parent, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.ad_free_dialog_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFreeDialogViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing id is reported.
      FrameLayout adFreeDialog = (FrameLayout) rootView;

      // Each lookup searches beneath rootView and yields null when the id is absent. The order
      // fixes which id is reported when several are missing: with both footer and header gone,
      // ad_free_dialog_footer is named.
      id = R.id.ad_free_dialog_bullets;
      TextView adFreeDialogBullets = ViewBindings.findChildViewById(rootView, id);
      if (adFreeDialogBullets == null) {
        break missingId;
      }

      id = R.id.ad_free_dialog_footer;
      TextView adFreeDialogFooter = ViewBindings.findChildViewById(rootView, id);
      if (adFreeDialogFooter == null) {
        break missingId;
      }

      id = R.id.ad_free_dialog_header;
      TextView adFreeDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (adFreeDialogHeader == null) {
        break missingId;
      }

      id = R.id.ad_free_dialog_positive_button;
      // The view under ad_free_dialog_positive_button must be a Button or a subclass; any other
      // type throws ClassCastException at this assignment rather than taking the null path.
      Button adFreeDialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (adFreeDialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.ad_free_dialog_sub_text;
      TextView adFreeDialogSubText = ViewBindings.findChildViewById(rootView, id);
      if (adFreeDialogSubText == null) {
        break missingId;
      }

      id = R.id.ad_free_modal_description;
      TextView adFreeModalDescription = ViewBindings.findChildViewById(rootView, id);
      if (adFreeModalDescription == null) {
        break missingId;
      }

      id = R.id.subs_select_close_button;
      ImageView subsSelectCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (subsSelectCloseButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed, so each constructor argument is non-null, as
      // its annotation requires.
      return new AdFreeDialogViewBinding((FrameLayout) rootView, adFreeDialog, adFreeDialogBullets,
          adFreeDialogFooter, adFreeDialogHeader, adFreeDialogPositiveButton, adFreeDialogSubText,
          adFreeModalDescription, subsSelectCloseButton);
    }
    // id still holds the lookup that failed, so when only the description is absent the message
    // ends in com.alravik.android.news:id/ad_free_modal_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
