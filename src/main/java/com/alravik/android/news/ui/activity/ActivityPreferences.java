/*
 * Shows the app's settings as a list of preference headers and adds a toolbar above that list.
 * Each header's summary is computed from shared preferences. onCreate first copies the Urban
 * Airship quiet-time settings and push tags into shared preferences, then calls invalidateHeaders,
 * so onBuildHeaders rebuilds the headers from the synced values. The notification summary sets
 * isAtLeastOneNotificationOn, and the quiet-time summary reads it, so the notification summary
 * must be built first. FragmentSettings receives this activity as its listener and calls
 * updateHeaderSummary whenever headers must be rebuilt.
 */
package com.alravik.android.news.ui.activity;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper;
import com.alravik.android.news.R;
import com.alravik.android.configuration.entities.AlertTag;
import com.alravik.android.news.preference.TimePreference;
import com.alravik.android.news.ui.fragment.FragmentSettings;
import com.alravik.android.news.features.base.utils.AlertTagsManager;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.utils.ContentAccessUtility;
import com.alravik.android.common.ui.TypefaceSpan;
import com.alravik.news.local.contentaccess.ContentAccessManager;
import com.urbanairship.UAirship;
import com.urbanairship.analytics.Analytics;
import com.urbanairship.push.PushManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Activity that allows for device Settings customization.
 * Acts as an host of the fragment that actually displays the
 * settings.
 *
 */
public class ActivityPreferences extends PreferenceActivity implements FragmentSettings.HeaderUpdateListener {

    // Were any notifications turned on
	private boolean isAtLeastOneNotificationOn = false;
	
	// Fragment that displays the actual settings
	FragmentSettings fragmentSettings = null;

    /**
     * Assigned in onCreate only after super.onCreate has run, so it can still be null when
     * onAttachFragment runs; that method and onActivityResult check for null.
     */
    private ContentAccessManager contentAccessManager;

    private Toolbar toolBar;
    /**
     * Holds a title passed to setToolbarTitle before the toolbar exists; onCreate uses it instead
     * of the activity title.
     */
    private String toolbarTitle;

	/**
	 * Set only by setToolbarTitle while toolBar is null; tells onCreate to use toolbarTitle.
	 */
	private boolean setToolbarTitleOnCreate = false;
	
    /**
     * Called when the activity is created. It adds the toolbar and
     * initializes the quiet time and notification preferences
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Climbs three ancestors from the list view and casts the result, so it throws
        // ClassCastException if that ancestor is not a LinearLayout.
        LinearLayout root = (LinearLayout) findViewById(android.R.id.list).getParent().getParent().getParent();
        
        // Inflated without attaching so that it can be inserted at a chosen index further down.
        toolBar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.settings_actionbar, root, false);
        toolBar.setNavigationIcon(R.drawable.ic_back_white);
    	toolBar.setNavigationOnClickListener(new View.OnClickListener() {
    		@Override
			public void onClick(View v) {
    			onBackPressed();
			}
		});

        if (toolBar != null) {
        	SpannableString s = null;
        	// A title set through setToolbarTitle before this point wins over the activity's own
        	// title.
        	if(setToolbarTitleOnCreate){
        		s = new SpannableString(toolbarTitle);
        	}else{
				s = new SpannableString(getTitle());
			}
            // The span covers the whole string, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at
            // either edge from taking the bold font.
            s.setSpan(new TypefaceSpan(this.getApplicationContext(), R.font.unify_sans_bold), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            toolBar.setTitle(s);

            // Index 0 places the toolbar above the header list in the root layout.
            root.addView(toolBar, 0);
            toolBar.setTitleTextColor(getResources().getColor(R.color.white));
        }
       
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) //21 API level for Android 5.0
        {
        	getWindow().setStatusBarColor(getResources().getColor(R.color.navigation_news_status_bar_color));
        }

        // Both copies must finish before invalidateHeaders runs, or the summaries would show stale
        // preference values.
        initQuietTimePreferences();
        initNotificationPreferences();

		contentAccessManager = ContentAccessUtility.getInstance(this);
		
        AnalyticsUtility.trackSettings("", getApplicationContext());

		// Rebuilds the headers so their summaries reflect the values just copied from Urban
		// Airship.
		invalidateHeaders();
	}

	@Override
	protected void onStart() {
		super.onStart();
		UAirship.shared().getAnalytics();
		Analytics.activityStarted(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Analytics.activityStopped(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// In single-pane mode the headers are rebuilt so that edits made in the fragment appear in
		// the summaries. In multi-pane mode the code instead checks the list row whose "headerId"
		// argument matches the shown fragment's header tag, which restores the selection
		// highlight.
		if(!isMultiPane()){
			invalidateHeaders();
		}else if(fragmentSettings != null){
			ListAdapter listAdapter = getListAdapter();
			if(listAdapter != null){
				for(int i = 0; i <listAdapter.getCount();i++ ){
					Header header = (Header)listAdapter.getItem(i);
					String headerTag = header.fragmentArguments.getString("headerId");
					if(fragmentSettings.getHeader().getHeaderTag().equals(headerTag)){
						getListView().setItemChecked(i, true);
						break;
					}
				}
			}
		} 
		AnalyticsUtility.trackFront("settings", false, getApplicationContext(), null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean handled = false;
	    switch (item.getItemId()) {
	    case android.R.id.home: 
					// Calls the superclass directly, so pressing Up skips the back-button tracking
					// done in this class's onBackPressed.
					super.onBackPressed();
					handled = true;
					break;
			}
		if (!handled) {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

    @Override
    public void onBuildHeaders(List<Header> target) {
    	int resHeadersXml = R.xml.preference_headers;
    	loadHeadersFromResource(resHeadersXml, target);
    	// The headers loaded from XML are filtered and given summaries before the framework
    	// receives them.
    	super.onBuildHeaders(loadHeadersFromPreferences(target));
    }
    
    @Override
    public void onAttachFragment(Fragment fragment) {
        // isValidFragment admits only FragmentSettings for headers, which is why this cast is
        // expected to hold.
        fragmentSettings = (FragmentSettings)fragment;
        fragmentSettings.setListener(this);
		if(contentAccessManager != null)
			fragmentSettings.setAccessManager(contentAccessManager);
        super.onAttachFragment(fragment);
    }
    
    /*
     * On the activity is destroyed, dispose the content access manager
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
	public void onDestroy() {
        super.onDestroy();
        
    	if(contentAccessManager != null)
			contentAccessManager.dispose(this);
    }

    /*
     * (non-Javadoc)
     * @see android.preference.PreferenceActivity#isValidFragment(java.lang.String)
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
    	// Returns false for null and for any class name other than FragmentSettings.
    	return (fragmentName != null) && fragmentName.equals(FragmentSettings.class.getName());
    }

    @Override
    public void updateHeaderSummary(String summary) {
    	// The summary argument is ignored; every header summary is recomputed from shared
    	// preferences.
    	invalidateHeaders();
    }
    
    /*
     * Loads preferences summary into PreferenceHeader summaries
     */
    private List<Header> loadHeadersFromPreferences(List<Header> headersList) {

        SharedPreferences sharedPref = PreferencesSynchKeeper.getSharedPreferences(getApplicationContext());
        // Removals are collected here and applied after the loop, because removing from the list
        // during the for-each would throw ConcurrentModificationException.
        List<Header> headersListToDelete = new ArrayList<Header>();
        
        for (Header h : headersList) {
            if (h.id == R.id.settings_notifications_header) {
            	// Notifications are summarized before quiet time because that call sets
            	// isAtLeastOneNotificationOn, which the quiet-time summary checks. The two parts
            	// are joined on separate lines.
            	h.summary = getNotificationsSummaryFromPreferences(sharedPref) + System.getProperty("line.separator") + getQuietTimeSummaryFromPreferences(sharedPref);
            }else if(h.id == R.id.settings_linked_accounts_header) {
				// The linked-accounts header stays only while content access is enabled.
				if (!ContentAccessUtility.isEnabled(getApplicationContext())) {
                    headersListToDelete.add(h);
                }
            } else if(h.id == R.id.settings_share_feedback_header){
                // The share-feedback header is always removed.
                headersListToDelete.add(h);
            }
        }
		
		// Mutates the caller's list and returns that same list.
		headersList.removeAll(headersListToDelete);
		
		return headersList;
    }
    
	/**
     * Gets quiet time from shared preferences
     * @param sharedPref
     * @return
     */
    public String getQuietTimeSummaryFromPreferences(SharedPreferences sharedPref) {

    	String summary = "";

    	// Falls back to the generic summary when no notification category is on, even if the
    	// quiet-time flag is set. The detailed form reads "<from label> <from time> <to label> <to
    	// time>", using the default times when a key is absent.
    	if (isAtLeastOneNotificationOn && isPreferenceQuietOn(sharedPref)) {
    		
            long defFrom = TimePreference.getLongTime(getResources().getString(R.string.settings_quiet_from_default));
            long defTo = TimePreference.getLongTime(getResources().getString(R.string.settings_quiet_to_default));
            
            summary +=  getResources().getString(R.string.settings_quiet_time_from_summary) + " ";
            summary += TimePreference.getStringTime(sharedPref.getLong(getResources().getString(R.string.preference_key_quiet_from_time), defFrom)) + " ";
            summary += getResources().getString(R.string.settings_quiet_time_to_summary) + " ";
            summary += TimePreference.getStringTime(sharedPref.getLong(getResources().getString(R.string.preference_key_quiet_to_time), defTo));
        	
        } else {
        	summary = getResources().getString(R.string.settings_quiet_time_summary);
        }
    	
    	return summary;
	}
	
	/*
	 * Gets notification summary text from shared preferences
	 */
	public String getNotificationsSummaryFromPreferences(SharedPreferences sharedPref) {

    	String summary = "";
		// Reset on every call, so the flag only reflects the preferences read in this pass.
		isAtLeastOneNotificationOn = false;
		
    	Map<String, ? extends AlertTag> alertTags = AlertTagsManager.getAllAlertTags(getApplicationContext());
    	
    	// Categories whose key is missing count as off. With categories A and B on, the loop
    	// builds "A, B, ".
    	for (AlertTag category : alertTags.values()) {
    		if(sharedPref.getBoolean(category.getPrefKey(), false)) {
    			summary += category.getSummary() + ", ";
        		isAtLeastOneNotificationOn = true;
    		}
		}
    	
    	if(summary.isEmpty()){
    		summary = getResources().getString(R.string.settings_notifications_summary);
    	} else {
    		// Drops the trailing ", " left by the loop, so "A, B, " becomes "A, B".
    		summary = summary.substring(0, summary.length() - 2);
    	}
    	
    	return summary;
	}

    /**
     * check if quiet time preference check box is on
     * @param sharedPrefs
     * @return
     */
    private boolean isPreferenceQuietOn(SharedPreferences sharedPrefs) {
    	
    	String key = getResources().getString(R.string.preference_key_quiet_set_time);
    	return sharedPrefs.getBoolean(key, false);
    }
    
    /*
     * For initialization, update quiet time preferences in the shared preferences 
     * with UA's
     */
    private void initQuietTimePreferences() {
        
    	// Copy UA's quiet time settings into the shared preferences
        SharedPreferences.Editor sharedPrefEditor = PreferencesSynchKeeper.getSharedPreferences(getApplicationContext()).edit();
        // The Urban Airship push manager is the source of the quiet-time state copied into shared
        // preferences.
        PushManager pushPrefs = UAirship.shared().getPushManager();

        sharedPrefEditor.putBoolean(getResources().getString(FragmentSettings.PreferencesEnum.QUIET_SET_TIME_PREF_KEY.getPrefKeyResId()), pushPrefs.isQuietTimeEnabled());

        // Missing interval bounds fall back to the default values
        Date[] quietInterval = pushPrefs.getQuietTimeInterval();
        // A missing interval, or either missing bound, falls back to the default time from
        // resources, so both Dates are non-null below.
        if(quietInterval == null) {
        	
        	quietInterval = new Date[2];
        	quietInterval[0] = new Date(TimePreference.getLongTime(getResources().getString(R.string.settings_quiet_from_default)));
        	quietInterval[1] = new Date(TimePreference.getLongTime(getResources().getString(R.string.settings_quiet_to_default)));
        	
        } else {
        	
        	if(quietInterval[0] == null) {
        		quietInterval[0] = new Date(TimePreference.getLongTime(getResources().getString(R.string.settings_quiet_from_default)));
        	}        	
        	if(quietInterval[1] == null) {
        		quietInterval[1] = new Date(TimePreference.getLongTime(getResources().getString(R.string.settings_quiet_to_default)));
        	}
        }
        
        // Writes the completed interval back so the push manager holds the same bounds as shared
        // preferences.
        pushPrefs.setQuietTimeInterval(quietInterval[0], quietInterval[1]);

        sharedPrefEditor.putLong(getResources().getString(FragmentSettings.PreferencesEnum.QUIET_FROM_TIME_PREF_KEY.getPrefKeyResId()), quietInterval[0].getTime());
        sharedPrefEditor.putLong(getResources().getString(FragmentSettings.PreferencesEnum.QUIET_TO_TIME_PREF_KEY.getPrefKeyResId()), quietInterval[1].getTime());

        // commit writes synchronously, so the values are stored before the headers are built.
        sharedPrefEditor.commit();
	}
    
    /**
     * initialize notifications from UA's to the shared preferences
     */
	private void initNotificationPreferences() {
        
		// Set notification categories preference value according to their existence in UA
        SharedPreferences.Editor sharedPrefEditor = PreferencesSynchKeeper.getSharedPreferences(getApplicationContext()).edit();

        PushManager pushPrefs = UAirship.shared().getPushManager();

        Set<String> notificationTags = pushPrefs.getTags();

        // Only tags that map to a known AlertTag are switched on; categories absent from the tag
        // set are not switched off. Nothing is written when there are no tags.
        if (notificationTags != null && !notificationTags.isEmpty()) {
        	
            for (String notificationTag : notificationTags) {

            	AlertTag category = AlertTagsManager.getAlertByTagName(notificationTag, getApplicationContext());
                    
            	if(category != null) {
            		sharedPrefEditor.putBoolean(category.getPrefKey(), true);				
            	} 	
            }

            sharedPrefEditor.commit();
        }
	}

	@Override
	public void onBackPressed() {
		// Records the back action before the default back handling runs.
		OmnitureTracker.trackAction("backbutton", null,
				getApplicationContext());
		super.onBackPressed();
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The content access manager gets the first chance to consume the result; otherwise, or
		// when it is null, the default handling runs.
		if(contentAccessManager == null || !contentAccessManager.handleSubscribeFlowComplete(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
    }

	public void setToolbarTitle(String title) {
		// Before onCreate has built the toolbar, the title is stored for onCreate to apply;
		// afterwards it is set directly in the same bold font.
		if(toolBar == null){
			setToolbarTitleOnCreate = true;
			this.toolbarTitle = title;
		}else{
			SpannableString s = new SpannableString(title);
			s.setSpan(new TypefaceSpan(getApplicationContext(), R.font.unify_sans_bold), 0, s.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			toolBar.setTitle(s);
		}
	}
}
