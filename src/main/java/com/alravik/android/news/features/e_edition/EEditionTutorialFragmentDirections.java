/*
 * Exposes the activity navigation graph's global actions to the e-edition tutorial fragment. Every
 * static method passes its arguments unchanged to the same-named method of
 * ActivityNavigationNavGraphDirections and returns that action. There is no state and no
 * validation here, and the private constructor blocks instantiation.
 */
package com.alravik.android.news.features.e_edition;

import com.alravik.android.news.ActivityNavigationNavGraphDirections;

public class EEditionTutorialFragmentDirections {
  private EEditionTutorialFragmentDirections() {
  }

  /**
   * The tag goes through unchecked.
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

  public static ActivityNavigationNavGraphDirections.ActionGlobalSectionFront actionGlobalSectionFront(String tag) {
    return ActivityNavigationNavGraphDirections.actionGlobalSectionFront(tag);
  }

  public static ActivityNavigationNavGraphDirections.ActionGlobalLocalFront actionGlobalLocalFront(String tag) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFront(tag);
  }

  /**
   * Both parameters are Strings, name first and slug second; a swapped call still compiles, so the
   * order must be kept by callers.
   */
  public static ActivityNavigationNavGraphDirections.ActionGlobalLocalFullFront actionGlobalLocalFullFront(
      String name, String slug) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFullFront(name, slug);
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
