/*
 * Hosts the two publication pages in a tabbed pager, above a header that states how many local
 * publications may be chosen. init reads that limit and creates one PublicationsViewModel that
 * PublicationsViewAdapter shares with both pages. It then links the tab strip to the pager's
 * ViewPager2, so tab titles come from the adapter. The page-change callback and the tab mediator
 * are released on detach and restored on attach, and each page selection tells the
 * InteractionListener that the keyboard is not needed. Saving and restoring state is passed on to
 * the adapter.
 */
package com.alravik.android.news.features.manage_publications;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.configuration.IConfigurationRepository;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.ToggleableViewPager;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsLimitUseCase;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import javax.inject.Inject;

public class PublicationsView extends Hilt_PublicationsView {

    private ToggleableViewPager pager;
    private onPublicationsPageChangeListener pageChangeListener;
    private TabLayoutMediator tabLayoutMediator;
    private PublicationsViewAdapter adapter;
    private TabLayout tabLayout;

    /**
     * Both repositories are read in init, so they must already be set by the time the constructors
     * call it.
     */
    @Inject
    IPublicationRepository publicationRepository;
    @Inject
    IConfigurationRepository configurationRepository;

    public PublicationsView(Context context) {
        super(context);
        init(context);
    }

    public PublicationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublicationsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PublicationsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(@NonNull Context context) {
        inflate(context, R.layout.manage_publications_publications_view, this);

        int entitlementsAppCode = new GetLocalPublicationsLimitUseCase(configurationRepository).invoke();

        TextView publicationsHeader = findViewById(R.id.txt_publications_header);
        // A limit of 0 selects the unlimited text. Any other value is turned into words or digits
        // by Utils.numberString and placed in the header string.
        if (entitlementsAppCode == 0) {
            publicationsHeader.setText(getResources().getString(R.string.local_promo_view_body_unlimited));
        } else {
            String numberString = Utils.numberString(getContext(), entitlementsAppCode);
            String publicationsHeaderText = getResources().getString(R.string.local_promo_view_body, numberString);
            publicationsHeader.setText(publicationsHeaderText);
        }

        pager = findViewById(R.id.publications_pager);
        tabLayout = findViewById(R.id.publications_tab_layout);

        PublicationsViewModel publicationsViewModel = new PublicationsViewModel(publicationRepository, configurationRepository);
        adapter = new PublicationsViewAdapter(context, publicationsViewModel);
        pager.setAdapter(adapter);
        // With only two pages, this limit keeps the page that is not shown alive while the other
        // is visible.
        pager.setOffscreenPageLimit(2);
        tabLayoutMediator = new TabLayoutMediator(tabLayout, pager.getViewPager2(), (tab, position) -> tab.setText(adapter.getPageTitle(position)));
        //noinspection ConstantConditions
        tabLayoutMediator.attach();
    }

    /**
     * Removes any earlier callback first, so only the newest listener hears page changes.
     */
    public void setInteractionListener(InteractionListener interactionListener) {
        if (pageChangeListener != null) {
            pager.unregisterOnPageChangeCallback(pageChangeListener);
        }
        pageChangeListener = new onPublicationsPageChangeListener(interactionListener);
        pager.registerOnPageChangeCallback(pageChangeListener);
    }

    public Bundle onSaveViewState() {
        return adapter.onSaveViewsStates();
    }

    public void onRestoreViewState(final Bundle data) {
        adapter.onRestoreViewsStates(data);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding means repeated attaches leave a single registration of the
        // callback.
        if (pageChangeListener != null) {
            pager.unregisterOnPageChangeCallback(pageChangeListener);
            pager.registerOnPageChangeCallback(pageChangeListener);
        }
        // init already attached the mediator, so this only re-attaches after onDetachedFromWindow
        // has detached it.
        if (tabLayoutMediator != null && !tabLayoutMediator.isAttached()) {
            tabLayoutMediator.attach();
        }
    }

    /**
     * Callbacks released here are attached again when the view is re-attached.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (pageChangeListener != null) {
            pager.unregisterOnPageChangeCallback(pageChangeListener);
        }
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        super.onDetachedFromWindow();
    }

    public interface InteractionListener {
        void onKeyboardNotNeeded();
    }

    /**
     * Only page selection acts: it asks the listener to hide the keyboard.
     */
    private static class onPublicationsPageChangeListener extends ViewPager2.OnPageChangeCallback {

        private InteractionListener interactionListener;

        public onPublicationsPageChangeListener(InteractionListener interactionListener) {
            this.interactionListener = interactionListener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Do nothing
        }

        @Override
        public void onPageSelected(int position) {
            interactionListener.onKeyboardNotNeeded();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Do nothing
        }
    }
}
