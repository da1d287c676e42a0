/*
 * Shows embedded web content in a card, from one of two sources. An asset ID fetches Oembed data,
 * which is resized and placed into the oembed.html asset template; a URL fetches raw HTML with
 * consent cookies attached. The retrieval listeners and the web view client hold this view weakly
 * and move it between three visible states: progress, error and content. Two configured web views
 * exist, a plain one and one inside an elevated border, and setEdgesAndBorder picks which one the
 * webView and contentView fields point at, so it should run before content is loaded. Taps go
 * through a gesture detector to FrontOembedClickListener, while link navigations and new-window
 * requests open ActivityPromo instead of navigating in place.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alravik.android.ads.ConsentService;
import com.alravik.android.common.ui.view.ErrorHandlingView;
import com.alravik.android.common.ui.view.MetricsKtx;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Oembed;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.extensions.ContextKt;
import com.alravik.android.extensions.WebViewKt;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.HtmlMangler;
import com.alravik.android.news.features.base.utils.UtilNews;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.front.ActivityNavigation;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.promo_detail.ActivityPromo;
import com.alravik.android.utils.ExternalLaunchHandler;
import com.alravik.android.utils.GeneralUtilities;
import com.alravik.android.utils.UserAgentUseCase;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

/**
 * A FrontOembed will display oembeds on the target content section.
 * <p>
 * Content is loaded either from an asset ID via loadAssetId() or from a url via loadHtml().
 * The retrieval listener updates the web view once the content has been retrieved.
 */
public class FrontOembed extends Hilt_FrontOembed {
	/**
	 * Width-to-height fallback that setAspectRatio uses when the oembed reports a zero width or
	 * height.
	 */
	public static final float DEFAULT_ASPECT_RATIO = 4f / 3f;
	private static final String TAG = "FrontOembed";

	/**
	 * The sentinel "-1" means nothing has been requested and "" means HTML-from-URL mode;
	 * requestLayout, loadAssetId and the retry listener all test these values.
	 */
	private String assetId;
	/**
	 * Read only when HTML fetched by loadHtml arrives, so it must be set before that response
	 * comes back; when false, taps go to the gesture detector rather than to the page.
	 */
	public void setAllowUserInteraction(boolean allowUserInteraction) {
		Timber.tag(TAG).v("setAllowUserInteraction(%s)", allowUserInteraction);
		this.allowHtmlUserInteraction = allowUserInteraction;
	}

	//update margins
	public void setWebViewMargin(final int padding) {
		// Zero or negative padding leaves the margins untouched. New FrameLayout params are copied
		// from the existing ones, and the same margin goes on all four sides of both the plain web
		// view and the border, so whichever one is shown gets the inset.
		if(padding > 0) {
			View oembed = findViewById(R.id.front_oembed_web_view);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(oembed.getLayoutParams());
			params.setMargins(padding, padding, padding, padding);
			oembed.setLayoutParams(params);

			View borderView = findViewById(R.id.elevated_border);
			FrameLayout.LayoutParams borderParams = new FrameLayout.LayoutParams(borderView.getLayoutParams());
			borderParams.setMargins(padding, padding, padding, padding);
			borderView.setLayoutParams(borderParams);
		}
	}

	private boolean allowHtmlUserInteraction;
	private float aspectRatio;
	/**
	 * Points at whichever of the two web views is active; setElevatedBorder swaps it, and every
	 * load, touch listener and height update uses the value held at that moment.
	 */
	private WebView webView;
	/**
	 * The view whose visibility the progress, error and content states toggle: either the plain
	 * web view itself, or the border container around the other web view.
	 */
	private View contentView;
	private String websiteBaseUrl;
	private GestureDetector gestureDetector;
	private String htmlUrl;
	private FrameLayout webFrame;
	private ProgressBar progressBar;
	private ErrorHandlingView errorHandlingView;
	private Uri deepLinkUri;
	private FrontOembedClickListener frontOembedClickListener;
	/**
	 * Requested height in dp; 0 means unset, in which case the oembed HTML is scaled by aspect
	 * ratio and the web view is later sized to the page's scroll height.
	 */
	private int viewHeight = 0;
	/**
	 * A single chrome client instance is shared by both web views, so setting the click listener
	 * on it covers whichever one is active.
	 */
	private final FrontOembedWebChromeClient frontOembedWebChromeClient = new FrontOembedWebChromeClient();

	/**
	 * initWebView calls this during construction, so it must already be set when init runs.
	 */
	@Inject
	UserAgentUseCase userAgentUseCase;


	public FrontOembed(final Context context) {
		super(context);
		init();
	}

	public FrontOembed(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FrontOembed(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init();
	}


	public FrontOembed(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}


	/**
	 * Runs on every attach. The parent's clipping is also turned off when the parent is a
	 * ViewGroup, because the parent's bounds would otherwise clip the border too.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Make sure border can be drawn outside of this view
		setClipChildren(false);
		setClipToPadding(false);
		final ViewParent viewParent = getParent();
		if(viewParent instanceof ViewGroup) {
			final ViewGroup parentViewGroup = (ViewGroup) viewParent;
			parentViewGroup.setClipChildren(false);
			parentViewGroup.setClipToPadding(false);
		}
	}


	private class OnRetryClickedListener implements View.OnClickListener {
		public void onClick(final View view) {
			// Retry only applies in asset mode. assetId is reset to "-1" first because loadAssetId
			// skips an ID equal to the current one, so without the reset, retrying the same ID
			// would do nothing.
			if(assetId != null && !assetId.equals("-1") && !assetId.isEmpty()) {
				final String retryAssetId = assetId;
				assetId = "-1";
				loadAssetId(retryAssetId);
			}
		}
	}

	private void init() {
		// Base URL passed to loadDataWithBaseURL, so relative links in the loaded HTML resolve
		// against the configured website host.
		websiteBaseUrl = "https://" + ApplicationConfiguration.getAppConfig(this.getContext()).getWebsite();
		aspectRatio = DEFAULT_ASPECT_RATIO;
		assetId = "-1";

		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// Inflation must come before the findViewById calls below, which look up children of the
		// inflated layout.
		inflate(this.getContext(), R.layout.front_oembed, this);

		webView = (WebView) findViewById(R.id.front_oembed_web_view);
		// The plain web view starts as the active one until setEdgesAndBorder switches to the
		// bordered one.
		contentView = webView;

		webFrame = (FrameLayout) findViewById(R.id.front_oembed_frame);
		errorHandlingView = (ErrorHandlingView) findViewById(R.id.front_oembed_error_view);
		errorHandlingView.setData(
				getResources().getString(R.string.connectivity_title),
				getResources().getString(R.string.connectivity_error_message),
				true,
				new OnRetryClickedListener()
		);

		progressBar = (ProgressBar) findViewById(R.id.front_oembed_progress_bar);
		initWebView(webView);

		/* web view shown inside the elevated border */
		WebView webViewElevatedBorder = (WebView) findViewById(R.id.front_oembed_elevated_border_web_view);
		// Both web views get identical settings so that either can be made active later.
		initWebView(webViewElevatedBorder);
	}


	private void initWebView(final WebView webView) {

		final WebSettings webViewSettings = webView.getSettings();
		webViewSettings.setJavaScriptEnabled(true);
		// With multiple windows enabled, window.open and target=_blank links reach onCreateWindow
		// in the chrome client instead of loading in place.
		webViewSettings.setSupportMultipleWindows(true);
		// Appends the app's user agent suffix to the WebView default string.
		webViewSettings.setUserAgentString(webViewSettings.getUserAgentString() + userAgentUseCase.execute(Unit.INSTANCE));
		webViewSettings.setUseWideViewPort(true);
		webView.setWebChromeClient(frontOembedWebChromeClient);
		// Each web view gets its own client, which keeps a weak reference to this view and a
		// handler for hosts that must be launched externally.
		webView.setWebViewClient(new FrontOembedWebViewClient(this, ApplicationConfiguration.getAppConfig(this.getContext()).getHostsRequiringExternalLaunch()));
		webView.setVerticalScrollBarEnabled(false);
	}


	/**
	 * Layout stays suppressed while assetId is still "-1" and no HTML URL is set; the "" set by
	 * loadHtml also passes, so both loading paths re-enable layout.
	 */
	@Override
	public void requestLayout() {
		// The layout will be calculated when the asset is first retrieved.
		if ((assetId != null && !assetId.equals("-1")) || htmlUrl != null) {
			super.requestLayout();
		}
	}

	public void setDeepLinkUrl(final String uriString) {
		// Stored for the tap handler, which reports a tap whenever a deep link exists, even when
		// there is no oembed URL.
		deepLinkUri = GeneralUtilities.safelyParseAndroidUri(uriString);
	}

	public Uri getDeepLinkUri() {
		return deepLinkUri;
	}


	// A height less than or equal to 0 sets the view height to WRAP_CONTENT.
	public void setOembedHeight(final int oembedHeightValue) {
		// The context must unwrap to ActivityNavigation or the cast throws. A positive value is in
		// dp: 250 sets the frame to dpToPx(250) and viewHeight to 250, which later fixes the
		// oembed height and skips scroll-height sizing. Zero or negative sets WRAP_CONTENT but
		// leaves viewHeight as it was.
		final ActivityNavigation activity = (ActivityNavigation) ContextKt.unwrap(getContext());
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ViewGroup.LayoutParams layoutParams = webFrame.getLayoutParams();
				if (oembedHeightValue > 0) {
					layoutParams.height = MetricsKtx.dpToPx(getContext(), oembedHeightValue);
					viewHeight = oembedHeightValue;
				} else {
					layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				}
				webFrame.setLayoutParams(layoutParams);
			}
		});
	}



	private void setHorizontalMargins(View wv, int margin) {
		if (wv != null) {
			// The cast requires the child's params to be MarginLayoutParams; a null view is
			// skipped.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) wv.getLayoutParams();
			params.leftMargin = margin;
			params.rightMargin = margin;
			wv.setLayoutParams(params);
		}
	}

	/**
	 * set inset margins, and add a border (aka elevated) if necessary
	 */
	public void setEdgesAndBorder(Boolean atEdge, Boolean borderEnabled) {
		// Both views first get default horizontal margins: the card margin on the border and none
		// on the plain web view. atEdge and borderEnabled are unboxed, so null throws. Because
		// this swaps the active web view, call it before loading content, which goes into
		// whichever web view is active at that moment.
		View elevatedView = findViewById(R.id.elevated_border);
		View nonElevatedView = findViewById(R.id.front_oembed_web_view);

		setHorizontalMargins(elevatedView, getResources().getDimensionPixelOffset(R.dimen.targeted_content_card_horizontal_margin));
		setHorizontalMargins(nonElevatedView, 0);

		if (atEdge) {
			setElevatedBorder(borderEnabled);
		} else {
			//force a border when margins are on screen
			setElevatedBorder(true);
			/* set wide screen margins */
			if (elevatedView != null)
				setHorizontalMarginsForWideScreen(elevatedView);
			if (nonElevatedView != null)
				setHorizontalMarginsForWideScreen(nonElevatedView);
		}
	}

	private void setElevatedBorder(Boolean elevatedBorder) {
		// The outgoing content view's visibility is carried over, so a swap during loading or
		// error keeps the same visible state; the inactive view is set to GONE.
		int prevVisibility = contentView.getVisibility();
		if (elevatedBorder) {
			webView = (WebView) findViewById(R.id.front_oembed_elevated_border_web_view);
			contentView = findViewById(R.id.elevated_border);
			findViewById(R.id.front_oembed_web_view).setVisibility(View.GONE);
		} else {
			webView = (WebView) findViewById(R.id.front_oembed_web_view);
			contentView = webView;
			findViewById(R.id.elevated_border).setVisibility(View.GONE);
		}
		contentView.setVisibility(prevVisibility);
	}

	/**
	 * Loads assets and uses the assetId.
	 */
	public void loadAssetId(final String assetId) {
		// Requesting the ID already held does nothing, so repeated binds don't refetch; init
		// guarantees this.assetId is non-null here. Progress shows at once, and the listener later
		// calls setData or showError.
		if (!this.assetId.equals(assetId)) {
			this.assetId = assetId;
			ContentApiKt.loadContent(ApiEnvironmentManager.isProduction(getContext()),
					assetId,
					ContentRetriever.CachePolicy.PREFER_FRESH,
					new OembedRetrievalListener(this));
			showProgress();
		}
	}

	/**
	 * Loads the front oembed from the given url.
	 */
	public void loadHtml(String htmlUrl) {
		// The empty asset ID marks URL mode: it lets requestLayout through and makes the retry
		// button do nothing.
		assetId = "";
		// Turn off touch listener
		webView.setOnTouchListener(null);
		this.htmlUrl = htmlUrl;

		// Consent targeting cookies are first stored in the CookieManager for this URL, then read
		// back, so the fetch, which does not go through the WebView, sends them as a Cookie
		// header.
		WebViewKt.setCookies(webView, htmlUrl, ConsentService.getTargetingCookieValue(getContext()));

		ContentRetriever.CachePolicy cachePolicy = ContentRetriever.CachePolicy.STRICT_FRESHNESS;
		Map<String, String> additionalHeaders = new HashMap<>();

		additionalHeaders.put("Cookie", CookieManager.getInstance().getCookie(htmlUrl));

		// This path uses STRICT_FRESHNESS, while assets use PREFER_FRESH; the raw bytes come back
		// to setHtml.
		ContentRetriever.loadRawResult(htmlUrl, cachePolicy, new HtmlRetrievalListener(this), additionalHeaders);
	}


//---------------------------------------------------------------------------------------------------------------------
// Inner Classes
//---------------------------------------------------------------------------------------------------------------------

	private static class HtmlRetrievalListener implements ContentRetrievalListener<byte[]> {
		/**
		 * Held weakly so a pending request doesn't keep the view alive; a response that arrives
		 * after the view is collected is dropped.
		 */
		private WeakReference<FrontOembed> ref;


		public HtmlRetrievalListener(final FrontOembed frontOembed) {
			ref = new WeakReference<>(frontOembed);
		}


		public void onResponse(byte[] data) {
			FrontOembed frontOembed = ref.get();
			if (frontOembed == null) {
				return;
			}

			frontOembed.setHtml(data);
		}


		public void onError(Exception error) {
			FrontOembed frontOembed = ref.get();
			if (frontOembed == null) {
				return;
			}

			frontOembed.showError();
		}
	}


	private static class OembedRetrievalListener implements ContentRetrievalListener<Content> {
		private WeakReference<FrontOembed> ref;


		public OembedRetrievalListener(final FrontOembed frontOembed) {
			ref = new WeakReference<>(frontOembed);
		}


		public void onResponse(Content data) {
			FrontOembed frontOembed = ref.get();
			if (frontOembed == null) {
				return;
			}

			// Any content that is not an Oembed is treated as a failed request and shows the error
			// view.
			if (data instanceof Oembed) {
				frontOembed.setData((Oembed) data);
			} else {
				onError(new ClassCastException("Expected Oembed, got " + data.getClass().getSimpleName()));
			}
		}


		public void onError(Exception error) {
			FrontOembed frontOembed = ref.get();
			if (frontOembed == null) {
				return;
			}

			frontOembed.showError();
		}
	}


	public static class FrontOembedWebViewClient extends WebViewClient {
		private WeakReference<FrontOembed> ref;
		ExternalLaunchHandler externalLaunchHandler;

		public FrontOembedWebViewClient(final FrontOembed frontOembed, List<String> blockedHosts) {
			ref = new WeakReference<>(frontOembed);
			externalLaunchHandler = new ExternalLaunchHandler(blockedHosts);
		}


		/**
		 * Every page start, reloads included, switches the view back to the progress state.
		 */
		public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
			FrontOembed frontOembed = ref.get();
			if (frontOembed == null) {
				return;
			}

			frontOembed.showProgress();
		}


		/**
		 * While the view is alive this always returns true, so the web view never navigates by
		 * itself. Each URL is first offered to the external-launch handler and, if that does not
		 * take it, to handleUrlRequest. Once the view is gone it returns false and the web view
		 * loads the URL normally.
		 */
		public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
			FrontOembed frontOembed = ref.get();
			if (frontOembed == null) {
				return false;
			}

			if (request != null && request.getUrl() != null) {
				if (!externalLaunchHandler.handleUri(view.getContext(), request.getUrl())) {
					frontOembed.handleUrlRequest(request.getUrl().toString());
				}
			}
			return true;
		}


		/**
		 * Page completion triggers sizing and reveal through loadWebView.
		 */
		public void onPageFinished(final WebView view, final String url) {
			super.onPageFinished(view, url);
			FrontOembed frontOembed = ref.get();
			if (frontOembed == null) {
				return;
			}

			frontOembed.loadWebView();
		}
	}

	public class FrontOembedWebChromeClient extends WebChromeClient {

		private FrontOembedClickListener frontOembedClickListener;

		public void setFrontOembedClickListener(FrontOembedClickListener frontOembedClickListener) {
			this.frontOembedClickListener = frontOembedClickListener;
		}

		/**
		 * The click listener must be set before any new window is requested, because it is called
		 * without a null check. Returning false tells the WebView that no window was created,
		 * since the URL opens in ActivityPromo tagged with the current section name.
		 */
		@Override
		public boolean onCreateWindow(final WebView view, final boolean dialog, boolean userGesture, final Message resultMsg) {
			// Opens the requested new window in the promo detail activity instead.
			String newTabUrl = null;

			try {
				// Get the URL of the focused link from the WebView itself.
				Message href = view.getHandler().obtainMessage();
				// requestFocusNodeHref fills the message's data bundle with the focused link under
				// "url"; getHandler returns null when the view is not attached, which falls into
				// the catch.
				view.requestFocusNodeHref(href);
				newTabUrl = href.getData().getString("url");
			} catch (NullPointerException ignore) {
				// Ignore this, we will still get the URL data from another source.
			}

			if (newTabUrl == null) {
				// Fall back to the hit test result.
				newTabUrl = view.getHitTestResult().getExtra();
			}

			frontOembedClickListener.onFrontWebViewCardClicked();
			Intent intent = ActivityPromo.getOembedIntent(getContext(), newTabUrl, ActivityNavigation.getCurrentSection().getName());
			getContext().startActivity(intent);
			return false;
		}
	}



//---------------------------------------------------------------------------------------------------------------------
// Private Methods
//---------------------------------------------------------------------------------------------------------------------

	/**
	 * Load the web view with the html.
	 */
	private void setHtml(byte[] htmlData) {
		// Bytes are decoded with the platform default charset, wrapped in the template, themed
		// dark when night mode is on, passed through HtmlMangler, and loaded as UTF-8 with the
		// website base URL.
		String html = new String(htmlData, Charset.defaultCharset());
		html = getAssetFileHtml(html);
		if (PreferencesManager.getNightModeEnabled(this.getContext())) {
			html = UtilNews.replaceInTemplate(html, "theme", "dark");
		}

		html = HtmlMangler.INSTANCE.maybeAddNappParameter(html);

		webView.loadDataWithBaseURL(websiteBaseUrl, html, "text/html", "utf-8", null);
		// Without user interaction, a tap detector with no oembed URL is installed, so taps are
		// reported only when a deep link is set.
		if (!allowHtmlUserInteraction) {
			setWebViewGestureDetector(null);
		}
	}

	/**
	 * Load the web view with the data.
	 *
	 * @param oembedData data to load in the web view.
	 */
	private void setData(final Oembed oembedData) {
		// Same pipeline as setHtml, except the oembed markup is resized first and the tap detector
		// always gets the oembed URL, so the page's own clicks are always intercepted.
		setAspectRatio(oembedData.getWidth(), oembedData.getHeight());
		String html = getResizedOembedHtml(oembedData);
		html = getAssetFileHtml(html);
		if (PreferencesManager.getNightModeEnabled(this.getContext())) {
			html = UtilNews.replaceInTemplate(html, "theme", "dark");
		}

		html = HtmlMangler.INSTANCE.maybeAddNappParameter(html);

		webView.loadDataWithBaseURL(websiteBaseUrl, html, "text/html", "utf-8", null);
		setWebViewGestureDetector(oembedData.getUrl());
	}


	/**
	 * Replaces the width and height of the oembed html in order to render in the front.
	 *
	 * @param oembedData data containing html to resize
	 * @return resized oembed html
	 */
	private String getResizedOembedHtml(final Oembed oembedData) {
		String oembedHtml = oembedData.getHtml();
		int oembedWidth = oembedData.getWidth();
		int screenWidth = Utils.getScreenWidth(this.getContext());
		float screenDensity = Utils.getScreenPixelDensity(this.getContext());
		// Frame width in dp: screen pixels minus frame padding, divided by density and floored.
		// For example, 1080px with no padding at density 2.625 gives 411.
		int viewWidth = (int)Math.floor((screenWidth - (webFrame.getPaddingLeft() + webFrame.getPaddingRight())) / screenDensity);

		int oembedHeight = oembedData.getHeight();

		// For a 480x270 oembed at viewWidth 411, newHeight = floor(411 / 480 * 270) =
		// floor(231.19) = 231, so width="480" becomes width='411' and height="270" becomes
		// height='231'.
		if (viewHeight == 0) {
			//Here viewHeight is not set, so the height is scaled to keep the oembed's aspect ratio.

			int newHeight = (int) Math.floor((1.0f * viewWidth / oembedWidth) * oembedHeight);
			String widthSubstring = "width=\"" + oembedWidth + "\"";
			String widthReplacementString = "width='" + viewWidth + "'";

			String heightSubstring = "height=\"" + oembedHeight + "\"";
			String heightReplacementString = "height='" + newHeight + "'";

			// Only attributes written exactly with double quotes and the reported numbers match,
			// and every match is replaced; other spellings are left as they are.
			return oembedHtml.replace(widthSubstring, widthReplacementString).replace(heightSubstring, heightReplacementString);

		} else {
			//Here viewHeight is changed and we have to use same height as viewHeight

			String widthSubstring = "width=\"" + oembedWidth + "\"";
			// The fixed viewHeight from setOembedHeight is written as the height without scaling,
			// so a 480x270 oembed with viewHeight 300 becomes width='411' height='300'.
			String widthReplacementString = "width='" + viewWidth + "'";

			String heightSubstring = "height=\"" + oembedHeight + "\"";
			String heightReplacementString = "height='" + viewHeight + "'";

			return oembedHtml.replace(widthSubstring, widthReplacementString).replace(heightSubstring, heightReplacementString);
		}
	}

	/**
	 * Load asset HTML template.
	 *
	 * @return filled out template HTML
	 */
	private String getAssetFileHtml(String payload) {
		// The asset file is read on every load, and the payload replaces the marker comment; if
		// the template lacks the marker, the template comes back unchanged.
		String assetFileHtmlTemplate = UtilNews.getAndroidAssetFile(this.getContext(), "oembed.html");
		return assetFileHtmlTemplate.replace("<!-- {{oembed}} -->", payload);
	}


	/** Set a gesture detector on the webview so that taps are reported to the click listener
	 * instead of being handled by the web content. */
	private void setWebViewGestureDetector(final String oembedUrl) {

		// Replaces any earlier detector. onSingleTapUp reports only when a deep link or a
		// non-empty oembed URL exists, but returns true either way.
		gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if ((deepLinkUri != null || (oembedUrl != null && !oembedUrl.isEmpty()))) {
					if (frontOembedClickListener != null) {
						frontOembedClickListener.onFrontOembedClicked(oembedUrl, deepLinkUri);
					}
				}
				return true;
			}

			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true from onDown lets the detector keep tracking the gesture so that
				// onSingleTapUp can fire.
				return true;
			}
		});

		// The listener goes on the web view active at this moment; touches the detector handles
		// are consumed and do not reach the page.
		webView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(final View view, final MotionEvent motionEvent) {
				return gestureDetector.onTouchEvent(motionEvent);
			}
		});
	}


	/**
	 * Set aspect ratio based on the width and height of the oembed.
	 *
	 * @param width  width of the oembed asset
	 * @param height height of the oembed asset
	 */
	private void setAspectRatio(int width, int height) {
		// For example, 640x360 gives about 1.78; a zero side falls back to the default, which also
		// avoids dividing by zero.
		if (width == 0 || height == 0) {
			aspectRatio = DEFAULT_ASPECT_RATIO;
		} else {
			aspectRatio = ((1.0f * width) / height);
		}
	}

	private void showError() {
		errorHandlingView.setVisibility(VISIBLE);
		// INVISIBLE rather than GONE keeps the content view's space in the layout while the error
		// or progress view shows.
		contentView.setVisibility(INVISIBLE);
		progressBar.setVisibility(GONE);
	}

	/**
	 * This method expects the WebView has already been laid out, at which point we will know measured properties - chiefly, scroll height.
	 */
	private void loadWebView() {
		// No viewHeight means the web view is sized to its content height
		if (viewHeight == 0) {
			// The script returns the body scroll height in CSS pixels as a string, such as "640",
			// which is treated as dp: at density 2.625 the web view becomes 1680px tall. The view
			// is revealed only once this callback runs.
			String scrollHeightJs = "(function() { return document.body.scrollHeight; })();";
			webView.evaluateJavascript(scrollHeightJs, scrollHeight -> {

				int scrollHeightPx = MetricsKtx.dpToPx(getContext(), Integer.parseInt(scrollHeight));
				ViewGroup.LayoutParams params = webView.getLayoutParams();
				params.height = scrollHeightPx;

				webView.setLayoutParams(params);

				showWebView();
			});
		} else {
			// A fixed viewHeight has already sized the frame, so the view is shown at once.
			showWebView();
		}

	}

	private void showWebView(){
		// One of three visibility states along with showError and showProgress; each sets all
		// three views, so the last call wins.
		errorHandlingView.setVisibility(GONE);
		contentView.setVisibility(VISIBLE);
		progressBar.setVisibility(GONE);
	}

	private void handleUrlRequest(String url) {
		//we will prevent navigation to the internal url, we only allow links to external
		// websites to be opened by the promo detail activity
		if (!url.equals(htmlUrl)) {
			Intent intent = ActivityPromo.getOembedIntent(getContext(), url, ActivityNavigation.getCurrentSection().getName());
			this.getContext().startActivity(intent);
		}
	}

	private void showProgress() {
		errorHandlingView.setVisibility(GONE);
		contentView.setVisibility(INVISIBLE);
		progressBar.setVisibility(VISIBLE);
	}

	private void setHorizontalMarginsForWideScreen(View wv) {
		if (wv != null) {
			ViewMarginsKtx.setWideScreenHorizontalMargins(wv, null);
		}
	}

	public void setFrontOembedClickListener(FrontOembedClickListener frontOembedClickListener) {
		// Stored here for page taps and on the chrome client for new-window requests, since both
		// paths call it.
		this.frontOembedClickListener = frontOembedClickListener;
		frontOembedWebChromeClient.setFrontOembedClickListener(frontOembedClickListener);
	}

	/**
	 * onFrontWebViewCardClicked fires when the page opens a new window; onFrontOembedClicked fires
	 * on a tap, with the oembed URL (null in HTML mode) and the deep link.
	 */
	public interface FrontOembedClickListener {
		void onFrontWebViewCardClicked();
		void onFrontOembedClicked(String url, Uri deepLinkUrl);
	}
}
