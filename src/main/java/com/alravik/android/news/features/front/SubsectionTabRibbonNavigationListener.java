/*
 * Forwards subsection ribbon taps to an ActivityNavigation. It holds the activity only through a
 * weak reference, so the listener does not keep the activity alive, and a tap that arrives after
 * the activity has been collected is ignored.
 */
package com.alravik.android.news.features.front;

import android.view.View;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.news.features.base.view.SubsectionTabRibbon;

import java.lang.ref.WeakReference;

public class SubsectionTabRibbonNavigationListener implements SubsectionTabRibbon.ClickListener {

    private WeakReference<ActivityNavigation> ref;

    public SubsectionTabRibbonNavigationListener(ActivityNavigation activity) {
        ref = new WeakReference<>(activity);
    }

    @Override
    public void onSubsectionTabClicked(View v, NavModule navModule) {
        ActivityNavigation navigation = ref.get();
        if (navigation == null) {
            return;
        }
        navigation.navigateToSectionFromRibbon(navModule);
    }
}
