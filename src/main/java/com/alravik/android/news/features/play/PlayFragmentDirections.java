/*
 * Exposes the app-wide navigation actions as static methods reachable from the play screen. Each
 * method only forwards its arguments to the matching method of
 * ActivityNavigationNavGraphDirections and returns that result unchanged, so this class adds no
 * destinations of its own.
 */
package com.alravik.android.news.features.play;

import com.alravik.android.news.ActivityNavigationNavGraphDirections;

public class PlayFragmentDirections {
  /**
   * Private constructor: the class has only static methods and no instance is needed.
   */
  private PlayFragmentDirections() {
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalMostPopularTab actionGlobalMostPopularTab(
      String analyticsSection) {
    return ActivityNavigationNavGraphDirections.actionGlobalMostPopularTab(analyticsSection);
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalForYouTab actionGlobalForYouTab(
      String analyticsSection) {
    return ActivityNavigationNavGraphDirections.actionGlobalForYouTab(analyticsSection);
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalObitsTab actionGlobalObitsTab() {
    return ActivityNavigationNavGraphDirections.actionGlobalObitsTab();
  }

  /**
   * sectionURL is passed on without any check here; any null or format rule belongs to the target
   * directions class.
   */
  public static ActivityNavigationNavGraphDirections.ActionGlobalSectionFront actionGlobalSectionFront(
      String sectionURL) {
    return ActivityNavigationNavGraphDirections.actionGlobalSectionFront(sectionURL);
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalLocalFront actionGlobalLocalFront(
      String localFrontId) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFront(localFrontId);
  }

  /**
   * Both ids are forwarded in the order received, localFrontId first, so swapping them at a call
   * site would open the wrong front.
   */
  public static ActivityNavigationNavGraphDirections.ActionGlobalLocalFullFront actionGlobalLocalFullFront(
      String localFrontId, String fullFrontId) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFullFront(localFrontId, fullFrontId);
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalAlertsTab actionGlobalAlertsTab() {
    return ActivityNavigationNavGraphDirections.actionGlobalAlertsTab();
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalSettingsFragment actionGlobalSettingsFragment(
      ) {
    return ActivityNavigationNavGraphDirections.actionGlobalSettingsFragment();
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalSearchFragment actionGlobalSearchFragment(
      ) {
    return ActivityNavigationNavGraphDirections.actionGlobalSearchFragment();
  }
}
