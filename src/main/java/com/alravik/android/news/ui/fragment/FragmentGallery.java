/*
 * Shows a fullscreen photo gallery as a ViewPager with a thumbnail strip, header and footer
 * overlays, and ad pages mixed in between the slides. onStart reads the intent extras and calls
 * displayGallery(String), which shows LOADING and starts a fetch through GalleryFeedLoader. The
 * weakly held GalleryContentRetriever hands the feed to displayGallery(GalleryFeed), which builds
 * a TransitionalItemProvider of slides and ad slots, wires both adapters and selects the starting
 * image. GalleryOnPageChangeListener then keeps currentImageId, captions, header, thumbnails,
 * analytics and ad playback in step with the pager. onAttach must precede onCreate because
 * onCreate reads activityGallery, and onStop tears the adapters down so each onStart reloads.
 */
package com.alravik.android.news.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alravik.android.ads.DfpAdUtility;
import com.alravik.android.ads.TransitionalItemProvider;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.news.articles.entities.Categorization;
import com.alravik.android.content.news.articles.entities.GalleryFeed;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.news.R;
import com.alravik.android.utils.ErrorDialogFragment;
import com.alravik.android.news.adapter.GalleryViewPageAdapter;
import com.alravik.android.news.adapter.ThumbnailPhotoGalleryAdapter;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.features.gallery_pager.ActivityGallery;
import com.alravik.android.news.features.base.BaseActivity;
import com.alravik.android.news.ui.view.ThumbGallery;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.SharingUtility;
import com.alravik.android.extensions.StringKt;
import com.alravik.android.news.features.base.utils.GalleryFeedLoader;
import com.alravik.android.utils.CalendarDateTimeUtility;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Responsible for displaying a gallery
 * to launch:
 * <p>call {@link #newInstance(String, long, String, String, boolean)}</p>
 */
public class FragmentGallery extends BaseFragment {

	private View view;
	private ViewPager mainGallery;
	private ThumbGallery thumbnailGallery;
	private TextView headerTextField;
	private TextView textViewPictureCaption;
	private TextView textViewPictureCredit;
	private View progressBar;
	private View headerBar;
	private View footerBar;
	private MenuItem shareMenuItem;
	private GalleryFeed gallery;
	/**
	 * Real slides only, without ad slots; the header uses its size as the slide count.
	 */
	private List<? extends Image> slides;
	/**
	 * Id of the image being shown, kept as a string; pager positions are looked up from it through
	 * the item provider, because ad slots shift positions away from slide indexes.
	 */
	private String currentImageId;
	/**
	 * Cleared while a thumbnail click moves the pager, so that onPageSelected does not re-select
	 * the thumbnail strip a second time.
	 */
	private boolean setThumbGallerySelection = true;
	private String cst;
	private String topic;
	private String gallerySection;
	private Categorization gallerySsts;
	private boolean isMainGallery;
	/**
	 * Stays -1 when the intent carries no POSITION_INDEX extra; it is passed to gallery tracking
	 * unchanged.
	 */
	private int frontPosition = -1;
	private boolean shareButtonIsVisible = false;
	private boolean galleryHasTitle;
	private String galleryHeaderTitle;
	private String galleryDate;
	private String galleryHeaderTemplate;
	private DisplayState displayState = DisplayState.LOADING;
	private GalleryViewPageAdapter photoGalleryAdapter;
	private ThumbnailPhotoGalleryAdapter thumbnailPhotoGalleryAdapter;
	private ActivityGallery activityGallery;
	private View.OnClickListener galleryOnItemClickListener;
	private AdapterView.OnItemClickListener thumbnailGalleryOnItemClickListener;
	private AdapterView.OnItemSelectedListener thumbnailGalleryOnItemSelectedListener;
	private View.OnClickListener galleryOnClickListener;
	private ViewPager.OnPageChangeListener galleryOnPageChangeListener;
	private ContentRetrievalListener<GalleryFeed> contentRetrieverListener;
	private String deepLinkPrefix;
	private SlideSwipeListener slideSwipeListener;
	/**
	 * Pending feed fetch; it is cancelled before a new load starts and in onStop.
	 */
	private CancelableRequest activeRequest;
	private String publication;
	private String layout;
	private String template;
	private String cardType;
	private String url;
	private AdConfiguration adConfig;

	protected WebView adWebView;

	/**
	 * Packs the arguments that onCreate, onStart and displayGallery(GalleryFeed) read back; the
	 * ads flag uses the literal key "ARE_ADS_ENABLED", which must match the read in
	 * displayGallery(GalleryFeed).
	 */
	public static FragmentGallery newInstance(String galleryId,
											  long imageId,
											  String galleryUrl,
											  String galleryDisplayState,
											  boolean areAdsEnabled) {
		Bundle args = new Bundle();
		args.putString(StringTags.GALLERY_ID, galleryId);
		args.putLong(StringTags.GALLERY_IMAGE_ID, imageId);
		args.putString(StringTags.URL, galleryUrl);
		args.putString(StringTags.GALLERY_DISPLAY_STATE, galleryDisplayState);
		args.putBoolean("ARE_ADS_ENABLED", areAdsEnabled);
		FragmentGallery fragment = new FragmentGallery();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be an ActivityGallery, or this cast throws; display state and the current
		// image id are reported to it.
		activityGallery = (ActivityGallery) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setHasOptionsMenu(true);

		// A missing image id argument reads as 0 and becomes "0".
		currentImageId = String.valueOf(getArguments().getLong(StringTags.GALLERY_IMAGE_ID, 0));
		galleryHeaderTemplate = getString(R.string.gallery_header_template);

		thumbnailGalleryOnItemClickListener = new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The position here is a slide index, not a pager position, so the clicked id is
				// turned back into a pager position through the provider, which accounts for ad
				// slots.
				String clickedId = slides.get(position).getId();
				if (!clickedId.equals(currentImageId))
				{
					// setCurrentItem without smooth scrolling fires onPageSelected at once, so
					// clearing the flag around it stops that callback from moving the thumbnail
					// strip, which the click has already positioned.
					setThumbGallerySelection = false;
					GalleryViewPageAdapter adapter = (GalleryViewPageAdapter) mainGallery.getAdapter();
					if (adapter != null)
					{
						TransitionalItemProvider provider = adapter.getItemProvider();
						int pos = provider.getPositionFromId(clickedId);
						mainGallery.setCurrentItem(pos, false);
						setThumbGallerySelection = true;
						updateSelectedThumbGalleryView(position, view);

					}
				}
			}
		};

		galleryOnItemClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on a page toggles between the menu and no-menu gallery states, judged by
				// whether the header bar is showing.
				setDisplayState(areOverlaysVisible() ? DisplayState.GALLERY_NO_MENU : DisplayState.GALLERY_MENU);
			}
		};

		galleryOnPageChangeListener = new GalleryOnPageChangeListener();

		// A listener set earlier through setContentRetrieverListener is kept. The default one
		// holds the fragment weakly, so a pending request does not keep it reachable, and the
		// response is dropped if it has been collected.
		if (contentRetrieverListener == null) {
			contentRetrieverListener = new GalleryContentRetriever(new WeakReference<FragmentGallery>(this));
		}
		ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(activityGallery.getApplicationContext());
		adConfig = appConfig.getAdConfiguration();
	}

	public void setSlideSwipeListener(SlideSwipeListener slideSwipeListener)
	{
		this.slideSwipeListener = slideSwipeListener;
	}

	private DisplayState getDisplayState() {
		return displayState;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater
				.inflate(R.layout.fragment_gallery, container, false);

		mainGallery = (ViewPager) view.findViewById(R.id.gallery);
		thumbnailGallery = (ThumbGallery) view.findViewById(R.id.thumbnailGallery);
		headerTextField = (TextView) view.findViewById(R.id.textViewTitleBar);
		textViewPictureCaption = (TextView) view.findViewById(R.id.textViewPictureCaption);
		textViewPictureCredit = (TextView) view.findViewById(R.id.textViewPictureCredit);
		progressBar = view.findViewById(R.id.progressBar);
		headerBar = view.findViewById(R.id.headerBar);
		footerBar = view.findViewById(R.id.footerBar);

		mainGallery.setOnClickListener(galleryOnClickListener);
		// Raised here but lowered to 1 once a feed has been displayed.
		mainGallery.setOffscreenPageLimit(2);
		thumbnailGallery.setOnItemClickListener(thumbnailGalleryOnItemClickListener);
		thumbnailGallery.setOnItemSelectedListener(thumbnailGalleryOnItemSelectedListener);

		return view;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Extras are re-read on every start because this method also triggers a reload.
		cst = getActivity().getIntent().getStringExtra(StringTags.CST);
		topic = getActivity().getIntent().getStringExtra(StringTags.TOPIC);
		gallerySection = getActivity().getIntent().getStringExtra(StringTags.GALLERY_ORIGINATION_SECTION);
		gallerySsts = (Categorization)getActivity().getIntent().getSerializableExtra(StringTags.GALLERY_SSTS);
		// Falls back to the current section's tracking name only when the intent gives neither a
		// section nor a categorization.
		if (gallerySection == null && gallerySsts == null)
		{
			gallerySection = ((BaseActivity) getActivity()).getCurrentSection().getAnalyticsTrackingName();
		}
		isMainGallery = getActivity().getIntent().getBooleanExtra(StringTags.MAIN_GALLERY, false);
		frontPosition = getActivity().getIntent().getIntExtra(StringTags.POSITION_INDEX, -1);
		// The "appindexing" prefix applies only until the first real swipe; onPageSelected clears
		// it then.
		deepLinkPrefix = ((BaseActivity) getActivity()).isFromDeepLink() ? "appindexing" : null;
		publication = getActivity().getIntent().getStringExtra("PUBLICATION");
		layout = getActivity().getIntent().getStringExtra("LAYOUT");
		template = getActivity().getIntent().getStringExtra("TEMPLATE");
		cardType = getActivity().getIntent().getStringExtra("CARDTYPE");
		url = getArguments().getString(StringTags.URL);
		// Reloads on every start, since onStop detached the adapter and cancelled any fetch.
		displayGallery(getArguments().getString(StringTags.GALLERY_ID));
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Detaches the pager adapter and listener and frees the thumbnail memory, so nothing stale
		// remains when onStart loads again.
		mainGallery.setAdapter(null);
		mainGallery.setOnPageChangeListener(null);
		if (thumbnailPhotoGalleryAdapter != null)
		{
			thumbnailPhotoGalleryAdapter.freeUpMemory();
			thumbnailPhotoGalleryAdapter.notifyDataSetInvalidated();
		}
		if (activeRequest != null) {
			activeRequest.cancel();
			activeRequest = null;
		}
	}

	/**
	 * Shows LOADING and drops the old thumbnail adapter and feed, so displayGallery(GalleryFeed)
	 * builds a new adapter for the new slides. A previous request is cancelled first so that its
	 * response cannot overwrite this one. STRICT_FRESHNESS is passed as the cache policy.
	 */
	public void displayGallery(String galleryId) {
		setDisplayState(DisplayState.LOADING);
		if (thumbnailPhotoGalleryAdapter != null) {
			thumbnailPhotoGalleryAdapter.notifyDataSetInvalidated();
			thumbnailPhotoGalleryAdapter = null;
		}
		gallery = null;
		if (activeRequest != null) {
			activeRequest.cancel();
		}
		activeRequest = GalleryFeedLoader.loadGallery(getActivity().getApplicationContext(), galleryId, ContentRetriever.CachePolicy.STRICT_FRESHNESS, contentRetrieverListener);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.fragment_gallery, menu);
	}

	private void updateGalleryDescriptions(int pos) {
		//set gallery descriptions based on contentNumber
		if (mainGallery != null && mainGallery.getAdapter() != null) {
			// The pager position is turned into a content number and back into a position, so the
			// caption and credit are looked up through the content index. Each is hidden when the
			// lookup yields no image or the image lacks that text.
			GalleryViewPageAdapter adapter = (GalleryViewPageAdapter) mainGallery.getAdapter();

			TransitionalItemProvider provider = adapter.getItemProvider();

			Image image = (Image)provider.getItem(provider.getPositionByContentNumber(provider.getContentNumber(pos)));

			if (image != null && image.hasCaption())
			{
				textViewPictureCaption.setText(image.getCaption());
				textViewPictureCaption.setVisibility(View.VISIBLE);
			}
			else
			{
				textViewPictureCaption.setVisibility(View.GONE);
			}

			if (image != null && image.hasCredit())
			{
				textViewPictureCredit.setText(image.getCredit());
				textViewPictureCredit.setVisibility(View.VISIBLE);
			}
			else
			{
				textViewPictureCredit.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Keeps the user's menu or no-menu choice while swapping between the ad and gallery variants;
	 * LOADING is left alone. For example, GALLERY_MENU on a slide becomes AD_MENU after a swipe
	 * onto an ad page, and GALLERY_MENU again after a swipe back.
	 */
	private void adjustDisplayState(int position) {

		GalleryViewPageAdapter adapter = (GalleryViewPageAdapter) mainGallery.getAdapter();

		if (adapter != null) {
			TransitionalItemProvider provider = adapter.getItemProvider();

			if (provider.isAdPosition(position)) {
				if (getDisplayState() == DisplayState.GALLERY_MENU) {
					setDisplayState(DisplayState.AD_MENU);
				} else if (getDisplayState() == DisplayState.GALLERY_NO_MENU) {
					setDisplayState(DisplayState.AD_NO_MENU);
				}
			} else {
				if (getDisplayState() == DisplayState.AD_MENU) {
					setDisplayState(DisplayState.GALLERY_MENU);
				} else if (getDisplayState() == DisplayState.AD_NO_MENU) {
					setDisplayState(DisplayState.GALLERY_NO_MENU);
				}
			}
		}
	}

	/**
	 * Single place that maps a state to overlay, pager and progress visibility and to the share
	 * button. The share button is visible only in GALLERY_MENU.
	 */
	private void setDisplayState(DisplayState displayState) {
		this.displayState = displayState;

		switch (displayState) {
			case LOADING:
				headerBar.setVisibility(View.GONE);
				footerBar.setVisibility(View.GONE);
				mainGallery.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				if (getActivity() != null && getActivity().getActionBar() != null) {
					getActivity().getActionBar().show();
				}
				shareButtonIsVisible = false;
				if (shareMenuItem != null) {
					shareMenuItem.setVisible(false);
				}
				break;
			case GALLERY_NO_MENU:
			case AD_NO_MENU:
			case AD_MENU:
				headerBar.setVisibility(View.GONE);
				footerBar.setVisibility(View.GONE);
				mainGallery.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				// AD_MENU hides the header and footer but leaves the action bar as it was, while
				// the two no-menu states hide it.
				if ((getActivity() != null) && (getActivity().getActionBar() != null)
						&& (displayState != DisplayState.AD_MENU)) {
					getActivity().getActionBar().hide();
				}
				shareButtonIsVisible = false;
				if (shareMenuItem != null) {
					shareMenuItem.setVisible(false);
				}
				break;
			case GALLERY_MENU:
				headerBar.setVisibility(View.VISIBLE);
				footerBar.setVisibility(View.VISIBLE);
				mainGallery.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				if (getActivity() != null && getActivity().getActionBar() != null)
				{
					getActivity().getActionBar().show();
				}
				shareButtonIsVisible = true;
				if (shareMenuItem != null)
				{
					shareMenuItem.setVisible(true);
				}
				break;
		}

		Activity sActivity = getActivity();
		// Reports the state name to the host activity and rebuilds the options menu, so it
		// reflects the new share visibility.
		activityGallery.setCurrentDisplayState(displayState.name());
		ActivityCompat.invalidateOptionsMenu(sActivity)
		;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		GalleryViewPageAdapter adapter;
		boolean handled = false;
		switch (item.getItemId())
		{
		case R.id.buttonShare:
			adapter = (GalleryViewPageAdapter) mainGallery.getAdapter();
			if (adapter != null) {
				TransitionalItemProvider provider = adapter.getItemProvider();

				// Shares the slide at the pager's current position, read from the provider that
				// includes ad slots.
				Image slide = (Image)provider.getItem(mainGallery.getCurrentItem());
				String galleryName = gallery.getTitle();
				Intent sharingDialogIntent = SharingUtility.createGallerySlideShareIntent(slide, getActivity().getApplicationContext());
				startActivity(sharingDialogIntent);
			}
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * Marks the position as selected in the thumbnail adapter and redraws the strip; it does
	 * nothing before a feed has created the adapter.
	 */
	private void updateSelectedThumbGalleryView(int position, View view) {
		if (thumbnailPhotoGalleryAdapter != null) {
			thumbnailPhotoGalleryAdapter.setSelectedViewData(position);
			thumbnailPhotoGalleryAdapter.notifyDataSetChanged();
		}
	}

	private boolean areOverlaysVisible()
	{
		// The header bar is visible only in GALLERY_MENU, so it serves as the test for overlays
		// being shown.
		return headerBar.getVisibility() == View.VISIBLE;
	}

	/**
	 * Must be set before onStart to affect the next load, because displayGallery(String) reads
	 * this field when it starts the request.
	 */
	public void setContentRetrieverListener(ContentRetrievalListener<GalleryFeed> contentRetrieverListener) {
		this.contentRetrieverListener = contentRetrieverListener;
	}

	private void updateHeader()
	{
		// Without a title the header is blank, and galleryHeaderTitle is never filled.
		if(!galleryHasTitle)
		{
			headerTextField.setText("");
		} else {
			GalleryViewPageAdapter adapter = (GalleryViewPageAdapter) mainGallery.getAdapter();

			if (adapter != null) {
				TransitionalItemProvider provider = adapter.getItemProvider();

				// Fills the TITLE, INDEX, SIZE and DATE placeholders of the string resource. For
				// example, if currentImageId maps to content number 2 in a 10-slide gallery, INDEX
				// becomes "3" and SIZE becomes "10". DATE may be an empty string.
				String galleryHeader = galleryHeaderTemplate.replace("TITLE",
						galleryHeaderTitle);
				galleryHeader = galleryHeader.replace("INDEX", ""
						+ (provider.getContentNumber(provider.getPositionFromId(currentImageId)) + 1));
				galleryHeader = galleryHeader.replace("SIZE", "" + slides.size());
				galleryHeader = galleryHeader.replace("DATE", galleryDate);

				headerTextField.setText(galleryHeader);
			}
		}
	}

	public void displayGallery(GalleryFeed gallery) {
		this.gallery = gallery;
		slides = gallery.getSlides();

		galleryHasTitle = gallery.hasTitle();

		if (galleryHasTitle) {
			galleryHeaderTitle = StringKt.capitalizeFirstLetters(gallery.getTitle());
		}

		galleryDate = CalendarDateTimeUtility.convertDateToGalleryTitleFormat(gallery.getDate());
		// A non-empty formatted date is wrapped in parentheses for the header; an empty one stays
		// empty, so the header shows no brackets.
		if (!galleryDate.equals("")) {
			galleryDate = String.format("(%1$s)", galleryDate);
		}

		// Reused when it already exists; displayGallery(String) nulls it before each load, so a
		// fresh feed gets a new adapter.
		if (thumbnailPhotoGalleryAdapter == null) {
			thumbnailPhotoGalleryAdapter = new ThumbnailPhotoGalleryAdapter(getActivity(), slides);
		}


		// Ads are interleaved starting after the configured slide number, at the configured
		// frequency. The frequency is 0 when no transitional gallery ad is configured, and the
		// provider also receives the ads flag from the arguments.
		boolean hasTransitional = DfpAdUtility.isAdConfigured(getActivity().getApplicationContext(), adConfig, "transitional_gallery");
		boolean areAdsEnabled = getArguments().getBoolean("ARE_ADS_ENABLED");

		TransitionalItemProvider itemProvider = new TransitionalItemProvider(gallery.getSlides(),
				0, adConfig.getFullscreenGalleryFirstAdAfterSlideNumber(),
				hasTransitional ? adConfig.getFullscreenGalleryAdFrequency() : 0,
				areAdsEnabled);

		photoGalleryAdapter = new GalleryViewPageAdapter(getActivity(),
				itemProvider,
				cst, topic,
				url,
				galleryOnItemClickListener);

		mainGallery.setOffscreenPageLimit(1);
		mainGallery.setAdapter(photoGalleryAdapter);

		// The listener is attached after the start position is set and then called directly, so
		// captions, header, thumbnail selection and tracking are set up exactly once, including
		// when the start position is already 0.
		int currentPosition = itemProvider.getPositionFromId(currentImageId);
		// The start position is set before the listener is attached, and the listener is then
		// called directly so that its setup runs once.
		mainGallery.setCurrentItem(currentPosition);
		mainGallery.setOnPageChangeListener(galleryOnPageChangeListener);
		((GalleryOnPageChangeListener) galleryOnPageChangeListener).currentPos = -1;
		galleryOnPageChangeListener.onPageSelected(currentPosition);

		// Pager positions count ad slots while the thumbnail strip does not, so the thumbnail
		// selection uses the image's content number.
		int currentTruePosition = itemProvider.getContentNumber(itemProvider.getPositionFromId(currentImageId));

		thumbnailPhotoGalleryAdapter.setNewSlides(slides);
		thumbnailGallery.setAdapter(thumbnailPhotoGalleryAdapter);
		thumbnailGallery.setSelection(currentTruePosition, true);

		updateSelectedThumbGalleryView(currentTruePosition, thumbnailGallery.getSelectedView());

		String state = getArguments().getString(StringTags.GALLERY_DISPLAY_STATE);
		// Only the exact value "GALLERY_NO_MENU" starts with the overlays hidden; any other value,
		// including null, starts with GALLERY_MENU.
		setDisplayState("GALLERY_NO_MENU".equals(state) ? DisplayState.GALLERY_NO_MENU :
				DisplayState.GALLERY_MENU);
	}

	/**
	 * The *_MENU states show overlays. The AD_ variants are used while an ad page is current, and
	 * adjustDisplayState swaps between the matching pairs.
	 */
	public enum DisplayState
	{
		LOADING, GALLERY_NO_MENU, GALLERY_MENU, AD_NO_MENU, AD_MENU
	}


	/**
	 * Receives true when an ad page becomes current and false when a slide page does.
	 */
	public interface SlideSwipeListener
	{
		public void updateAdIndicator(boolean visible);
	}

	/**
	 * Static and holding only a weak reference, so a retained request cannot keep the fragment
	 * reachable; each callback checks the reference first.
	 */
	public static class GalleryContentRetriever implements ContentRetrievalListener<GalleryFeed> {

		WeakReference<FragmentGallery> ref;

		public GalleryContentRetriever(WeakReference<FragmentGallery> reference) {
			this.ref = reference;
		}

		@Override
		public void onResponse(GalleryFeed data) {
			FragmentGallery frag = ref.get();
			if (frag != null) {
				frag.displayGallery(data);
			}
		}

		@Override
		public void onError(Exception e) {
			FragmentGallery frag = ref.get();
			if (frag != null) {
				((ErrorDialogFragment.ErrorDialogFragmentListener)frag.getActivity()).showErrorDialogWithException(e);
			}
		}
	}

	private class GalleryOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * -1 means no page has been selected yet, so the next onPageSelected records no swipe.
		 */
		int currentPos = -1;

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int page) {
			if (currentPos > -1)
			{

				// The direction comes from comparing the old and new positions; moving from page 4
				// to page 3 tracks "previous".
				AnalyticsUtility.trackGallerySwipe(currentPos > page ? "previous" : "next", getActivity().getApplicationContext());
				// Clearing the prefix ties the deep-link tag only to tracking for the first page
				// shown.
				deepLinkPrefix = null;
			}
			adjustDisplayState(page);
			GalleryViewPageAdapter adapter = (GalleryViewPageAdapter) mainGallery.getAdapter();
			if (adapter != null)
			{
				TransitionalItemProvider provider = adapter.getItemProvider();
				Image image = (Image)provider.getItem(page);
				if (image != null)
				{
					currentImageId = image.getId();
					activityGallery.setCurrentImageId(currentImageId);
				}

				updateGalleryDescriptions(page);
				updateHeader();
				// Skipped during a thumbnail click, which positions the strip itself.
				if (setThumbGallerySelection)
				{
					int current = provider.getContentNumber(provider.getPositionFromId(currentImageId));
					thumbnailGallery.setSelection(current, true);
					updateSelectedThumbGalleryView(current, thumbnailGallery.getSelectedView());
				}
				// Only slide pages are tracked, with their content number as the index. Leaving an
				// ad page stops that ad, and the ad indicator is turned off.
				if (!provider.isAdPosition(page)) {
					// The gallery comes from GalleryFeedLoader, so the feed reads a gallery asset.
					AnalyticsUtility.trackGallery(((GalleryFeedLoader.AssetGalleryFeed) gallery).getAssetGallery(), false, !isMainGallery, false, gallerySection, provider.getContentNumber(page), frontPosition, deepLinkPrefix, publication, getActivity().getApplicationContext(), null, false);
					if (provider.isAdPosition(currentPos)) {
						adapter.flexCommand(DfpAdUtility.FlexCommand.STOP, currentPos);
					}

					if (slideSwipeListener != null) {
						slideSwipeListener.updateAdIndicator(false);
					}

				} else {
					// Arriving on an ad page starts its playback and turns the ad indicator on.
					adapter.flexCommand(DfpAdUtility.FlexCommand.PLAY, page);

					if (slideSwipeListener != null) {
						slideSwipeListener.updateAdIndicator(true);
					}
				}
			}
			// Remembered so that the next call can tell the swipe direction and which ad to stop.
			currentPos = page;
		}
	}
}
