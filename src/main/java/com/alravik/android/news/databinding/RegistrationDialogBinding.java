/*
 * Binds the registration_dialog layout: its root FrameLayout, also exposed as adFreeModalFrame,
 * plus a header and a sign-in text view, a shade view and a create-account button. The inflate
 * overloads inflate the layout detached and pass the root to bind, which resolves the four
 * children in a fixed order and builds the binding only when all are found. A missing child ends
 * the lookups early and raises a NullPointerException naming its resource id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class RegistrationDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adFreeModalFrame;

  @NonNull
  public final TextView registerModalHeader;

  @NonNull
  public final TextView registrationRequiredSignin;

  @NonNull
  public final View registrationShade;

  @NonNull
  public final Button subscriptionRequiredCreateAccount;

  private RegistrationDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adFreeModalFrame, @NonNull TextView registerModalHeader,
      @NonNull TextView registrationRequiredSignin, @NonNull View registrationShade,
      @NonNull Button subscriptionRequiredCreateAccount) {
    this.rootView = rootView;
    this.adFreeModalFrame = adFreeModalFrame;
    this.registerModalHeader = registerModalHeader;
    this.registrationRequiredSignin = registrationRequiredSignin;
    this.registrationShade = registrationShade;
    this.subscriptionRequiredCreateAccount = subscriptionRequiredCreateAccount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the call return the layout root itself, which bind expects;
    // attaching to parent happens afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.registration_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so breaking out leaves id on the failing lookup; for
    // example, if registration_shade is absent, the header and sign-in checks pass, id is
    // R.id.registration_shade at the break, and its resource name ends the message.
    missingId: {
      FrameLayout adFreeModalFrame = (FrameLayout) rootView;
      id = R.id.register_modal_header;
      TextView registerModalHeader = ViewBindings.findChildViewById(rootView, id);
      if (registerModalHeader == null) {
        break missingId;
      }

      id = R.id.registration_required_signin;
      TextView registrationRequiredSignin = ViewBindings.findChildViewById(rootView, id);
      if (registrationRequiredSignin == null) {
        break missingId;
      }

      id = R.id.registration_shade;
      View registrationShade = ViewBindings.findChildViewById(rootView, id);
      if (registrationShade == null) {
        break missingId;
      }

      id = R.id.subscription_required_create_account;
      // The generic lookup result is cast to Button on assignment, so a view with this id of
      // another type throws ClassCastException here.
      Button subscriptionRequiredCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRequiredCreateAccount == null) {
        break missingId;
      }

      return new RegistrationDialogBinding((FrameLayout) rootView, adFreeModalFrame,
          registerModalHeader, registrationRequiredSignin, registrationShade,
          subscriptionRequiredCreateAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
