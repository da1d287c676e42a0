/*
 * Runs a weather location search and lets the user pick one result. onCreate sets up the toolbar
 * and views. If the launching intent is a search action, it trims the query, cuts it at the first
 * comma and requests the URL built by the injected producer; the listener then fills the list, or
 * shows the no-results text and the inline error view. Tapping a result serializes that Location
 * through the preferences repository and starts ActivityWeatherLocations with it under
 * StringTags.SEARCH_RESULTS. activeLocationsRequest holds the request in flight so a newer search
 * or onDestroy can cancel it.
 */
package com.alravik.android.weather;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.alravik.android.common.ui.view.InlineErrorView;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.content.news.weather.entities.Location;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.usat_content.UsatContent;
import com.alravik.android.utils.ISectionEnum;
import com.alravik.android.utils.StringTags;
import com.alravik.android.utils.WindowInsetsListener;
import com.alravik.android.weather.utils.IWeatherUrlProducer;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ActivityWeatherSearch extends Hilt_ActivityWeatherSearch {

	/**
	 * Built over results, so adapter.clear() and adapter.add() change that same list.
	 */
	private ArrayAdapter<Location> adapter;
	private List<Location> results = new ArrayList<>();
	private ProgressBar progressBar;
	private InlineErrorView viewGroupInlineError;
	private TextView noResultsView;
	private ListView listView;
	/**
	 * Null until a search starts; on each new search the previous request is cancelled and this is
	 * replaced.
	 */
	private CancelableRequest activeLocationsRequest;

	@Inject
	IPreferencesRepository preferencesRepository;

	@Inject
	IWeatherUrlProducer weatherUrlProducer;

	@Inject
	IAnalyticsService analytics;

	@Inject
	ISectionEnum sectionEnum;

	@Inject
	WindowInsetsListener windowInsetsListener;


	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EdgeToEdge.enable(this);
		setContentView(R.layout.activity_weather_search);
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), windowInsetsListener);

		//create and setup the actionbar
		int backgroundColor = sectionEnum.getNavHighlightColor(getApplicationContext(), "WEATHER");
		setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, backgroundColor)));
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(true);
		getSupportActionBar().setLogo(R.drawable.logo_weather);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		getWindow().setStatusBarColor(ContextCompat.getColor(this, sectionEnum.getStatusBarColorForSection(this, "WEATHER")));

		adapter = new ArrayAdapter<>(getApplicationContext(),
				R.layout.list_item_text, android.R.id.text1, results);
		progressBar = findViewById(R.id.progressBar);
		noResultsView = findViewById(R.id.text_no_results);
		viewGroupInlineError = findViewById(R.id.viewGroupInlineError);
		// The default message and button for an empty result; onError may replace both with the
		// no-network versions.
		viewGroupInlineError.setErrorMessage(R.string.error_message_weather_no_search_results);
		// The button reopens the search UI through onSearchRequested rather than resending the old
		// query.
		viewGroupInlineError.configureButton(0, R.string.error_message_weather_search_again, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onSearchRequested();
			}
		});

		listView = findViewById(android.R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The item at this position is the Location that onResponse added to the adapter.
				Location itemAtPosition = (Location) listView.getItemAtPosition(position);
				Intent i = new Intent(ActivityWeatherSearch.this,
						ActivityWeatherLocations.class);
				Bundle extras = new Bundle();
				String result = preferencesRepository.semiserializeWeatherLoc(itemAtPosition);
				extras.putString(StringTags.SEARCH_RESULTS,
						result);
				i.putExtras(extras);
				// If ActivityWeatherLocations is already in the task, the activities above it,
				// this one included, are closed and the intent goes to that instance instead of
				// stacking a new copy.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

			}
		});

		Intent intent = getIntent();
		// Only a search intent sends a request; any other launch makes no network call.
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent
					.getStringExtra(SearchManager.QUERY);
			// Example: "  Paris, France " trims to "Paris, France", and the comma cut leaves
			// "Paris"; a query that starts with a comma becomes empty.
			query = query.trim(); //get rid of any spaces at the end and beginning
			if(query.contains(","))
				query = query.substring(0, query.indexOf(","));

            ContentRetrievalListener<Location[]> listener = new ContentRetrievalListener<Location[]>() {
                @Override
                public void onResponse(Location[] response) {

                    progressBar.setVisibility(View.GONE);

                    // An empty array shows the no-results text and the inline error and leaves the
                    // list untouched.
                    if (response.length > 0) {

                        // Clearing first means a later response replaces the old results instead
                        // of appending to them.
                        adapter.clear();
                        for (Location loc : response) {
                            adapter.add(loc);
                        }

                        listView.setVisibility(View.VISIBLE);

                    } else {
                        noResultsView.setVisibility(View.VISIBLE);
                        viewGroupInlineError.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(Exception error) {
                    progressBar.setVisibility(View.GONE);
                    // Only an unknown host swaps in the no-network message and retry button; any
                    // other error keeps the message set in onCreate and also shows noResultsView.
                    if (error instanceof UnknownHostException) {
                        viewGroupInlineError.setErrorMessage(R.string.error_message_no_network);
                        viewGroupInlineError.configureButton(0, R.string.error_message_dialog_retry_button, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onSearchRequested();
                            }
                        });
                    } else {
                        noResultsView.setVisibility(View.VISIBLE);
                    }
                    viewGroupInlineError.setVisibility(View.VISIBLE);

                }
            };
            // Cancelling the earlier request means only the latest search can update the views.
            if(activeLocationsRequest != null) {
                activeLocationsRequest.cancel();
            }
            activeLocationsRequest = UsatContent.loadWeatherSearchResults(weatherUrlProducer.produceWeatherSearchUrl(getApplicationContext(), query), listener);
        }
	}

	@Override
	public void onStart() {
		super.onStart();
		trackOmniture();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops a late response from touching a destroyed screen.
		if (activeLocationsRequest != null) {
			activeLocationsRequest.cancel();
		}
	}

	/**
	 * Sends a weather analytics event tagged "search"; onStart calls it, so it fires each time the
	 * activity becomes visible.
	 */
	private void trackOmniture() {
		analytics.trackWeather("search", getApplicationContext());
	}

}
