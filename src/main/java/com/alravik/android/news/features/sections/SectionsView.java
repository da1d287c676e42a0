package com.alravik.android.news.features.sections;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.SectionUtils;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.e_edition.ENewspaperSoLoader;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

/**
 * Hosts the sections screen. setData wires up a recent-sections ribbon and a grid RecyclerView fed
 * with the rearranged module list. It also attaches this view to the shared static presenter,
 * whose events come back here and go on to SectionsFragment through a weak reference. setData must
 * run before the toggle, navigation-refresh and scroll methods, which use its fields unguarded.
 * onDestroy detaches the view from the presenter.
 */
public class SectionsView extends Hilt_SectionsView implements SectionsPresenter.SectionListView {

    /**
     * A single presenter shared by all SectionsView instances; whichever view called setData last
     * receives its events.
     */
    public static final SectionsPresenter sectionsPresenter = new SectionsPresenter();
    /**
     * A weak reference, so this view does not keep the fragment alive; navigateToSection handles a
     * cleared reference.
     */
    private WeakReference<SectionsFragment> fragmentRef;
    private RecentSectionsRibbon recentSectionsRibbon;
    private SectionsAdapter mainAdapter;
    private RecyclerView mainRecyclerView;
    private RecyclerView.ItemDecoration horizontalDividerItemDecoration;

    @Inject
    ENewspaperSoLoader eNewspaperSoLoader;

    public SectionsView(Context context) {
        super(context);
        init();
    }

    public SectionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SectionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates into this view so that the lookups in setData find the ribbon and the recycler
        // view.
        inflate(getContext(), R.layout.sections_view, this);
    }

    public void setData(SectionsFragment fragment, Navigation data, NavModule expandedModule) {
        AnalyticsUtility.setScreenName("sections");
        AnalyticsUtility.trackFront("sections", false, getContext().getApplicationContext(), null);

        fragmentRef = new WeakReference<>(fragment);
        recentSectionsRibbon = findViewById(R.id.recent_sections_ribbon);
        recentSectionsRibbon.setData(sectionsPresenter, data);
        mainRecyclerView = findViewById(R.id.sections_recycler_view);
        sectionsPresenter.setView(this);

        List<? extends NavModule> allModules = data.getAllModules();
        boolean useAdjustedOrder = fragment.requireContext().getResources().getBoolean(R.bool.isTablet);
        // The list is mutated just below, so the list returned here must support removal.
        List<NavModule> rearrangedModules = SectionUtils.rearrangeModuleList(allModules, useAdjustedOrder, ApplicationConfiguration.getAppConfig(getContext()).isHideLocalSectionEnabled());

        // Hide the e-Newspaper section when its native libraries are not initialized.
        NavModule eNewspaperModule = rearrangedModules.stream().filter(module ->
                "enewspaper".equalsIgnoreCase(module.getName())).findFirst().orElse(null);
        // Only the first module whose name matches is removed.
        if (eNewspaperModule != null && !eNewspaperSoLoader.getInitialized()) {
            rearrangedModules.remove(eNewspaperModule);
        }

        mainAdapter = new SectionsAdapter(rearrangedModules, sectionsPresenter);
        mainAdapter.setExpandedModule(expandedModule);
        mainRecyclerView.setAdapter(mainAdapter);
        // The shared column count is set here, before the layout manager is built, and the
        // presenter's static helpers read the same value.
        SectionsPresenter.setNumColumns(getResources().getInteger(R.integer.num_section_nav_columns));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SectionsPresenter.getNumColumns());
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Every position spans all columns, so the grid shows one top-level item per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return SectionsPresenter.getNumColumns();
            }
        });
        mainRecyclerView.setLayoutManager(layoutManager);
        // After any item animation ends, the list scrolls to the expanded section when one exists
        // (a position of 0 or more), which brings a newly expanded section into view.
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator() {
            @Override
            public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
                int position = mainAdapter.getCurrentExpandedPosition();
                if (position >= 0) {
                    mainRecyclerView.smoothScrollToPosition(position);
                }
            }
        };
        // Change animations are turned off; only the other animation types finish through
        // onAnimationFinished here.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        mainRecyclerView.setItemAnimator(defaultItemAnimator);
        if (horizontalDividerItemDecoration != null) {
            // the horizontalDividerItemDecoration comes from SectionsView being created and having to only update data.  Needs removal.
            mainRecyclerView.removeItemDecoration(horizontalDividerItemDecoration);
        }
        horizontalDividerItemDecoration = new SectionsItemDecoration(mainRecyclerView.getContext());
        mainRecyclerView.addItemDecoration(horizontalDividerItemDecoration);
        // The marketplace panel is only ever made visible here; nothing in this class hides it
        // again.
        if (data.getModuleByName("marketplace") != null) {
            ViewGroup marketplaceSectionView = findViewById(R.id.marketplace_section);
            marketplaceSectionView.setVisibility(View.VISIBLE);
        }
    }

    public NavModule getExpandedModule() {
        // Returns null before setData has created the adapter.
        return mainAdapter == null ? null : mainAdapter.getExpandedModule();
    }

    public void onDestroy() {
        // Once detached, presenter events that still arrive would dereference a null view inside
        // the presenter.
        sectionsPresenter.setView(null);
    }

    @Override
    public void onExpandedSectionToggle(NavModule toggledModule) {
        // passing in null to setExpandedModule collapses whatever section is expanded.
        NavModule navModule = toggledModule == mainAdapter.getExpandedModule() ? null : toggledModule;
        mainAdapter.setExpandedModule(navModule);
    }

    @Override
    public void onMainNavSectionClicked(NavModule clickedModule) {
        // The ribbon refreshes only when navigation actually happened, that is, when the fragment
        // was still reachable.
        if (navigateToSection(clickedModule)) {
            recentSectionsRibbon.refreshSections();
        }
    }

    @Override
    public void onRecentsRibbonSectionClicked(NavModule clickedModule) {
        // A click in the ribbon navigates without refreshing the ribbon.
        navigateToSection(clickedModule);
    }

    private boolean navigateToSection(NavModule clickedModule) {
        if (fragmentRef == null) {
            return false;
        }
        final SectionsFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return false;
        }

        fragment.navigateToSection(clickedModule);
        return true;
    }

    public void resetScroll() {
        mainRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * Returns null when no layout manager is set; restoreScrollState accepts that state and
     * ignores a missing layout manager.
     */
    public Parcelable saveScrollState() {
        Parcelable scrollState;
        RecyclerView.LayoutManager layoutManager = mainRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            scrollState = layoutManager.onSaveInstanceState();
            return scrollState;
        }
        return null;
    }

    public void restoreScrollState(Parcelable scrollState) {
        RecyclerView.LayoutManager layoutManager = mainRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.onRestoreInstanceState(scrollState);
        }
    }
}
