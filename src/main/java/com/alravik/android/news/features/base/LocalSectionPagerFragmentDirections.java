/*
 * Lists the navigation actions reachable from the local section pager destination. Each static
 * method returns the matching global action from ActivityNavigationNavGraphDirections and passes
 * its arguments straight through. Module names go in as strings under navModuleArg, or under
 * navModuleToJumpTo for the for you tab. Local full front also takes an asset string, while obits,
 * alerts, settings and search need nothing.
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

@SuppressWarnings("unchecked")
public class LocalSectionPagerFragmentDirections {
    /**
     * No instances are made; callers use the static methods only.
     */
    private LocalSectionPagerFragmentDirections() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ActionGlobalMostPopularTab actionGlobalMostPopularTab(@NonNull String navModuleArg) {
        return ActivityNavigationNavGraphDirections.actionGlobalMostPopularTab(navModuleArg);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ActionGlobalForYouTab actionGlobalForYouTab(@NonNull String navModuleToJumpTo) {
        return ActivityNavigationNavGraphDirections.actionGlobalForYouTab(navModuleToJumpTo);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ActionGlobalObitsTab actionGlobalObitsTab() {
        return ActivityNavigationNavGraphDirections.actionGlobalObitsTab();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ActionGlobalSectionFront actionGlobalSectionFront(@NonNull String navModuleArg) {
        return ActivityNavigationNavGraphDirections.actionGlobalSectionFront(navModuleArg);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ActionGlobalLocalFront actionGlobalLocalFront(@NonNull String navModuleArg) {
        return ActivityNavigationNavGraphDirections.actionGlobalLocalFront(navModuleArg);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ActionGlobalLocalFullFront actionGlobalLocalFullFront(@NonNull String navModuleArg,
            String assetArg) {
        return ActivityNavigationNavGraphDirections.actionGlobalLocalFullFront(navModuleArg, assetArg);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ActionGlobalAlertsTab actionGlobalAlertsTab() {
        return ActivityNavigationNavGraphDirections.actionGlobalAlertsTab();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ActionGlobalSettingsFragment actionGlobalSettingsFragment() {
        return ActivityNavigationNavGraphDirections.actionGlobalSettingsFragment();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ActionGlobalSearchFragment actionGlobalSearchFragment() {
        return ActivityNavigationNavGraphDirections.actionGlobalSearchFragment();
    }
}
