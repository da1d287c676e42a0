/*
 * Shows a house ad in a WebView when both a fallback page URL and a click URL are set. The
 * constructor builds a gesture detector whose confirmed single tap records a click and opens the
 * click URL. retrieveFallbackAd hides the ad container and shows the WebView. It then records an
 * impression, loads the page and sends the WebView's touches to that detector.
 */
package com.alravik.android.ads;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.utils.GeneralUtilities;

public class FallbackAdRetriever {

	private Context context;
	private ViewGroup adContainer;
	private WebView adFallback;
	private String fallbackUrl;
	private String fallbackClickUrl;
	private GestureDetector gestureDetector;

	public FallbackAdRetriever(Context context, ViewGroup adContainer, WebView adFallback, String fallbackUrl, String fallbackClickUrl) {
		this.context = context;
		this.adContainer = adContainer;
		this.adFallback = adFallback;
		this.fallbackUrl = fallbackUrl;
		this.fallbackClickUrl = fallbackClickUrl;
		// Only a confirmed single tap counts as a click, so scrolls and double taps on the page do
		// not open the click URL.
		GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				OmnitureTracker.trackAction("houseAdClick", null, FallbackAdRetriever.this.context);
				Intent intent = GeneralUtilities.getActionViewIntent(FallbackAdRetriever.this.context, FallbackAdRetriever.this.fallbackClickUrl);
				if (intent != null) {
					// The stored context need not be an Activity, and starting an activity from a
					// non-Activity context requires a new task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					FallbackAdRetriever.this.context.startActivity(intent);
				}
				return true;
			}
		};
		gestureDetector = new GestureDetector(this.context, gestureListener);
	}

	public void retrieveFallbackAd() {
		// If either URL is null or empty, nothing changes: the regular ad container stays visible
		// and no impression is tracked.
		if (!TextUtils.isEmpty(fallbackUrl) && !TextUtils.isEmpty(fallbackClickUrl)) {
			adContainer.setVisibility(View.GONE);
			adFallback.setVisibility(View.VISIBLE);
			OmnitureTracker.trackAction("houseAdImpression", null, context);
			adFallback.loadUrl(fallbackUrl);
			adFallback.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// The detector's result tells the WebView whether this touch was consumed.
					return gestureDetector.onTouchEvent(event);
				}
			});
		}
	}
}
