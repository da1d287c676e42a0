/*
 * Handles clicks on the local front ribbon by forwarding them to an ActivityNavigation held
 * weakly, so the listener does not keep that navigation object alive.
 */
package com.alravik.android.news.features.configuration;

import androidx.fragment.app.Fragment;

import com.alravik.android.configuration.entities.LocalProperty;
import com.alravik.android.news.features.base.news.SectionNewsListFragment;
import com.alravik.android.news.features.base.utils.NavModuleContentLoader;
import com.alravik.android.news.features.base.view.LocalFrontRibbon;
import com.alravik.android.news.features.front.ActivityNavigation;

import java.lang.ref.WeakReference;

public class LocalFrontRibbonNavigationListener implements LocalFrontRibbon.ClickListener {

  private WeakReference<ActivityNavigation> ref;

  public LocalFrontRibbonNavigationListener(ActivityNavigation navigation) {
    ref = new WeakReference<>(navigation);
  }

  @Override
  public void onChangePublicationClicked() {
    final ActivityNavigation navigation = ref.get();
    // Clicks that arrive after the navigation has been collected are dropped silently.
    if (navigation == null) return;

    navigation.launchActivityPublicationSelection();
  }

  @Override
  public void onLocationSelected(LocalProperty property) {
    final ActivityNavigation navigation = ref.get();
    if (navigation == null) return;

    Fragment fragment = navigation.getCurrentFragment();
    // Only a SectionNewsListFragment is reloaded; with any other current fragment, the selection
    // is ignored.
    if (fragment != null && fragment instanceof SectionNewsListFragment) {
      final SectionNewsListFragment newsListFragment = (SectionNewsListFragment) fragment;
      NavModuleContentLoader loader = newsListFragment.getContentLoader();
      // A running load is cancelled first so that the old request and the new local data request
      // do not run together.
      if (loader.isInProgress()) loader.cancel();
      newsListFragment.loadNewLocalData();
    }
  }
}
