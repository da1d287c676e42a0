/*
 * Shows the most recent weather radar image for the city ID passed in the launching intent's
 * LOCATION extra. onStart builds the weather URL and uses weather data that UsatContent already
 * returns; otherwise it starts a STRICT_FRESHNESS request whose listener stores and displays the
 * result. displayMap loads the last radar URL into the zoomable map view, and the progress bar
 * hides once the bitmap is shown. Request errors and image errors both go to showInlineError,
 * whose retry button restarts the activity. Tapping the map toggles the map key and the button bar
 * together.
 */
package com.alravik.android.news.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.usat_content.UsatContent;
import com.alravik.android.content.news.articles.entities.ImageResizeType;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.content.ui.ScalingNetworkImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.utils.StringTags;
import com.alravik.android.common.ui.view.InlineErrorView;
import com.alravik.android.news.ui.view.StyledNetworkImageView;
import com.alravik.android.news.ui.view.TouchNetworkImageView;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.utils.ErrorMessageUtility;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.di.WeatherUrlProducerImpl;
import com.alravik.android.news.features.base.StoreData;
import com.alravik.android.news.utils.UserEdManager;
import com.alravik.android.weather.WeatherUtility;

import java.util.List;

/**
 * A class that displays a map for a user.
 */
public class ActivityWeatherMap extends WeatherActivity {

	private static final String LOG_TAG = "ActivityWeatherMap";

	/**
	 * Kept so that the "more" button can open its images URL.
	 */
	private Weather weather;
	private String cityId;
	private TouchNetworkImageView mapView;
	private CancelableRequest activeWeatherRequest;
	private InlineErrorView viewGroupInlineError;
	private ProgressBar progressBar;
	private Button moreButton;
	private ImageButton buttonAccuweatherAppLink;
	private View viewGroupMapButtonContainer;
	private ImageView key;
	
	private UserEdManager userEdManager; 

	/** Handles presenting results of request for the weather data */
	private ContentRetrievalListener<Weather> weatherListener;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_weather_map);
		
		// A manager handed in through setUserEdManager before onCreate is kept; otherwise a
		// default one is created.
		if(userEdManager == null)
		{
			userEdManager = new UserEdManager();
		}
		
		// The user-education overlay is offered only in portrait.
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			userEdManager.tryDisplayUserEd(getApplicationContext(), (ViewGroup) this.findViewById(R.id.outermostContainer), R.layout.user_ed_weather_map, PreferencesManager.UserEdTag.TIMES_WEATHER_MAP_USER_ED_ACKNOWLEDGED);	
		}
		
		progressBar = (ProgressBar) findViewById(R.id.progressBarWeatherMap);
		sectionIndicatorBar = (ImageView) findViewById(R.id.sectionIndicatorBar);
		mapView = (TouchNetworkImageView) findViewById(R.id.imageWeatherMap);
		mapView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The key's visibility decides the toggle, and the button container follows it, so
				// both are always shown or hidden together.
				if(key.getVisibility() == View.VISIBLE)
				{
					key.setVisibility(View.INVISIBLE);
					viewGroupMapButtonContainer.setVisibility(View.INVISIBLE);
				}
				else
				{
					key.setVisibility(View.VISIBLE);
					viewGroupMapButtonContainer.setVisibility(View.VISIBLE);
				}
			}
		});
		
		mapView.setResponseListener(new StyledNetworkImageView.ResponseListener() {
			@Override
			public void onBitmapDisplayed() {
				progressBar.setVisibility(View.GONE);
			}
		});

		mapView.setExceptionHandler(new ScalingNetworkImageView.ExceptionHandler() {
			@Override
			public void onException(Exception ex) {
				showInlineError(ex);
			}
		});

		viewGroupInlineError = (InlineErrorView) findViewById(R.id.viewGroupInlineError);
		// A default message. showInlineError replaces it with one derived from the actual
		// exception.
		viewGroupInlineError.setErrorMessage(R.string.error_message_no_network);
		viewGroupInlineError.configureButton(0, R.string.retry_button_label,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// restart that activity
						Intent intent  = getIntent();
						// Retry relaunches this activity with the same intent, and so the same
						// city ID, using a fade transition.
						finish();
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
					}
				});
		
		key  = (ImageView)findViewById(R.id.mapKey);
		
		viewGroupMapButtonContainer = findViewById(R.id.viewGroupMapButtonContainer);
		
		buttonAccuweatherAppLink = (ImageButton)findViewById(R.id.buttonAccuweatherAppLink);
		moreButton = (Button) findViewById(R.id.buttonMoreMapDetails);
		// Hidden until displayMap has handed an image to the map view.
		moreButton.setVisibility(View.INVISIBLE);
		
		buttonAccuweatherAppLink.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WeatherUtility.navigateToAccuweatherOnAppStore(ActivityWeatherMap.this, StoreData.getStoreData(ActivityWeatherMap.this));
				
			}
		});
		moreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(weather.getImagesUrl()));
				startActivity(i);
			}
		});
		Bundle argument = getIntent().getExtras();
		// The activity expects extras carrying the LOCATION city ID, which both URL builders use.
		cityId = argument.getString(StringTags.LOCATION);

		weatherListener = new ContentRetrievalListener<Weather>() {

			@Override
			public void onResponse(Weather weather) {
				// Stored so that the "more" button can read its images URL.
				ActivityWeatherMap.this.weather = weather;
				try {
					displayMap(weather);
				} catch (Exception e) {
					// Pretty unlikely that we'll ever reach this, but just in
					// case.
				}
			}

			@Override
			public void onError(Exception dataRequestException) {
				// Load errors are logged and shown in the inline error view, as image errors are.
				Log.e(LOG_TAG, dataRequestException.getMessage());
				// Hides the map and progress bar and shows the inline error.
				showInlineError(dataRequestException);
			}
		};

	}

	@Override
	public void onStart() {
		Log.d("ActivityWeatherMap_BARG", "onStart");
		super.onStart();
		String url = new WeatherUrlProducerImpl().produceWeatherUrl(getApplicationContext(), cityId);
		// Weather data already returned for this URL is shown directly; only a null result
		// triggers a network load.
		weather = UsatContent.getWeather(url);
		if(weather == null)
		{
			loadWeather();
		}else
		{
			try {
				displayMap(weather);
			} catch (Exception e) {
				// Pretty unlikely that we'll ever reach this, but just in case.
				e.printStackTrace();
			}
		}
		trackOmniture();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (activeWeatherRequest != null) {
			// Stops a pending weather load when the activity is no longer visible.
			activeWeatherRequest.cancel();
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Clears the user-education overlay shown in onCreate.
		userEdManager.hideAndResetUserEd();
	}

	private void loadWeather() {
		String url = new WeatherUrlProducerImpl().produceWeatherUrl(getApplicationContext(),
				cityId);
		// STRICT_FRESHNESS is the cache policy for this load. The result goes to weatherListener.
		activeWeatherRequest = UsatContent.loadWeather(url,
				ContentRetriever.CachePolicy.STRICT_FRESHNESS,
				weatherListener);
	}

	/**
	 * Hides the map and the spinner and shows the inline error with the message for e.
	 */
	private void showInlineError(Exception e) {
		viewGroupInlineError.setErrorMessage(ErrorMessageUtility.getErrorMessageWithException(getApplicationContext(), e));
		mapView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		viewGroupInlineError.setVisibility(View.VISIBLE);
	}

	private void displayMap(Weather weather) {
		List<String> radarImages = weather.getRadarImages();
		String latestImage = null;
		// The list is assumed to run from oldest to newest, and the last entry is taken. For
		// example, with three URLs, index 2 is used. An empty list leaves latestImage null, and
		// null is still passed to the map view.
		if (!radarImages.isEmpty()) {
			latestImage = radarImages
					.get(radarImages.size() - 1);
			Log.d(LOG_TAG, "The url is :" + latestImage);
		} else {
			Log.d(LOG_TAG, "the array list is empty");
		}
		try {
			mapView.setImageUrl(latestImage, ImageResizeType.NONE);
			// Runs only if setImageUrl does not throw, so the "more" button appears only after an
			// image URL has been accepted.
			moreButton.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			Log.d(LOG_TAG, "Can't set view, error: " + e.getMessage());
		}
	}
	
	private void trackOmniture(){
		AnalyticsUtility.trackWeather("maps", getApplicationContext());
	}

	/**
	 * @see com.alravik.android.news.ui.activity.NavigationActivity#getActivityNavType()
	 */
	@Override
	public ActivityUpBehavior getActivityNavType() {
		// Up acts as back for this screen.
		return ActivityUpBehavior.BACK;
	}

	/**
	 * Lets a manager be supplied in place of the default created in onCreate. It must be set
	 * before onCreate for that check to see it.
	 */
	public void setUserEdManager(UserEdManager userEdManager)
	{
		this.userEdManager = userEdManager;
	}
}
