/*
 * Gives the comment fragment the nine global navigation actions. Each call is forwarded unchanged
 * to the static factory of the same name on ActivityNavigationNavGraphDirections, and its result
 * is returned. Four actions take a tag only, one takes a local front page id and a tag, and four
 * take no argument.
 */
package com.alravik.android.news.comments;

import androidx.annotation.NonNull;

import com.alravik.android.news.ActivityNavigationNavGraphDirections;

public class CoralCommentingFragmentDirections {
  /**
   * Private with no instance members, so the class is used only through its static methods.
   */
  private CoralCommentingFragmentDirections() {
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalMostPopularTab
      actionGlobalMostPopularTab(@NonNull String tag) {
    // No null check is made here; the tag goes straight to the factory.
    return ActivityNavigationNavGraphDirections.actionGlobalMostPopularTab(tag);
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalForYouTab actionGlobalForYouTab(
      @NonNull String tag) {
    return ActivityNavigationNavGraphDirections.actionGlobalForYouTab(tag);
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalObitsTab actionGlobalObitsTab(
      ) {
    return ActivityNavigationNavGraphDirections.actionGlobalObitsTab();
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalSectionFront
      actionGlobalSectionFront(@NonNull String tag) {
    return ActivityNavigationNavGraphDirections.actionGlobalSectionFront(tag);
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalLocalFront
      actionGlobalLocalFront(@NonNull String tag) {
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFront(tag);
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalLocalFullFront
      actionGlobalLocalFullFront(@NonNull String localFrontPageId, @NonNull String tag) {
    // Arguments are forwarded in the same order: localFrontPageId first, then tag.
    return ActivityNavigationNavGraphDirections.actionGlobalLocalFullFront(localFrontPageId, tag);
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalAlertsTab
      actionGlobalAlertsTab() {
    return ActivityNavigationNavGraphDirections.actionGlobalAlertsTab();
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalSettingsFragment
      actionGlobalSettingsFragment() {
    return ActivityNavigationNavGraphDirections.actionGlobalSettingsFragment();
  }

  @NonNull
  public static ActivityNavigationNavGraphDirections.ActionGlobalSearchFragment
      actionGlobalSearchFragment() {
    return ActivityNavigationNavGraphDirections.actionGlobalSearchFragment();
  }
}
