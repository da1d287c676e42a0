/*
 * Collects typed references to the views of the activity_navigation layout, among them a bottom
 * navigation bar, a FragmentContainerView, an app bar with a collapsing toolbar, an audio player,
 * a ComposeView and two ViewStubs. Both inflate methods end in bind, which looks up each child by
 * id in a fixed order and throws on the first one missing; only after all checks pass does it call
 * the private constructor. Two children are included layouts, which bind wraps in
 * NewBreakingNewsBannerBinding and MainToolbarBinding by calling their bind on the found view. The
 * root must be a RootView and is stored twice, as the private root and as the public rootView
 * field.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.UnderlineTagTextView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.AudioPlayerView;
import com.alravik.android.news.features.base.view.ContentDebugInfoView;
import com.alravik.android.news.features.base.view.PaywallMeterMessageView;
import com.alravik.android.news.features.base.view.RootView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityNavigationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same RootView object here and to the public rootView
   * field.
   */
  @NonNull
  private final RootView root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AudioPlayerView audioPlayer;

  /**
   * A nested binding rather than a view, so the banner's own views are reached through its fields;
   * mainToolbar below works the same way.
   */
  @NonNull
  public final NewBreakingNewsBannerBinding breakingNewsBannerNew;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout fitScreenContainer;

  @NonNull
  public final FrameLayout frontSnackbarContainer;

  @NonNull
  public final FrameLayout fullScreenContainer;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final LinearLayout greetingLayout;

  @NonNull
  public final ViewStub localFrontRibbon;

  @NonNull
  public final MainToolbarBinding mainToolbar;

  @NonNull
  public final FragmentContainerView myNavHostFragment;

  @NonNull
  public final BottomNavigationView navigationBar;

  @NonNull
  public final CoordinatorLayout navigationCoordinatorLayout;

  @NonNull
  public final PaywallMeterMessageView paywallMeterMessage;

  /**
   * The same object as root and as getRoot's result, exposed under a public name.
   */
  @NonNull
  public final RootView rootView;

  @NonNull
  public final ViewStub sectionFrontRibbon;

  @NonNull
  public final ComposeView sectionRibbon;

  @NonNull
  public final UnderlineTagTextView subscribeButton;

  @NonNull
  public final FrameLayout systemWindowFrame;

  @NonNull
  public final ContentDebugInfoView viewDebugInfo;

  /**
   * Private, so instances come only from bind, after every view it looked up has passed its null
   * check; arguments are stored without further checks.
   */
  private ActivityNavigationBinding(@NonNull RootView root, @NonNull AppBarLayout appBarLayout,
      @NonNull AudioPlayerView audioPlayer,
      @NonNull NewBreakingNewsBannerBinding breakingNewsBannerNew,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout fitScreenContainer,
      @NonNull FrameLayout frontSnackbarContainer, @NonNull FrameLayout fullScreenContainer,
      @NonNull TextView greeting, @NonNull LinearLayout greetingLayout,
      @NonNull ViewStub localFrontRibbon, @NonNull MainToolbarBinding mainToolbar,
      @NonNull FragmentContainerView myNavHostFragment, @NonNull BottomNavigationView navigationBar,
      @NonNull CoordinatorLayout navigationCoordinatorLayout,
      @NonNull PaywallMeterMessageView paywallMeterMessage, @NonNull RootView rootView,
      @NonNull ViewStub sectionFrontRibbon, @NonNull ComposeView sectionRibbon,
      @NonNull UnderlineTagTextView subscribeButton, @NonNull FrameLayout systemWindowFrame,
      @NonNull ContentDebugInfoView viewDebugInfo) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.audioPlayer = audioPlayer;
    this.breakingNewsBannerNew = breakingNewsBannerNew;
    this.collapsingToolbar = collapsingToolbar;
    this.fitScreenContainer = fitScreenContainer;
    this.frontSnackbarContainer = frontSnackbarContainer;
    this.fullScreenContainer = fullScreenContainer;
    this.greeting = greeting;
    this.greetingLayout = greetingLayout;
    this.localFrontRibbon = localFrontRibbon;
    this.mainToolbar = mainToolbar;
    this.myNavHostFragment = myNavHostFragment;
    this.navigationBar = navigationBar;
    this.navigationCoordinatorLayout = navigationCoordinatorLayout;
    this.paywallMeterMessage = paywallMeterMessage;
    this.rootView = rootView;
    this.sectionFrontRibbon = sectionFrontRibbon;
    this.sectionRibbon = sectionRibbon;
    this.subscribeButton = subscribeButton;
    this.systemWindowFrame = systemWindowFrame;
    this.viewDebugInfo = viewDebugInfo;
  }

  @Override
  @NonNull
  public RootView getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and done by hand below, so the parent only serves to build
    // matching layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only descendants of rootView, because ViewBindings.findChildViewById skips the
   * view it is given; views that are the root itself therefore come from casts instead.
   */
  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup exits this block with id still holding the absent view's id and falls
    // through to the throw, so only the first missing id in this order is reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.audio_player;
      AudioPlayerView audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }

      id = R.id.breaking_news_banner_new;
      // Found as a plain View because it is the root of an included layout; this null check only
      // proves that root exists, and the views inside it are left to
      // NewBreakingNewsBannerBinding.bind on the next line.
      View breakingNewsBannerNew = ViewBindings.findChildViewById(rootView, id);
      if (breakingNewsBannerNew == null) {
        break missingId;
      }
      NewBreakingNewsBannerBinding breakingNewsBannerNewBinding = NewBreakingNewsBannerBinding.bind(breakingNewsBannerNew);

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fit_screen_container;
      LinearLayout fitScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fitScreenContainer == null) {
        break missingId;
      }

      id = R.id.front_snackbar_container;
      FrameLayout frontSnackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (frontSnackbarContainer == null) {
        break missingId;
      }

      id = R.id.full_screen_container;
      FrameLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContainer == null) {
        break missingId;
      }

      id = R.id.greeting;
      TextView greeting = ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      id = R.id.greeting_layout;
      LinearLayout greetingLayout = ViewBindings.findChildViewById(rootView, id);
      if (greetingLayout == null) {
        break missingId;
      }

      id = R.id.local_front_ribbon;
      ViewStub localFrontRibbon = ViewBindings.findChildViewById(rootView, id);
      if (localFrontRibbon == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      // Same pattern as the banner: check that the included toolbar's root exists, then hand it to
      // MainToolbarBinding.bind for its inner views.
      MainToolbarBinding mainToolbarBinding = MainToolbarBinding.bind(mainToolbar);

      id = R.id.my_nav_host_fragment;
      FragmentContainerView myNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (myNavHostFragment == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BottomNavigationView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.navigation_coordinator_layout;
      CoordinatorLayout navigationCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.paywall_meter_message;
      PaywallMeterMessageView paywallMeterMessage = ViewBindings.findChildViewById(rootView, id);
      if (paywallMeterMessage == null) {
        break missingId;
      }

      // The root cannot be found by lookup, so it is cast here. Because the cast comes after the
      // checks above, a missing earlier id is still reported first; a root that is not a RootView
      // throws ClassCastException before section_front_ribbon and the later ids are checked.
      RootView rootView2 = (RootView) rootView;

      id = R.id.section_front_ribbon;
      ViewStub sectionFrontRibbon = ViewBindings.findChildViewById(rootView, id);
      if (sectionFrontRibbon == null) {
        break missingId;
      }

      id = R.id.section_ribbon;
      ComposeView sectionRibbon = ViewBindings.findChildViewById(rootView, id);
      if (sectionRibbon == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      UnderlineTagTextView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.system_window_frame;
      FrameLayout systemWindowFrame = ViewBindings.findChildViewById(rootView, id);
      if (systemWindowFrame == null) {
        break missingId;
      }

      id = R.id.view_debug_info;
      ContentDebugInfoView viewDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDebugInfo == null) {
        break missingId;
      }

      // The first argument and rootView2 are the same object cast twice, which is why root and
      // rootView always match.
      return new ActivityNavigationBinding((RootView) rootView, appBarLayout, audioPlayer,
          breakingNewsBannerNewBinding, collapsingToolbar, fitScreenContainer,
          frontSnackbarContainer, fullScreenContainer, greeting, greetingLayout, localFrontRibbon,
          mainToolbarBinding, myNavHostFragment, navigationBar, navigationCoordinatorLayout,
          paywallMeterMessage, rootView2, sectionFrontRibbon, sectionRibbon, subscribeButton,
          systemWindowFrame, viewDebugInfo);
    }
    // For example, if greeting is absent, the lookups through full_screen_container succeed, the
    // break leaves id as R.id.greeting, and the message ends with a name of the form
    // package:id/greeting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
