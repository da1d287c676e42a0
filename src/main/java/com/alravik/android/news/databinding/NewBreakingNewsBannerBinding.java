/*
 * Wraps the breaking-news banner layout and exposes its close button, container, text view and
 * outer frame. The inflate overloads produce a detached view, optionally add it to a parent, and
 * pass it to bind. bind collects three children by id and takes the banner frame from the root
 * itself. The first missing child aborts with a NullPointerException naming its id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.ElipsizingTextView2;

public final class NewBreakingNewsBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView breakingNewsCloseButton;

  @NonNull
  public final LinearLayout breakingNewsContainer;

  /**
   * The same object as the root, held under a second name. bind assigns it by casting rootView,
   * not by searching for it.
   */
  @NonNull
  public final FrameLayout breakingNewsNav;

  @NonNull
  public final ElipsizingTextView2 textViewBreakingNews;

  private NewBreakingNewsBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView breakingNewsCloseButton, @NonNull LinearLayout breakingNewsContainer,
      @NonNull FrameLayout breakingNewsNav, @NonNull ElipsizingTextView2 textViewBreakingNews) {
    this.rootView = rootView;
    this.breakingNewsCloseButton = breakingNewsCloseButton;
    this.breakingNewsContainer = breakingNewsContainer;
    this.breakingNewsNav = breakingNewsNav;
    this.textViewBreakingNews = textViewBreakingNews;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBreakingNewsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewBreakingNewsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only contributes layout params and attachment
    // follows the flag.
    View root = inflater.inflate(R.layout.new_breaking_news_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewBreakingNewsBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it names the view that was not found.
    // For example, a missing breakingNewsContainer yields a message with that name even though the
    // close button was found.
    missingId: {
      id = R.id.breakingNewsCloseButton;
      ImageView breakingNewsCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (breakingNewsCloseButton == null) {
        break missingId;
      }

      id = R.id.breakingNewsContainer;
      LinearLayout breakingNewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakingNewsContainer == null) {
        break missingId;
      }

      // No lookup is done because the search covers only descendants of rootView. A root that is
      // not a FrameLayout throws ClassCastException here, before textViewBreakingNews is checked.
      FrameLayout breakingNewsNav = (FrameLayout) rootView;

      id = R.id.textViewBreakingNews;
      ElipsizingTextView2 textViewBreakingNews = ViewBindings.findChildViewById(rootView, id);
      if (textViewBreakingNews == null) {
        break missingId;
      }

      // Passes the root twice, once as the private root and once as breakingNewsNav.
      return new NewBreakingNewsBannerBinding((FrameLayout) rootView, breakingNewsCloseButton,
          breakingNewsContainer, breakingNewsNav, textViewBreakingNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
