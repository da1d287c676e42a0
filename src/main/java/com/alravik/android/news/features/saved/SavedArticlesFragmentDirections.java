/*
 * Exposes each global navigation action of the app's graph as a static method for the
 * saved-articles screen. Each method forwards to ActivityNavigationNavGraphDirections with the
 * same arguments, and the returned action objects come from that class. Any argument checks or
 * defaults therefore live there; this class holds no state and cannot be instantiated.
 */
package com.alravik.android.news.features.saved;

import androidx.annotation.NonNull;

import com.alravik.android.news.ActivityNavigationNavGraphDirections;

public class SavedArticlesFragmentDirections {
  private SavedArticlesFragmentDirections() {
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalMostPopularTab actionGlobalMostPopularTab(
      @NonNull String tag) {
    // The tag is passed in by the caller, not taken from SavedArticlesFragmentArgs.
    return ActivityNavigationNavGraphDirections.actionGlobalMostPopularTab(tag);
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalForYouTab actionGlobalForYouTab(
      @NonNull String tag) {
    return ActivityNavigationNavGraphDirections.actionGlobalForYouTab(tag);
  }

  /**
   * The obits, alerts, settings and search actions take no arguments.
   */
  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalObitsTab actionGlobalObitsTab() {
    return ActivityNavigationNavGraphDirections.actionGlobalObitsTab();
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalSectionFront actionGlobalSectionFront(
      @NonNull String tag) {
    return ActivityNavigationNavGraphDirections.actionGlobalSectionFront(tag);
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalLocalFront actionGlobalLocalFront(
      @NonNull String tag) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFront(tag);
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalLocalFullFront actionGlobalLocalFullFront(
      @NonNull String tag, @NonNull String title) {
    // Only the full local front needs a title in addition to the tag.
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFullFront(tag, title);
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalAlertsTab actionGlobalAlertsTab() {
    return ActivityNavigationNavGraphDirections.actionGlobalAlertsTab();
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalSettingsFragment actionGlobalSettingsFragment(
      ) {
    return ActivityNavigationNavGraphDirections.actionGlobalSettingsFragment();
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalSearchFragment actionGlobalSearchFragment(
      ) {
    return ActivityNavigationNavGraphDirections.actionGlobalSearchFragment();
  }
}
