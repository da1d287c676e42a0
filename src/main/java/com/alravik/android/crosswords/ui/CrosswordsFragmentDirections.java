/*
 * Exposes the app-wide graph's global navigation actions to code in the crosswords screen. Each
 * method forwards its arguments unchanged to the matching ActivityNavigationNavGraphDirections
 * method and returns that result. The class holds no state and cannot be instantiated.
 */
package com.alravik.android.crosswords.ui;

import com.alravik.android.news.ActivityNavigationNavGraphDirections;

public class CrosswordsFragmentDirections {
  private CrosswordsFragmentDirections() {
  }

  /**
   * The tag goes to the destination as given, and no default is applied here.
   */
  public static ActivityNavigationNavGraphDirections.ActionGlobalMostPopularTab actionGlobalMostPopularTab(String tag) {
    return ActivityNavigationNavGraphDirections.actionGlobalMostPopularTab(tag);
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalForYouTab actionGlobalForYouTab(String tag) {
    return ActivityNavigationNavGraphDirections.actionGlobalForYouTab(tag);
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalObitsTab actionGlobalObitsTab() {
    return ActivityNavigationNavGraphDirections.actionGlobalObitsTab();
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalSectionFront actionGlobalSectionFront(String uriString) {
    return ActivityNavigationNavGraphDirections.actionGlobalSectionFront(uriString);
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalLocalFront actionGlobalLocalFront(String uriString) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFront(uriString);
  }

  /**
   * Both strings are forwarded in the same order they are received.
   */
  public static ActivityNavigationNavGraphDirections.ActionGlobalLocalFullFront actionGlobalLocalFullFront(String uriString,
      String localCopyRight) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFullFront(uriString, localCopyRight);
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalAlertsTab actionGlobalAlertsTab() {
    return ActivityNavigationNavGraphDirections.actionGlobalAlertsTab();
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalSettingsFragment actionGlobalSettingsFragment() {
    return ActivityNavigationNavGraphDirections.actionGlobalSettingsFragment();
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalSearchFragment actionGlobalSearchFragment() {
    return ActivityNavigationNavGraphDirections.actionGlobalSearchFragment();
  }
}
