/*
 * Gives this destination's callers the global navigation actions of the activity graph. Each
 * static method forwards its arguments unchanged to the matching method of
 * ActivityNavigationNavGraphDirections and returns the action object built there. The class holds
 * no state and its constructor is private, so it is used only through these static methods. The
 * most-popular, for-you, section-front and local-front actions take one LOCALPROPERTYARG string.
 * The local-full-front action takes that string plus NAVMODULEARG, and the obits, alerts, settings
 * and search actions take none.
 */
package com.alravik.android.news.features.base.news;

import androidx.annotation.NonNull;

import com.alravik.android.news.ActivityNavigationNavGraphDirections;
import com.alravik.android.news.ActivityNavigationNavGraphDirections.ActionGlobalAlertsTab;
import com.alravik.android.news.ActivityNavigationNavGraphDirections.ActionGlobalForYouTab;
import com.alravik.android.news.ActivityNavigationNavGraphDirections.ActionGlobalLocalFront;
import com.alravik.android.news.ActivityNavigationNavGraphDirections.ActionGlobalLocalFullFront;
import com.alravik.android.news.ActivityNavigationNavGraphDirections.ActionGlobalMostPopularTab;
import com.alravik.android.news.ActivityNavigationNavGraphDirections.ActionGlobalObitsTab;
import com.alravik.android.news.ActivityNavigationNavGraphDirections.ActionGlobalSearchFragment;
import com.alravik.android.news.ActivityNavigationNavGraphDirections.ActionGlobalSectionFront;
import com.alravik.android.news.ActivityNavigationNavGraphDirections.ActionGlobalSettingsFragment;

public class SectionNewsListFragmentDirections {
  private SectionNewsListFragmentDirections() {
  }

  @NonNull
  public static ActionGlobalMostPopularTab actionGlobalMostPopularTab(
      @NonNull String LOCALPROPERTYARG) {
    // Passes the string on as it is. The @NonNull annotation is not enforced at runtime, so a null
    // would reach the graph method unchanged.
    return ActivityNavigationNavGraphDirections.actionGlobalMostPopularTab(LOCALPROPERTYARG);
  }

  @NonNull
  public static ActionGlobalForYouTab actionGlobalForYouTab(@NonNull String LOCALPROPERTYARG) {
    return ActivityNavigationNavGraphDirections.actionGlobalForYouTab(LOCALPROPERTYARG);
  }

  @NonNull
  public static ActionGlobalObitsTab actionGlobalObitsTab() {
    return ActivityNavigationNavGraphDirections.actionGlobalObitsTab();
  }

  @NonNull
  public static ActionGlobalSectionFront actionGlobalSectionFront(
      @NonNull String LOCALPROPERTYARG) {
    return ActivityNavigationNavGraphDirections.actionGlobalSectionFront(LOCALPROPERTYARG);
  }

  @NonNull
  public static ActionGlobalLocalFront actionGlobalLocalFront(@NonNull String LOCALPROPERTYARG) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFront(LOCALPROPERTYARG);
  }

  @NonNull
  public static ActionGlobalLocalFullFront actionGlobalLocalFullFront(
      @NonNull String LOCALPROPERTYARG, @NonNull String NAVMODULEARG) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFullFront(LOCALPROPERTYARG, NAVMODULEARG);
  }

  @NonNull
  public static ActionGlobalAlertsTab actionGlobalAlertsTab() {
    return ActivityNavigationNavGraphDirections.actionGlobalAlertsTab();
  }

  @NonNull
  public static ActionGlobalSettingsFragment actionGlobalSettingsFragment() {
    return ActivityNavigationNavGraphDirections.actionGlobalSettingsFragment();
  }

  @NonNull
  public static ActionGlobalSearchFragment actionGlobalSearchFragment() {
    return ActivityNavigationNavGraphDirections.actionGlobalSearchFragment();
  }
}
