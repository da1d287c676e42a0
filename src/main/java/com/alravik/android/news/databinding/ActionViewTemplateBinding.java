/*
 * Binds the action_view_template layout to typed fields. inflate builds the view tree, and bind
 * looks up five required children by ID, failing fast if any is absent. The resulting object keeps
 * the root FrameLayout plus those children for callers to use. Callers either inflate fresh views
 * or pass an already inflated root to bind.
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

public final class ActionViewTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionTemplateBottomButton;

  @NonNull
  public final TextView actionTemplateSubtext;

  @NonNull
  public final TextView actionTemplateTitle;

  @NonNull
  public final Button actionTemplateTopButton;

  @NonNull
  public final ImageView closeButton;

  private ActionViewTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull Button actionTemplateBottomButton, @NonNull TextView actionTemplateSubtext,
      @NonNull TextView actionTemplateTitle, @NonNull Button actionTemplateTopButton,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.actionTemplateBottomButton = actionTemplateBottomButton;
    this.actionTemplateSubtext = actionTemplateSubtext;
    this.actionTemplateTitle = actionTemplateTitle;
    this.actionTemplateTopButton = actionTemplateTopButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionViewTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionViewTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater read layout params for
    // that parent. It still returns the layout's own root, which bind needs, and attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.action_view_template, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionViewTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking, so breaking out of this block leaves id
    // naming the first missing view. Lookups run in the order shown.
    missingId: {
      id = R.id.action_template_bottom_button;
      Button actionTemplateBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (actionTemplateBottomButton == null) {
        break missingId;
      }

      id = R.id.action_template_subtext;
      TextView actionTemplateSubtext = ViewBindings.findChildViewById(rootView, id);
      if (actionTemplateSubtext == null) {
        break missingId;
      }

      id = R.id.action_template_title;
      TextView actionTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTemplateTitle == null) {
        break missingId;
      }

      id = R.id.action_template_top_button;
      Button actionTemplateTopButton = ViewBindings.findChildViewById(rootView, id);
      if (actionTemplateTopButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ActionViewTemplateBinding((FrameLayout) rootView, actionTemplateBottomButton,
          actionTemplateSubtext, actionTemplateTitle, actionTemplateTopButton, closeButton);
    }
    // Turns the failing ID into its resource name, such as the name for R.id.close_button, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
