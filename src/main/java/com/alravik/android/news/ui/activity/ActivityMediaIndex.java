/*
 * Lists the photo galleries or videos of the current module in a multi-column grid and opens the
 * item that is tapped. onCreate reads the content type, from saved state when present, and sets up
 * an adapter with no data yet. The first load waits until the grid reports its final size.
 * loadGalleryData then fetches the module's front through ContentApiKt with a cache policy, and
 * IndexRetriever fills the adapter or shows an error. Each new load cancels the request before it,
 * onStop cancels the live request, and onStart restarts a first load that never completed. Clicks
 * start the gallery or video activity with the item's id, list position and tracking data.
 */
package com.alravik.android.news.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdUtility;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.content.news.articles.entities.Rendition;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.exceptions.EmptyFeedException;
import com.alravik.android.news.R;
import com.alravik.android.news.adapter.FlexAdapter;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.ui.view.MultiColumnListView;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.utils.RenditionSelector;
import com.alravik.android.news.features.base.utils.UrlProducer;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import com.alravik.android.news.features.gallery_pager.ActivityGallery;
import com.alravik.android.news.features.video.ActivityVideo;

public class ActivityMediaIndex extends NavigationActivity implements
        FlexAdapter.FlexAdapterInterface {
	private static final String LOG_TAG = ActivityMediaIndex.class
			.getSimpleName();

	/**
	 * These named flags are passed to initializeAdapter to say whether it should start a load.
	 */
	private static final boolean INITIATE_DATA_LOAD = true;
	private static final boolean DO_NOT_INITIATE_DATA_LOAD = false;
	/**
	 * Stays null until the first response arrives, which lets onStart tell that the first load
	 * never finished.
	 */
	private List<Content> media = null;
	private Content.ContentType contentType = null;
	private FlexAdapter flexAdapter = null;
	private NavModule module;
	private MultiColumnListView indexListView;
	/**
	 * Holds the handle of the latest request so it can be cancelled; it is not cleared after a
	 * response.
	 */
	private CancelableRequest activeRequest = null;

	// ==================================================================
	// OVERRIDDEN METHODS: BaseActivity
	// ==================================================================

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);

		Bundle extras = getIntent().getExtras();
		/* General pattern to retrieve data from activity creation...
		if Activity is re-generated from a termination, the data will be in
		savedInstanceState, and not from getIntent().getExtras(), therefore
		these next lines translates the data setup
		*/
		if (savedInstanceState != null) {
			// After recreation, values come from the bundle written in onSaveInstanceState instead
			// of the intent.
			extras = savedInstanceState;
		}

		this.contentType = Content.ContentType.fromString(extras
				.getString(StringTags.CONTENT_TYPE));
		Navigation navigation = NewsContent.getNavigation(
        		getApplicationContext(), R.raw.nav_config, null);
		this.module = navigation.getModuleByName(extras.
				getString(StringTags.MODULE));

		indexListView = (MultiColumnListView) findViewById(R.id.gridViewIndex);
		// No load starts here; the size listener triggers the first load once the grid's size is
		// final.
		initializeAdapter(DO_NOT_INITIATE_DATA_LOAD);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A first load cancelled in onStop is started again here.
		if (null != activeRequest && null == media) {
			loadGalleryData(false);
		}
	}

	@Override
	public void onStop() {
		// A cancelled first load leaves media null, which is the case onStart checks for.
		if (null != activeRequest) {
			activeRequest.cancel();
		}
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsUtility.trackMediaIndexScreen();

	}

	@Override
    protected void onSaveInstanceState(final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only the content type is written to the saved bundle.
        savedInstanceState.putString(StringTags.CONTENT_TYPE, contentType.getCanonicalName());
    }

	@Override
	public void onNavigateWithinActivity(final Intent data,
			final boolean resetDestinationActivity) {
		super.onNavigateWithinActivity(data, resetDestinationActivity);
        
		Bundle extras = data.getExtras();

		// The content type is switched to the one carried by the new intent before the adapter is
		// rebuilt.
		this.contentType = Content.ContentType.fromString(extras
				.getString(StringTags.CONTENT_TYPE));

        // Because the grid is already laid out, the rebuilt adapter starts a load right away.
        initializeAdapter(INITIATE_DATA_LOAD);
		updateSectionIndicators(this.currentSection);
	}

	@Override
	protected ActivityUpBehavior getActivityNavType() {
		return ActivityUpBehavior.MAIN_NAV;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.activity_media_index, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean returnValue = true;

		switch (item.getItemId()) {
		case R.id.buttonMenuRefresh:
			// The refresh button forces a REFRESH policy load.
			loadGalleryData(true);
			break;

		default:
			// Any other menu item goes to the base class, whose return value is passed on.
			returnValue = super.onOptionsItemSelected(item);
		}

		return returnValue;
	}

	private void initializeAdapter(final boolean initiateLoad) {
		// useHeader is true only if this view is full-width (i.e. in portrait mode).
		// In two column layout, the headline card already takes both columns so adding a header card is not needed.
		boolean useHeader = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? true : false;

		try {
			// The adapter is built with the current media list, which is null on first creation,
			// and it is filled in later by IndexRetriever.
			flexAdapter = new FlexAdapter(ActivityMediaIndex.this,
					media, ActivityMediaIndex.this, currentModule,
					useHeader);
			// The listener keeps only a weak reference to the activity.
			indexListView.setOnSizeFinalizedListener(new OnSizeFinalizedListenerImpl(this));
			indexListView.setAdapter(flexAdapter);
			
			if (initiateLoad) {
				// The call passes false as forceReload, so loads after in-app navigation use
				// PREFER_FRESH.
				loadGalleryData(DO_NOT_INITIATE_DATA_LOAD);
			}
		} catch (JSONException e) {
			// If the adapter throws a JSONException, the error is only printed and no load starts.
			e.printStackTrace();
		}
	}
	
	protected void loadGalleryData(boolean forceReload) {
		// The progress indicator is hidden again in both IndexRetriever callbacks.
		setProgressBarIndeterminateVisibility(true);
		// Example: forceReload true gives REFRESH, and false gives PREFER_FRESH.
		final ContentRetriever.CachePolicy policy = forceReload ? ContentRetriever.CachePolicy.REFRESH : ContentRetriever.CachePolicy.PREFER_FRESH;
		
		if (null != activeRequest) {
			// The earlier request is cancelled before the new one replaces it in activeRequest.
			activeRequest.cancel();
		}
		// The request url comes from currentModule, not from the module field.
		final String url = UrlProducer.getModuleId(getApplicationContext(), currentModule);
		// The first argument selects the production or non-production API, and the response
		// arrives in a new IndexRetriever.
		activeRequest = ContentApiKt.loadFront(ApiEnvironmentManager.isProduction(getApplicationContext()), url, new IndexRetriever(), null, policy);
	}

	@Override
	public View.OnClickListener getOnClickListener(final Object item) {
		// PHOTOS content gets a gallery click handler, while every other content type falls
		// through to the video handler, which casts the item to Video.
		if (contentType == Content.ContentType.PHOTOS) {
			return new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					AssetGallery gallery = (AssetGallery) item;
					String id = gallery.getId();
					// Position is found by identity (==), so it stays -1 if the item is no longer
					// in media, for example after a refresh has replaced the list.
					int position = -1;
					for (int i = 0; i < media.size(); i++) {
						if (item == media.get(i)) {
							position = i;
							break;
						}
					}

					String topic = gallery.getClassification().getTopic();
					String cst = gallery.getCst();

					Intent mediaItemIntent = new Intent(
							getApplicationContext(), ActivityGallery.class);
					// The gallery id travels as a String here.
					mediaItemIntent.putExtra(StringTags.GALLERY_ID, id + "");
					mediaItemIntent.putExtra(StringTags.CST, cst);
					mediaItemIntent.putExtra(StringTags.TOPIC, topic);
					mediaItemIntent.putExtra(
							StringTags.GALLERY_ORIGINATION_SECTION, gallery
									.getClassification().getSection());
					mediaItemIntent.putExtra(StringTags.MAIN_GALLERY, true);
					mediaItemIntent.putExtra(StringTags.POSITION_INDEX,
							position);
					startActivity(mediaItemIntent);
				}
			};
		}
		return new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				Video video = (Video) item;
				String id = video.getId();
				int position = -1;
				for (int i = 0; i < media.size(); i++) {
					if (item == media.get(i)) {
						position = i;
						break;
					}
				}

				String videoTags = video.getTags();

				// The current module is passed on as the video's origination section.
				NavModule adSection = currentModule;

				// AgnosticOmniture Tracking
				AnalyticsUtility.trackVideo(video, null, null, getApplicationContext());

				// Ad parameters for the video page
				AdParams params = new AdParams.MutableBuilder(getApplicationContext())
						.setPageType(AdUtility.PageType.STORY)
						.setVideoId(id).setVideoTag(videoTags).build();

				Intent mediaItemIntent = new Intent(ActivityMediaIndex.this,
						ActivityVideo.class);
				mediaItemIntent.putExtra(StringTags.VIDEO_ID, id);
				mediaItemIntent.putExtra(StringTags.STORY_ORIGINATION_SECTION,
						adSection);
				mediaItemIntent.putExtra(StringTags.AD_PARAMS, params);
				mediaItemIntent.putExtra(StringTags.CST, video.getCst());
				// When no rendition matches the bitrate rule, the video still url is sent as
				// VIDEO_URL instead.
				Rendition rendition = RenditionSelector.pickRenditionOnBitrate(
                		video, getApplicationContext());
				mediaItemIntent.putExtra(StringTags.VIDEO_URL,
						rendition == null ? video.getVideostill() : rendition
								.getUrl());
				startActivity(mediaItemIntent);
			}
		};
	}
	
	/**
	 * The listener is static and holds only a weak reference, so waiting for the grid's size does
	 * not keep the activity alive.
	 */
	private static class OnSizeFinalizedListenerImpl implements MultiColumnListView.OnSizeFinalizedListener {
		private WeakReference<ActivityMediaIndex> ref;
		
		private OnSizeFinalizedListenerImpl(ActivityMediaIndex act) {
			this.ref = new WeakReference<ActivityMediaIndex>(act);
		}
		
		@Override
		public void onSizeFinalized(MultiColumnListView view) {
			ActivityMediaIndex act = ref.get();
			
			// If the activity has already been collected, nothing happens and the listener stays
			// registered.
			if (null != act) {
				// unregister as listener so this won't be called again
				view.setOnSizeFinalizedListener(null);
				
				// now that the view size is final, load the data
				act.loadGalleryData(false);
			}
		}
	};
    
	private class IndexRetriever implements ContentRetrievalListener<ContentFeed> {
        @Override
        public void onResponse(final ContentFeed data) {
            // The response replaces media even when it is empty, so media is no longer null and
            // onStart will not restart the load.
            media = data.getContents();

            // If there are no items to display, show dialog
            if (media.isEmpty()) {
                // For an empty feed the adapter keeps its old cells and only the error dialog is
                // shown.
                showErrorDialogWithException(new EmptyFeedException());
            } else {
                flexAdapter.setCellData(media);
                // The adapter is set again after its data is replaced, and then notified of the
                // change.
                indexListView.setAdapter(flexAdapter);
                flexAdapter.notifyDataSetChanged();
            }
            
            // The progress indicator is hidden whether or not the feed had items.
            setProgressBarIndeterminateVisibility(false);
        }

		@Override
		public void onError(final Exception e) {
			Log.e(LOG_TAG, "Error retrieving content " + e);
			showErrorDialogWithException(e);
			// A failed load leaves media as it was; if it was still null and activeRequest is set,
			// the next onStart retries.
			setProgressBarIndeterminateVisibility(false);
		}
    }

	/**
	 * Returns the live list, or null before the first response.
	 */
	public List<Content> getMedia() {
		return media;
	}

}
