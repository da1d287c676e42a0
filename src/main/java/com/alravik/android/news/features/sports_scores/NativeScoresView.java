package com.alravik.android.news.features.sports_scores;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.nativescores.entities.Leagues;
import com.alravik.android.content.news.nativescores.entities.NativeFilter;
import com.alravik.android.content.news.nativescores.entities.NativeFilters;
import com.alravik.android.content.news.nativescores.entities.NativeScores;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.FeatureHeaderSpinnerAdapter;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * A view meant to display native scores data. Contains drop down functionality and a view pager.
 */
public class NativeScoresView extends FrameLayout {

    private TabLayout tabLayout;
    private TabLayoutMediator scoresTabLayoutMediator;
    private Spinner conferenceSpinner;
    private View spinnerLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ViewPager2 viewPager;
    private TextView errorMessageView;
    private NativeScoresOnPageChangeListener pageChangeListener;
    private NativeScoresPagerAdapter adapter;
    private List<NativeScores> nativeScoresList;
    private NativeScoresAdapter.ScoresItemClickListener scoresItemClickListener;
    private static final String TRACKING_SWIPE_NEXT = "scores|swipe|next";
    private static final String TRACKING_SWIPE_PREV = "scores|swipe|previous";

    /**
     * Creates a new native scores view.
     * @param context The context to use.
     */
    public NativeScoresView(Context context) {
        super(context);
        init();
    }

    /**
     * Creates a new native scores view.
     * @param context The context to use.
     * @param attrs The attributes to use.
     */
    public NativeScoresView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Creates a new native scores view.
     * @param context The context to use.
     * @param attrs The attributes to use.
     * @param defStyleAttr The default style to use.
     */
    public NativeScoresView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Creates a new native scores view.
     * @param context The context to use.
     * @param attrs The attributes to use.
     * @param defStyleAttr The default style to use.
     * @param defStyleRes The style to use.
     */
    public NativeScoresView(Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init()
    {
        // Inflation adds the layout as children of this view and must run before the lookups
        // below.
        inflate(getContext(), R.layout.sports_scores_native_scores_view, this);
        tabLayout = this.findViewById(R.id.scores_tablayout);
        conferenceSpinner = this.findViewById(R.id.spinner1);
        spinnerLayout = this.findViewById(R.id.spinner_layout);
        swipeRefreshLayout = this.findViewById(R.id.scores_swipe_refresh_layout);
        viewPager = this.findViewById(R.id.scores_pager);
        errorMessageView = this.findViewById(R.id.scores_error_message);
        // The pager takes focus before its page contents, so child views inside the pages are kept
        // from gaining focus.
        viewPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        pageChangeListener = new NativeScoresOnPageChangeListener();
        // Registered once here and kept across adapter swaps in setData.
        viewPager.registerOnPageChangeCallback(pageChangeListener);
    }

    /**
     * Gets the list of native scores.
     * @return The list of native scores.
     */
    public List<NativeScores> getNativeScoresList()
    {
        return nativeScoresList;
    }

    /**
     * Call this method to set the data for the view. If leagues or scoresList is null,
     * instead of displaying the scores the error message will be displayed.
     * @param leagues The leagues in use.
     * @param scoresList The scores in use.
     * @param pageNumberToShow The page number to show.
     * @param navModule The nav module.
     */
    public void setData(Leagues leagues, List<NativeScores> scoresList, int pageNumberToShow, NavModule navModule)
    {
        // The list is stored even when null, so getCurrentConferenceId returns null and page
        // callbacks skip spinner updates after an error.
        nativeScoresList = scoresList;
        // Stops the refresh indicator for both the scores and the error outcome.
        swipeRefreshLayout.setRefreshing(false);

        if(leagues != null && scoresList != null)
        {
            showScores();
            adapter = new NativeScoresPagerAdapter(scoresList, navModule);
            if(scoresItemClickListener != null){
                adapter.setScoresItemClickListener(scoresItemClickListener);
            }
            // Marks the next page selection as made by code, so the jump below is not tracked as a
            // user swipe. Only the first onPageSelected after this clears the flag. If no
            // selection callback follows, the flag stays set and the next real swipe goes
            // untracked.
            pageChangeListener.setPageChangedByCode();
            // The old mediator is detached before the adapter changes, so it stops listening to
            // the old adapter and a fresh one can attach to the new pager state.
            if(scoresTabLayoutMediator != null){
                scoresTabLayoutMediator.detach();
                scoresTabLayoutMediator = null;
            }
            viewPager.setAdapter(adapter);
            // The lambda reads the adapter field, so tab titles always come from the adapter
            // current at the time tabs are built.
            scoresTabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(adapter.getTabTitle(position)));
            scoresTabLayoutMediator.attach();
            //If the page number doesn't exist, select the last page
            if(scoresList.size() <= pageNumberToShow)
            {
                if(scoresList.size() > 0){
                    pageNumberToShow = scoresList.size() - 1;
                }
                else
                {
                    pageNumberToShow = -1;
                }
            }
            // Jumps to that page. Passing false switches pages without a smooth-scroll animation.
            if(scoresList.size() > 0){
                viewPager.setCurrentItem(pageNumberToShow, false);
            }
            if(pageNumberToShow != -1 && scoresList.get(pageNumberToShow).getFilters().getFilters() != null){
                setupSpinners(leagues, scoresList.get(pageNumberToShow).getFilters());
            }
        }
        else
        {
            showErrorMessage();
        }
    }

    /**
     * Sets a listener which will be called when a conference is selected in the drop down.
     * @param onItemSelectedListener The listener to call.
     */
    public void setOnConferenceSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener)
    {
        conferenceSpinner.setOnItemSelectedListener(onItemSelectedListener);
    }

    /**
     * Sets a listener which will be called when the swipe refresh is done.
     * @param listener The listener to be called.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * Sets the listener to be notified when a score item is clicked on.
     * @param scoresItemClickListener The listener notified when a score item is clicked.
     */
    public void setScoresItemClickListener(NativeScoresAdapter.ScoresItemClickListener scoresItemClickListener)
    {
        this.scoresItemClickListener = scoresItemClickListener;
    }

    /**
     * Gets the currently selected page number.
     * @return The current page number.
     */
    public int getCurrentPageNumber()
    {
        return viewPager.getCurrentItem();
    }


    /**
     * Gets the currently selected tab index number.
     * @return The current tab index number.
     */
    public int getCurrentTabIndex() {
        return tabLayout.getSelectedTabPosition();
    }

    /**
     * Gets the pager adapter.
     * @return The pager adapter.
     */
    public NativeScoresPagerAdapter getAdapter()
    {
        return adapter;
    }

    /**
     * Gets the text for the currently selected tab.
     * @return The title for the current tab.
     */
    public CharSequence getSelectedTabText(){
        return tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText();
    }

    /**
     * Gets the text for some tab which isn't currently selected. Don't rely on the method except for testing.
     * It is not reliable.
     * @return The title for some tab which isn't currently selected.
     */
    public CharSequence getSomeUnselectedTabText(){
        // Needs at least two tabs. It takes the tab after the selected one, or the one before if
        // the last tab is selected. For example, with 3 tabs and tab 2 selected, it returns tab
        // 1's text.
        if(tabLayout.getTabCount() != 0 && tabLayout.getTabCount() != 1)
        {
            if (tabLayout.getSelectedTabPosition() == tabLayout.getTabCount() - 1) {
                return tabLayout.getTabAt(tabLayout.getSelectedTabPosition() - 1).getText();
            }
            return tabLayout.getTabAt(tabLayout.getSelectedTabPosition() + 1).getText();
        }
        return "";
    }

    /**
     * Call this method to show an error message instead of scores.
     */
    public void showErrorMessage()
    {
        viewPager.setVisibility(View.GONE);
        errorMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * Call this method to show scores instead of an error message.
     */
    public void showScores()
    {
        viewPager.setVisibility(View.VISIBLE);
        errorMessageView.setVisibility(View.GONE);
    }

    private void setupSpinners(Leagues leaguesList, NativeFilters filters)
    {
        FeatureHeaderSpinnerAdapter spinnerAdapter = new FeatureHeaderSpinnerAdapter(getContext(), getFilterNames(filters.getFilters()), true);
        conferenceSpinner.setAdapter(spinnerAdapter);

        //If there are no Conferences, then there is no need to display the Spinner
        if(spinnerAdapter.getCount() == 0)
        {
            spinnerLayout.setVisibility(View.GONE);
        }
        else
        {
            spinnerLayout.setVisibility(View.VISIBLE);
        }

        String selectedName = "";
        String conferenceToFind = filters.getDefault();
        // There is no break, so if several filters share the default id, the last one wins. A null
        // default matches nothing and leaves selectedName empty.
        for(NativeFilter filter : filters.getFilters())
        {
            if(filter.getId().equals(conferenceToFind))
            {
                selectedName = filter.getDisplay();
            }
        }

        // An empty name means no filter matched, so the spinner keeps its adapter's initial
        // selection.
        if(!selectedName.equals(""))
        {
            int position = spinnerAdapter.getItemPosition(selectedName);
            // getItemPosition gives -1 when the name is not among the spinner entries.
            if(position != -1)
            {
                conferenceSpinner.setSelection(position);
            }
        }
    }

    /**
     * This method is used to update the conference spinner when page changes
     *
     * @param nativeFilters the native filters for current page
     */
    private void updateConferenceSpinner(NativeFilters nativeFilters){
        FeatureHeaderSpinnerAdapter spinnerAdapter = new FeatureHeaderSpinnerAdapter(getContext(), getFilterNames(nativeFilters.getFilters()), true);
        conferenceSpinner.setAdapter(spinnerAdapter);
        // With no default id, the selection stays wherever the new spinner adapter puts it.
        if(nativeFilters.getDefault() != null && !nativeFilters.getDefault().equals(""))
        {
            // store OnItemSelectedListener to be reset back after making selection externally
            AdapterView.OnItemSelectedListener listener  = conferenceSpinner.getOnItemSelectedListener();
            // Remove OnItemSelectedListener to avoid generating events
            conferenceSpinner.setOnItemSelectedListener(null);

            // The index i is also the spinner position, because getFilterNames keeps one name per
            // filter in the same order.
            for (int i=0; i<nativeFilters.getFilters().size(); i++) {
                NativeFilter item = nativeFilters.getFilters().get(i);
                if (item.getId().equals(nativeFilters.getDefault())) {
                    conferenceSpinner.setSelection(i);
                    break;
                }
            }

            // reset Listener
            conferenceSpinner.setOnItemSelectedListener(listener);
        }
    }

    /**
     * Call to display new scores on the currently selected page.
     * @param nativeScores The new scores for the page.
     */
    public void updateCurrentPageData(NativeScores nativeScores)
    {
        // There is no adapter until setData has received both leagues and scores, so nothing can
        // be updated yet.
        if(adapter == null){
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        // Replaces data only for the page the pager currently shows.
        adapter.updateDataAtPosition(getCurrentPageNumber(), nativeScores);
        showScores();
    }

    /**
     * Gets the conference id currently being displayed.
     * @return The conference id that is currently being displayed.
     */
    @Nullable public String getCurrentConferenceId()
    {
        if(nativeScoresList == null || nativeScoresList.isEmpty()){
            return null;
        }
        // Assumes the stored list and the pager have the same pages, since the pager index is used
        // directly.
        return nativeScoresList.get(getCurrentPageNumber()).getFilters().getDefault();
    }

    /**
     * Call this method when the view is to be detached from the window. Child views are
     * detached before this view. This method is responsible for detaching the tab layout mediator.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Releases the mediator's links between the tab layout and the pager. onAttachedToWindow
        // links them again when the view is reattached.
        if(scoresTabLayoutMediator != null){
            scoresTabLayoutMediator.detach();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(scoresTabLayoutMediator != null && !scoresTabLayoutMediator.isAttached()){
            scoresTabLayoutMediator.attach();
        }
    }

    /**
     * Collects the display names of the filters, shown in the drop down menu.
     */
    private List<String> getFilterNames(final List<? extends NativeFilter> nativeScoresFilterList) {
        // Keeps filter order, one display name per filter, so spinner positions line up with
        // filter indices.
        final List<String> nativeScoresFilters = new ArrayList<>(nativeScoresFilterList.size());

        for (NativeFilter nativeScoresFilter : nativeScoresFilterList) {
            nativeScoresFilters.add(nativeScoresFilter.getDisplayName());
        }

        return nativeScoresFilters;
    }

    /**
     * Tracks swipe direction for analytics and refreshes the conference spinner for each newly
     * selected page.
     */
    private class NativeScoresOnPageChangeListener extends ViewPager2.OnPageChangeCallback{

        private int oldPageIndex = -1;
        private boolean pageChangedByCode = false;

        public NativeScoresOnPageChangeListener(){}

        @Override
        public void onPageScrollStateChanged(int state) {
            // Pull-to-refresh is enabled only while the pager is idle, so a horizontal drag or
            // settle is not picked up as a refresh gesture.
            swipeRefreshLayout.setEnabled(state == ViewPager2.SCROLL_STATE_IDLE);
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        public void onPageSelected(int position) {
            if(!pageChangedByCode)
            {
                // oldPageIndex starts at -1, so the first tracked selection always counts as
                // "next". A repeated index counts as "previous".
                if(position > oldPageIndex)
                {
                    AnalyticsUtility.trackAction(TRACKING_SWIPE_NEXT, viewPager.getContext());
                }
                else
                {
                    AnalyticsUtility.trackAction(TRACKING_SWIPE_PREV, viewPager.getContext());
                }
            }
            else
            {
                pageChangedByCode = false;
            }
            // Recorded for code-driven changes too, so the direction of the next swipe is measured
            // from the page actually shown.
            oldPageIndex = position;

            // Guards against an index outside the current list, which setData may have replaced or
            // left null.
            if(nativeScoresList != null && !nativeScoresList.isEmpty() && position < nativeScoresList.size()){
                if (nativeScoresList.get(position).getFilters().getFilters() != null){
                    updateConferenceSpinner(nativeScoresList.get(position).getFilters());
                }
            }
        }

        public void setPageChangedByCode()
        {
            pageChangedByCode = true;
        }
    }
}
