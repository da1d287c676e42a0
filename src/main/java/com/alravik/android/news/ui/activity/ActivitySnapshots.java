/*
 * Shows snapshot questions for every navigation child whose type is SNAPSHOTS, with a spinner to
 * switch between those modules, a ViewPager to swipe through the questions, and an overlay frame
 * that holds a vote fragment. onCreate builds the module list, the spinner and the listeners.
 * onStart wires spinner selection and starts a load when no data is held. getSnapshots sends an
 * uncached request, and its listener stores the result and calls displaySnapshotsData, which
 * rebuilds the pager at the remembered page. The vote fragment slides up over the content and back
 * down, and the spinner is disabled while it is shown.
 */
package com.alravik.android.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.usat_content.UsatContent;
import com.alravik.android.content.news.snapshots.entities.SnapShotQuestion;
import com.alravik.android.content.news.snapshots.entities.Snapshot;
import com.alravik.android.content.news.snapshots.entities.Snapshots;
import com.alravik.android.exceptions.EmptyFeedException;
import com.alravik.android.news.R;
import com.alravik.android.utils.ErrorDialogFragment;
import com.alravik.android.news.features.base.FeatureHeaderSpinnerAdapter;
import com.alravik.android.news.adapter.PagerAdapterSnapshots;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.news.staticvalues.ModuleTypeEnum;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.ui.fragment.FragmentDialogError;
import com.alravik.android.news.ui.fragment.FragmentSnapshot;
import com.alravik.android.news.ui.view.ViewPagerIndexDisplay;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.utils.ErrorMessageUtility;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.base.utils.UrlProducer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ActivitySnapshots extends NavigationActivity implements FragmentDialogError.ErrorDialogFragmentButtonListener, FragmentSnapshot.FragmentSnapshotsListener {
	
	@SuppressWarnings("unused")
	private static final String LOG_TAG = ActivitySnapshots.class
			.getSimpleName();
	/**
	 * Length in milliseconds of both the slide-in and slide-out animations of the vote overlay.
	 */
	private static final int ANIMATION_DURATION = 500;

	private ErrorDialogFragment.ErrorDialogFragmentListener errorDialogFragmentListener;

	private Spinner spinnerSnapshots;
	private View progressBar;
	private TextView textViewCurrentSubSection;

	/**
	 * The last loaded feed. While it is null, onStart starts a new load; setModule clears it when
	 * the module changes.
	 */
	private Snapshots snapshots;
	/**
	 * The in-flight request. It is kept so that a new load or onStop can cancel it.
	 */
	private CancelableRequest snapshotsRequest;

	private ViewPager viewPagerSnapShots;
	private PagerAdapterSnapshots snapShotsViewPageAdapter;
	private DataLoadingState dataLoadingState = DataLoadingState.INIT;
	private DisplayState currentDisplayState;
	private View contentContainer;
	private ViewPagerIndexDisplay viewPagerIndexDisplay;
	
	/**
	 * Same order as the spinner entries, so spinner position i maps to snapshotModules.get(i).
	 */
	private List<NavModule> snapshotModules;
	private FeatureHeaderSpinnerAdapter spinnerAdapter;
	/**
	 * Remembers the previously shown module so setModule can tell whether the module name really
	 * changed before clearing data and reloading.
	 */
	private NavModule oldModule;
	
	private ViewGroup fragmentFrame;
	private ViewGroup fullContentContainer;

	/**
	 * Gate for getSnapshots. It is true only between onStart and onStop, so no request is sent
	 * while the activity is stopped.
	 */
	boolean activityStarted = false;
	/**
	 * The ViewPager page to show. It survives recreation through onSaveInstanceState and is
	 * reapplied each time the pager is rebuilt.
	 */
	private int currentSelectedIndex = 0;

	private enum DisplayState {
		LOADING, SNAPSHOTS, ERROR
	}

	/** Handles presenting results of request for the snap shot questions */
	private ContentRetrievalListener<Snapshots> snapshotsRestClientResponseListener;

	private enum DataLoadingState {
		INIT, FROM_STORAGE_NULL, FROM_STORAGE_OUT_OF_DATE, DONE
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			// Restores the page that was on screen before recreation; displaySnapshotsData applies
			// it once the data arrives.
			currentSelectedIndex = savedInstanceState.getInt(StringTags.POSITION_INDEX);
		}

		setContentView(R.layout.activity_snapshots);

		textViewCurrentSubSection = (TextView) findViewById(R.id.textViewCurrentSubSection);
		spinnerSnapshots = (Spinner) findViewById(R.id.spinner1);

		// mainNavStructure and currentModule are inherited state. They must be set up by
		// super.onCreate before this line runs.
		snapshotModules = getSnapshotModulesFromMainNavStructure(mainNavStructure);
		List<String> moduleNames = getModuleAltDisplayNames(snapshotModules);
		spinnerAdapter = new FeatureHeaderSpinnerAdapter(this, moduleNames);
		spinnerSnapshots.setAdapter(spinnerAdapter);

		spinnerSnapshots.setSelection(snapshotModules.indexOf(currentModule));

		fragmentFrame = (ViewGroup)findViewById(R.id.fragmentFrame);
		fullContentContainer = (ViewGroup)findViewById(R.id.outermostContainer);
		
		progressBar = findViewById(R.id.progressBar);
		viewPagerSnapShots = (ViewPager) findViewById(R.id.viewPagerSnapShots);
		contentContainer = findViewById(R.id.contentContainer);
		viewPagerIndexDisplay = (ViewPagerIndexDisplay) findViewById(R.id.viewPagerIndexDisplay);

		// Set up the response listener for the request to rest server - either
		// shows an error or sets data
		snapshotsRestClientResponseListener = new ContentRetrievalListener<Snapshots>() {

			@Override
			public void onError(Exception dataRequestException) {
				showErrorDialogWithException(dataRequestException);
			}

			@Override
			public void onResponse(Snapshots data) {
				snapshots = data;
				// An empty feed is reported through the error dialog as an EmptyFeedException.
				if (snapshots.getSnapshots(ActivitySnapshots.this).isEmpty()) {
					showErrorDialogWithException(new EmptyFeedException());
				}
				
				displaySnapshotsData();
			}
		};

		// Set up the view pager to handle swiping between snap shot questions
		viewPagerSnapShots.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Tracks the page so that saving state and rebuilding the pager both return to it.
				currentSelectedIndex = position;
				viewPagerIndexDisplay.setSelected(position);
			}
		});
	}

	/**
	 * @see android.app.Activity#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
		
		// A vote fragment hidden by onStop is removed so the spinner and back work again.
		Fragment hiddenFrag = getSupportFragmentManager().findFragmentByTag(StringTags.QUICKQUESTION);
		if (hiddenFrag != null && fragmentFrame.getVisibility() != View.VISIBLE) {
			getSupportFragmentManager().beginTransaction().remove(hiddenFrag).commit();
			spinnerSnapshots.setEnabled(true);
		}
		
		// Re-syncs the spinner with the current module before the listener is attached.
		spinnerSnapshots.setSelection(snapshotModules.indexOf(currentModule));
		spinnerSnapshots.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				
				NavModule newCurrentModule = snapshotModules.get(position);
				// This is a reference comparison. Reselecting the module already on screen, for
				// example through setSelection in onStart, does not reload.
				if(newCurrentModule != currentModule) //Protect this from being called too many times.
				{
					OmnitureTracker.trackAction("snapshots|subnav", null, getApplicationContext());
					//Track selecting a new sub nav area.
					oldModule = currentModule;
					currentModule = newCurrentModule;
					// The request URL in getSnapshots is built from currentSection, so the section
					// must follow the module.
					currentSection = currentModule.getParent();
					
					if(fragmentFrame.getVisibility() == View.VISIBLE)
					{
						// An open vote overlay belongs to the old module, so it is slid away
						// first.
						onCloseButtonClicked();
					}
					updateDisplayWithModule(currentModule);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		// On the first start oldModule is null, so setModule clears snapshots. Its own
		// getSnapshots call does nothing yet because activityStarted is still false. The load then
		// happens in the block below. On later starts with the same module name, data is kept and
		// nothing is reloaded.
		setModule(currentModule);
		
		textViewCurrentSubSection.setText(getString(R.string.snapshots_feature_name));
		
		activityStarted = true;
		if (snapshots == null) {
			setDisplayState(DisplayState.LOADING);
			getSnapshots();
		}
	}
	
	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	public void onResume(){
		super.onResume();
	}
	
	@Override
	public void onStop(){
		super.onStop();
		
		// Stops a pending load. The frame is hidden here, but its fragment is left in place;
		// onStart removes it on the way back.
		if (snapshotsRequest != null) {
			snapshotsRequest.cancel();
		}
		((ViewGroup) findViewById(R.id.fragmentFrame)).setVisibility(View.GONE);
		// Blocks getSnapshots until the next onStart.
		activityStarted = false;
	}

	@Override
	public void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		spinnerSnapshots.setSelection(snapshotModules.indexOf(currentModule));
	}

	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved before super so that the index is part of the state bundle.
		outState.putInt(StringTags.POSITION_INDEX, currentSelectedIndex);
		super.onSaveInstanceState(outState);	
	}
	
	/**
	 * @see com.alravik.android.news.ui.activity.NavigationActivity#onBackPressedAndHandled()
	 */
	@Override
	public boolean onBackPressedAndHandled() {
		// Back first goes to the parent class. Only if that does not consume it does an open vote
		// overlay get closed, which also consumes the back.
		boolean handled = super.onBackPressedAndHandled();
		if(!handled)
		{
			//The super-class did not handle the back.
			if(fragmentFrame != null && fragmentFrame.getVisibility() == View.VISIBLE)
			{	
				onCloseButtonClicked();
				handled = true;
			}
		}
		return handled;
	}

	public void setModule(NavModule module) {
		// Acts only when module names differ. For example, switching from one snapshot module to
		// another clears the data, resets the page to 0 and reloads. The page is not reset when
		// oldModule is null, so a restored index is kept on first start.
		if(oldModule == null || !oldModule.getName().equals(module.getName()))
		{
			snapshots = null;
			if (oldModule != null) {
				currentSelectedIndex = 0;
			}
			// After this step oldModule names the same module as module, so a repeated call with
			// the same module does nothing.
			oldModule = currentModule;
			currentModule = module;
			getSnapshots();
		}
	}

	/**
	 * Initiates a request for the snapshots from the rest server
	 */
	private void getSnapshots() {
		if(activityStarted && currentModule != null){
			// Shows the progress bar and cancels any earlier request, so only the latest module's
			// load is in flight.
			setDisplayState(DisplayState.LOADING);
			if (snapshotsRequest != null) {
				snapshotsRequest.cancel();
			}

			String url = UrlProducer.getSnapshotsUrl(getApplicationContext(), currentSection.getName());
			// UNCACHED makes each load go to the server. The response goes to
			// snapshotsRestClientResponseListener.
			snapshotsRequest = UsatContent.loadSnapShots(url, ContentRetriever.CachePolicy.UNCACHED, snapshotsRestClientResponseListener);
		}
	}

	/**
	 * Displays the snap shot data using the view pager
	 */
	private void displaySnapshotsData() {
		// A new adapter is built on each call, so new data or a vote result replaces all the
		// pages. The page indicator is then sized to the question count and set to the remembered
		// page.
		snapShotsViewPageAdapter = new PagerAdapterSnapshots(getSupportFragmentManager(), getApplicationContext(),
				snapshots, currentModule.getParent());
		
		AnalyticsUtility.trackSnapshot(currentModule.getParent().getAnalyticsTrackingName(), getApplicationContext());
		viewPagerSnapShots.setAdapter(snapShotsViewPageAdapter);
		viewPagerSnapShots.setCurrentItem(currentSelectedIndex);
		viewPagerIndexDisplay.setNumberOfViews(snapshots.getSnapshots(getApplicationContext()).size());
		viewPagerIndexDisplay.setSelected(currentSelectedIndex);
		setDisplayState(DisplayState.SNAPSHOTS);
	}
	
	/**
	 * Maps each state to visibility: ERROR hides both the progress bar and the content, LOADING
	 * shows only the progress bar, and SNAPSHOTS shows only the content.
	 */
	private void setDisplayState(DisplayState displayState) {
		if (displayState != currentDisplayState) {
			switch (displayState) {
			case ERROR:
				progressBar.setVisibility(View.GONE);
				contentContainer.setVisibility(View.GONE);
				break;
			case LOADING:
				progressBar.setVisibility(View.VISIBLE);
				contentContainer.setVisibility(View.GONE);
				break;
			case SNAPSHOTS:
				progressBar.setVisibility(View.GONE);
				contentContainer.setVisibility(View.VISIBLE);
				break;
			}
		}
	}
	
	@Override
	public void errorDialogFragmentButtonClicked() {
		errorDialogFragmentButtonClicked(null);
	}

	/**
	 * Retries the load when the error dialog button is pressed. The dialog is dismissed only if
	 * errorDialogFragmentListener has been set.
	 */
	public void errorDialogFragmentButtonClicked(ErrorMessageUtility.ButtonType button) {
		setDisplayState(DisplayState.LOADING);
		getSnapshots();
		if (errorDialogFragmentListener != null) {
			errorDialogFragmentListener.dismissErrorDialog();
		}
	}
	
	/**
	 * Gets all the children of the Navigation structure which point to Snapshots.
	 * 
	 * @param mainNavStructure The structure of the navigation.
	 * @return A list of only the modules that are children with types of Snapshots
	 */
	private List<NavModule> getSnapshotModulesFromMainNavStructure(Navigation mainNavStructure)
	{
		
		List<NavModule> returnValue = new ArrayList<NavModule>();
		// Looks one level deep only: the children of each top-level module. Top-level modules with
		// null children are skipped. Types are compared by their string form, ignoring case.
		for(NavModule section : mainNavStructure.getAllModules())
		{
			if(section.getChildren() != null)
			{
				for(NavModule module : section.getChildren())
				{
					if(module.getNavigationType().toString().equalsIgnoreCase(NavModule.NavType.SNAPSHOTS.toString()))
					{
						returnValue.add(module);
					}
				}
			}
		}
		return returnValue;
	}
	
	/**
	 * Gets a list of the altDisplayNames in a list of modules.
	 * @param modules A list of modules.
	 * @return A list of only the names
	 */
	private List<String> getModuleAltDisplayNames(List<NavModule> modules)
	{
		// Keeps the order of modules, so spinner indexes line up with snapshotModules.
		List<String> names = new ArrayList<String>(modules.size());
		for(NavModule module : modules)
		{
			names.add(module.getAltDisplayName());
		}
		
		return names;
	}
	
	/**
	 * @see com.alravik.android.news.ui.activity.NavigationActivity#onNavigateWithinActivity(android.content.Intent, boolean)
	 */
	@Override
	public void onNavigateWithinActivity(Intent data, boolean resetDestinationActivity) {
		super.onNavigateWithinActivity(data, resetDestinationActivity);
		// Re-syncs the spinner, closes any open overlay and reloads for currentModule after the
		// parent class has handled the navigation.
		spinnerSnapshots.setSelection(snapshotModules.indexOf(currentModule));
		
		if(fragmentFrame.getVisibility() == View.VISIBLE)
		{
			onCloseButtonClicked();
		}
		updateDisplayWithModule(currentModule);

	}
	
	/**
	 * Update the display based on the current module.
	 * @param module
	 */
	private void updateDisplayWithModule(NavModule module){
		// Updates the section indicators from the module's parent, then lets setModule decide
		// whether a reload is needed.
		updateSectionIndicators(module.getParent());
		setModule(module);
	}


	
	/**
	 * @see com.alravik.android.news.ui.activity.NavigationActivity#getActivityNavType()
	 */
	@Override
	public ActivityUpBehavior getActivityNavType() {
		// This also slides the vote overlay away each time it is called, then reports
		// main-navigation behaviour for up.
		onCloseButtonClicked();
		return ActivityUpBehavior.MAIN_NAV;
	}

	/**
	 * FragmentSnapshotsListener#onVoteButtonClicked
	 */
	@Override
	public void onVoteButtonClicked(NavModule section, Snapshot snapshot,
			SnapShotQuestion votingResponse, boolean qqReplyMode) {
			
		//Disable the spinner while the fragment is shown.
		spinnerSnapshots.setEnabled(false);
		//Set up and show the fragment.
		FragmentSnapshot frag = FragmentSnapshot.newInstance(section, snapshot, votingResponse, true);
		// The QUICKQUESTION tag lets onCloseButtonClicked and onStart find and remove this
		// fragment.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.fragmentFrame, frag, StringTags.QUICKQUESTION);
		ft.commit();
		fragmentFrame.setVisibility(View.VISIBLE);
		// Starts one full container height below its place and slides to 0. setFillAfter keeps it
		// at its final position.
		TranslateAnimation slide = new TranslateAnimation(0, 0, fullContentContainer.getHeight(), 0);
		slide.setDuration(ANIMATION_DURATION);
		slide.setFillAfter(true);
		fragmentFrame.startAnimation(slide);		
		
	}

	/**
	 * Slides the fragment containing the quickquestion out of view and removes it.
	 */
	@Override
	public void onCloseButtonClicked() {
		// Slides the frame down by the container height. The fragment is removed and the frame
		// hidden only in onAnimationEnd, so the fragment stays on screen while it moves. The
		// spinner is re-enabled at once.
		TranslateAnimation slide = new TranslateAnimation(0, 0, 0, fullContentContainer.getHeight());
		slide.setDuration(ANIMATION_DURATION);
		slide.setFillAfter(false);
		slide.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				//Do Nothing
			}
		
			@Override
			public void onAnimationRepeat(Animation animation) {
				//Do Nothing
			}
		
			@Override
			public void onAnimationEnd(Animation animation) {
				
				//Remove the fragment on the fragment frame.
				Fragment frag = getSupportFragmentManager().findFragmentByTag(StringTags.QUICKQUESTION);
				if(frag != null){
					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					ft.remove(frag);
					ft.commit();
				}
				
				//Hide the frame to display the fullContentContainer
				fragmentFrame.setVisibility(View.GONE);
			}
		});
		fragmentFrame.startAnimation(slide);
		spinnerSnapshots.setEnabled(true);
	}
	
	

	/**
	 * Stores the voted question and optionally redisplays the snapshots.
	 */
	@Override
	public void onVoted(Snapshot snapshot, SnapShotQuestion votingResponse, boolean reportVotingReponse) {

		// Reads the set of voted question IDs for the snapshot's section, adds this question's ID
		// and writes the set back.
		Set<String> votedSnapShots = PreferencesManager.getVotedSnapshots(getApplicationContext(), snapshot.getSection());
		votedSnapShots.add(votingResponse.getQuestionId());
		PreferencesManager.setVotedSnapshots(getApplicationContext(), snapshot.getSection(), votedSnapShots);
		
		// When the vote result should be shown, the pager is rebuilt so its pages reflect the
		// vote.
		if(reportVotingReponse)
		{
			displaySnapshotsData();
		}
	}

}
