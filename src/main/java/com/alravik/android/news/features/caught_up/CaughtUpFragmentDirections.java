/*
 * Lists the navigation actions reachable from the caught-up screen, each a static method that
 * hands its arguments to the method of the same name on ActivityNavigationNavGraphDirections and
 * returns that result unchanged. None of the nine actions belongs to this screen alone; all are
 * global actions on the graph-level class, so their destinations and argument defaults live there.
 * The private constructor keeps the class a holder of static methods.
 */
package com.alravik.android.news.features.caught_up;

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

public class CaughtUpFragmentDirections {
  private CaughtUpFragmentDirections() {
  }

  @NonNull
  public static ActionGlobalMostPopularTab actionGlobalMostPopularTab(@NonNull String tag) {
    return ActivityNavigationNavGraphDirections.actionGlobalMostPopularTab(tag);
  }

  @NonNull
  public static ActionGlobalForYouTab actionGlobalForYouTab(@NonNull String tag) {
    return ActivityNavigationNavGraphDirections.actionGlobalForYouTab(tag);
  }

  @NonNull
  public static ActionGlobalObitsTab actionGlobalObitsTab() {
    return ActivityNavigationNavGraphDirections.actionGlobalObitsTab();
  }

  @NonNull
  public static ActionGlobalSectionFront actionGlobalSectionFront(@NonNull String url) {
    return ActivityNavigationNavGraphDirections.actionGlobalSectionFront(url);
  }

  @NonNull
  public static ActionGlobalLocalFront actionGlobalLocalFront(@NonNull String siteCode) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFront(siteCode);
  }

  @NonNull
  public static ActionGlobalLocalFullFront actionGlobalLocalFullFront(@NonNull String siteCode,
      @NonNull String sectionCode) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFullFront(siteCode, sectionCode);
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
