/*
 * Wraps the newsletter sign-up card layout. It holds typed references to the poster, text views,
 * email field, sign-up button, progress bar, shimmer skeleton and thank-you container. The two
 * inflate overloads inflate the layout detached, optionally add it to a parent, and then delegate
 * to bind. bind casts the root for the card container and resolves fourteen children by id in a
 * fixed sequence. It stops at the first one absent and throws a NullPointerException naming it, so
 * a returned binding has all fifteen public views present.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alravik.android.common.ui.view.GlideImageView;
import com.alravik.android.common.ui.view.UnderlineTagTextView;
import com.alravik.android.news.R;

public final class NewsletterModuleViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not a separate child. It is the root CardView itself, assigned by casting in bind.
   */
  @NonNull
  public final CardView cardViewContainer;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final AppCompatTextView headlineTextView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final GlideImageView posterImageView;

  @NonNull
  public final UnderlineTagTextView seeAllTextView;

  @NonNull
  public final UnderlineTagTextView seeAllThankYouTextView;

  @NonNull
  public final Button signUpButton;

  /**
   * The shimmer loading placeholder, found by id like the other children. It must be a
   * ShimmerFrameLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout skeleton;

  @NonNull
  public final AppCompatTextView subheadingTextView;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final LinearLayout thankYouContainer;

  @NonNull
  public final Space titleSpace;

  @NonNull
  public final AppCompatTextView titleTextView;

  private NewsletterModuleViewBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewContainer, @NonNull ImageView closeImageView,
      @NonNull EditText emailEditText, @NonNull AppCompatTextView headlineTextView,
      @NonNull ProgressBar loadingProgressBar, @NonNull GlideImageView posterImageView,
      @NonNull UnderlineTagTextView seeAllTextView,
      @NonNull UnderlineTagTextView seeAllThankYouTextView, @NonNull Button signUpButton,
      @NonNull ShimmerFrameLayout skeleton, @NonNull AppCompatTextView subheadingTextView,
      @NonNull AppCompatTextView subtitleTextView, @NonNull LinearLayout thankYouContainer,
      @NonNull Space titleSpace, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.cardViewContainer = cardViewContainer;
    this.closeImageView = closeImageView;
    this.emailEditText = emailEditText;
    this.headlineTextView = headlineTextView;
    this.loadingProgressBar = loadingProgressBar;
    this.posterImageView = posterImageView;
    this.seeAllTextView = seeAllTextView;
    this.seeAllThankYouTextView = seeAllThankYouTextView;
    this.signUpButton = signUpButton;
    this.skeleton = skeleton;
    this.subheadingTextView = subheadingTextView;
    this.subtitleTextView = subtitleTextView;
    this.thankYouContainer = thankYouContainer;
    this.titleSpace = titleSpace;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsletterModuleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsletterModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent provide only layout params. The
    // attachToParent argument then controls whether addView is called, and it needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.newsletter_module_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsletterModuleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All lookups share one exit. Each step writes its id into id before searching, so the code
    // after the block knows which view failed.
    missingId: {
      // Taken from the root by casting, because findChildViewById searches only descendants of
      // rootView and would not match the root's own id. A root that is not a CardView throws
      // ClassCastException here, before any child lookup.
      CardView cardViewContainer = (CardView) rootView;

      id = R.id.close_image_view;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.headline_text_view;
      AppCompatTextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.poster_image_view;
      // The result is cast to GlideImageView at the assignment. A view with this id but a
      // different class throws ClassCastException instead of reaching the missing-view path.
      GlideImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      id = R.id.see_all_text_view;
      UnderlineTagTextView seeAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTextView == null) {
        break missingId;
      }

      id = R.id.see_all_thank_you_text_view;
      // The thank-you state has its own see-all text view, separate from seeAllTextView. Both must
      // exist even though they belong to different parts of the card.
      UnderlineTagTextView seeAllThankYouTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllThankYouTextView == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.skeleton;
      ShimmerFrameLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.subheading_text_view;
      AppCompatTextView subheadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (subheadingTextView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.thank_you_container;
      // Only the first absent view is reported. If thank_you_container and title_space were both
      // missing, the message would name thank_you_container, and title_space would never be
      // searched.
      LinearLayout thankYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (thankYouContainer == null) {
        break missingId;
      }

      id = R.id.title_space;
      Space titleSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleSpace == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Receives the cast root twice, as the private root and as cardViewContainer, followed by
      // the fourteen looked-up children in constructor order.
      return new NewsletterModuleViewBinding((CardView) rootView, cardViewContainer, closeImageView,
          emailEditText, headlineTextView, loadingProgressBar, posterImageView, seeAllTextView,
          seeAllThankYouTextView, signUpButton, skeleton, subheadingTextView, subtitleTextView,
          thankYouContainer, titleSpace, titleTextView);
    }
    // Turns the failed numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
