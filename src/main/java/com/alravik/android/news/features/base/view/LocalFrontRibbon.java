/*
 * Shows a row of tabs for the user's local publications and reports tab choices to a
 * ClickListener. Tabs are rebuilt from the app ids given by the publications use case, each
 * resolved to a LocalProperty through the local properties configuration. The highlighted tab
 * comes from the selected-publication use case. Choosing a publication tab stores its id in
 * preferences; choosing a tab past the publication list re-selects the stored tab and asks the
 * listener to change publications. The shared tabSelectedListener is removed while tabs are
 * rebuilt or selected from code, so those changes fire no callbacks. setupWithViewPager2 can hand
 * tab creation to a TabLayoutMediator.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.configuration.entities.LocalProperty;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsLimitUseCase;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsUseCase;
import com.alravik.android.news.features.manage_publications.domain.GetSelectedLocalPublicationUseCase;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class LocalFrontRibbon extends Hilt_LocalFrontRibbon {

    protected TabLayout tabLayout;
    /**
     * Shared by addTabs, updateSelectedTab and the attach/detach callbacks, which remove and
     * re-add it; setupWithViewPager2 replaces it with a new instance with the same logic.
     */
    protected TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Non-null only from setupWithViewPager2 until the next setup call or detachment from the
     * window.
     */
    private TabLayoutMediator tabLayoutMediator;
    private ClickListener clickListener;

    @Inject IPublicationRepository publicationRepository;
    /**
     * init reads publicationsUseCase and selectedLocalPublicationUseCase during construction, so
     * these fields must already be set when the superclass constructor returns.
     */
    @Inject GetLocalPublicationsUseCase publicationsUseCase;
    @Inject GetLocalPublicationsLimitUseCase publicationsLimitUseCase;
    @Inject GetSelectedLocalPublicationUseCase selectedLocalPublicationUseCase;

    public LocalFrontRibbon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LocalFrontRibbon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocalFrontRibbon(Context context) {
        super(context);
        init();
    }

    private void init() {

        // Inflates into this view; the layout must contain tabs_tab_layout or the next line
        // returns null and the setup fails.
        inflate(getContext(), R.layout.item_front_header, this);

        tabLayout = findViewById(R.id.tabs_tab_layout);
        tabLayout.setSmoothScrollingEnabled(true);
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions below the publication count map one-to-one onto publications. addTabs
                // adds only publication tabs, so extra positions can only come from a pager
                // adapter with more pages in setupWithViewPager2; they act as a "change
                // publication" button.
                if (tab.getPosition() < getSelectedPublicationsList().size()) {
                    updateLocationSelected(tab);
                } else if (clickListener != null) {
                    // Moves the highlight back to the stored publication, so the action tab never
                    // stays selected.
                    updateSelectedTab();
                    clickListener.onChangePublicationClicked();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };

        updateTabs();
    }

    /**
     * Rebuilds the list and indexes it by tab position; callers have already checked that the
     * position is in range. The listener gets the property read back through Utils after the id is
     * stored, not the item itself.
     */
    private void updateLocationSelected(TabLayout.Tab tab) {
        LocalProperty item = getSelectedPublicationsList()
                    .get(tab.getPosition());
        PreferencesManager.setPublicationsSelectedAppId(getContext(),
        item.getId());
        if (clickListener != null) {
            clickListener.onLocationSelected(Utils.getCurrentlySelectedLocalProperty(getContext()));
        }
    }

    public void updateSelectedTab() {
        // Without this, select() would fire onTabSelected and store and report the same
        // publication again. If getTabAt returns null (for example no tabs at all), the listener
        // stays removed until addTabs, onAttachedToWindow or setupWithViewPager2 adds it back.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        int selectedIndex = getSelectedPublicationIndex();
        TabLayout.Tab selectedTab = tabLayout.getTabAt(selectedIndex);
        if (selectedTab != null) {
            selectedTab.select();
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
            scrollToSelectedTabOnLayout();
        }
    }

    /**
     * updateSelectedTab can run before tabLayout has its width, so the scroll is applied
     * again once tabLayout has been laid out.
     */
    private void scrollToSelectedTabOnLayout() {
        ViewTreeObserver layoutObserver = tabLayout.getViewTreeObserver();
        if (layoutObserver.isAlive()) {
            // Stays registered through layout passes where the width is still 0 and is removed
            // after the first pass with a real width.
            layoutObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (tabLayout.getWidth() == 0) {
                        return; // Not laid out yet; wait for the next layout pass.
                    }
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Reads the index again at layout time, so it uses whatever selection is
                    // stored by then; offset 0 with true also moves the indicator.
                    tabLayout.setScrollPosition(getSelectedPublicationIndex(), 0, true);
                }
            });
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Built fresh on each call and kept in use-case order. Ids with no LocalProperty are skipped,
     * so a position here can differ from the same id's position in the raw id list.
     */
    private List<LocalProperty> getSelectedPublicationsList() {
        List<LocalProperty> list = new ArrayList<>();
        for (String appId : publicationsUseCase.invoke()) {
            LocalProperty currentLocal = LocalPropertiesConfiguration.getLocalPropsConfig(getContext().getApplicationContext()).getLocalPropertyByAppId(appId);
            if (currentLocal != null) {
                list.add(currentLocal);
            }
        }
        return list;
    }

    /**
     * Falls back to 0 when the selection is null, not in the list, or the list is empty.
     */
    protected int getSelectedPublicationIndex() {
        String selectedPublicationId = selectedLocalPublicationUseCase.invoke();
        List<LocalProperty> publications = getSelectedPublicationsList();

        for (int i = 0; i < publications.size(); i++) {
            if (Objects.equals(selectedPublicationId, publications.get(i).getId())) {
                return i;
            }
        }
        return 0;
    }

    private void addTabs() {
        // Removing tabs can change the selection, so the listener is detached first to avoid
        // spurious callbacks.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabLayout.removeAllTabs();

        for (LocalProperty item : getSelectedPublicationsList()) {
            TabLayout.Tab tab = tabLayout.newTab();
            SectionTabContent content = new SectionTabContent(getContext());
            content.setData(item.getPublicationName());
            tab.setCustomView(content);
            tabLayout.addTab(tab);
        }

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Assumes the TabLayout's first child is the strip holding one view per tab. The first tab
     * gets no left margin, the last no right margin, and inner tabs half the dimension on each
     * side, so adjacent tabs are a full dimension apart. With 16px and three tabs: 0/8, 8/8, 8/0.
     * A single tab takes the first branch: 0 left, 8 right.
     */
    private void setTabsMargins() {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        int margin = getResources().getDimensionPixelOffset(R.dimen.section_tab_horizontal_margin) / 2;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();

            if (i == 0) {
                layoutParams.setMargins(0,0,margin,0);
            } else if (i == tabStrip.getChildCount() - 1) {
                layoutParams.setMargins(margin,0,0,0);
            } else {
                layoutParams.setMargins(margin,0,margin,0);
            }

            tab.setLayoutParams(layoutParams);
        }
    }

    /**
     * Order matters: margins and selection need the new tab views to exist.
     */
    public void updateTabs() {
        addTabs();
        setTabsMargins();
        updateSelectedTab();
    }

    public void setupWithViewPager2(ViewPager2 viewPager) {
        // Detaching the old mediator stops two mediators from driving the same TabLayout.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        // attach() repopulates the tabs from the pager's adapter. The configure callback gives each
        // publication tab its custom view, and the tab count follows the adapter. autoRefresh
        // false means later adapter changes do not rebuild them.
        List<LocalProperty> publications = getSelectedPublicationsList();
        // The publication list is captured once here, so the configure callback does not see later
        // changes to the stored publications.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, false, (tab, position) -> {
            // Pages past the publication list keep the default tab without a custom view; these
            // are the tabs that trigger onChangePublicationClicked.
            if (position < publications.size()) {
                SectionTabContent content = new SectionTabContent(getContext());
                content.setData(publications.get(position).getPublicationName());
                tab.setCustomView(content);
            }
        });
        tabLayoutMediator.attach();
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() < getSelectedPublicationsList().size()) {
                    updateLocationSelected(tab);
                } else if (clickListener != null) {
                    updateSelectedTab();
                    clickListener.onChangePublicationClicked();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // The old listener was removed above, so only this one is registered.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a single registration even if it was never removed; then
        // the highlight is synced with the stored selection.
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
            updateSelectedTab();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the listener is restored on reattach, so a detached mediator stays gone until
        // setupWithViewPager2 is called again.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        super.onDetachedFromWindow();
    }

    /**
     * onLocationSelected reports a publication tab choice; onChangePublicationClicked reports a
     * tab past the publication list.
     */
    public interface ClickListener {
        void onLocationSelected(LocalProperty local);
        void onChangePublicationClicked();
    }
}
