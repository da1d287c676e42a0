/*
 * Gives this screen static entry points to the global actions of the app's navigation graph.
 * Through them it can move to the most-popular, for-you, obituaries and alerts tabs, to the
 * section front and local fronts, and to settings and search. Each method forwards its arguments
 * unchanged to ActivityNavigationNavGraphDirections and returns that action object.
 */
package com.alravik.android.news.features.my_topics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alravik.android.news.ActivityNavigationNavGraphDirections;

public class MyTopicsFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private MyTopicsFragmentDirections() {
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalMostPopularTab actionGlobalMostPopularTab(
      @Nullable String topicTag) {
    return ActivityNavigationNavGraphDirections.actionGlobalMostPopularTab(topicTag);
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalForYouTab actionGlobalForYouTab(@Nullable String topicTag) {
    return ActivityNavigationNavGraphDirections.actionGlobalForYouTab(topicTag);
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalObitsTab actionGlobalObitsTab() {
    return ActivityNavigationNavGraphDirections.actionGlobalObitsTab();
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalSectionFront actionGlobalSectionFront(@Nullable
      String destinationCanonicalName) {
    return ActivityNavigationNavGraphDirections.actionGlobalSectionFront(destinationCanonicalName);
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalLocalFront actionGlobalLocalFront(@Nullable
      String destinationUrl) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFront(destinationUrl);
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalLocalFullFront actionGlobalLocalFullFront(@Nullable
      String destinationAlias, @Nullable String destinationCanonicalName) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFullFront(destinationAlias, destinationCanonicalName);
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalAlertsTab actionGlobalAlertsTab() {
    return ActivityNavigationNavGraphDirections.actionGlobalAlertsTab();
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalSettingsFragment actionGlobalSettingsFragment() {
    return ActivityNavigationNavGraphDirections.actionGlobalSettingsFragment();
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalSearchFragment actionGlobalSearchFragment() {
    return ActivityNavigationNavGraphDirections.actionGlobalSearchFragment();
  }
}
