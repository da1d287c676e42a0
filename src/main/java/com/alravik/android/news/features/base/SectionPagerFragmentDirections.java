/*
 * Exposes the activity graph's nine global navigation actions under this screen's directions
 * class. Each method forwards its arguments unchanged to the ActivityNavigationNavGraphDirections
 * method of the same name and returns the resulting action object. Three actions take one source
 * title, one takes a source title and a tab title, and the rest take no arguments.
 */
package com.alravik.android.news.features.base;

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

public class SectionPagerFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private SectionPagerFragmentDirections() {
  }

  /**
   * The source title is passed straight through to the global action; nothing is checked or
   * altered here.
   */
  @NonNull
  public static ActionGlobalMostPopularTab actionGlobalMostPopularTab(
      @NonNull String sourceTitle) {
    return ActivityNavigationNavGraphDirections.actionGlobalMostPopularTab(sourceTitle);
  }

  @NonNull
  public static ActionGlobalForYouTab actionGlobalForYouTab(@NonNull String sourceTitle) {
    return ActivityNavigationNavGraphDirections.actionGlobalForYouTab(sourceTitle);
  }

  /**
   * These no-argument actions return the global action exactly as
   * ActivityNavigationNavGraphDirections builds it.
   */
  @NonNull
  public static ActionGlobalObitsTab actionGlobalObitsTab() {
    return ActivityNavigationNavGraphDirections.actionGlobalObitsTab();
  }

  @NonNull
  public static ActionGlobalSectionFront actionGlobalSectionFront(
      @NonNull String sourceTitle) {
    return ActivityNavigationNavGraphDirections.actionGlobalSectionFront(sourceTitle);
  }

  @NonNull
  public static ActionGlobalLocalFront actionGlobalLocalFront(@NonNull String sourceTitle) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFront(sourceTitle);
  }

  /**
   * Argument order matters: both parameters are Strings, so swapping them would still compile but
   * would send the titles to the wrong arguments.
   */
  @NonNull
  public static ActionGlobalLocalFullFront actionGlobalLocalFullFront(
      @NonNull String sourceTitle, @NonNull String tabTitle) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFullFront(sourceTitle, tabTitle);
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
