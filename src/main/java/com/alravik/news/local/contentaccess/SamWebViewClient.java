package com.alravik.news.local.contentaccess;

import android.net.UrlQuerySanitizer;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SamWebViewClient extends WebViewClient {

	private static final String DEFAULT_LOG_TAG = SamWebViewClient.class.getSimpleName();
	private SamWebViewClientListener listener;
	private boolean enableLogs;
	private String logTag;
	/**
	 * Used only to read cookies for the debug log in onPageFinished.
	 */
	private String samWebFlowBaseUrl;
	private static final Map<String, FireFlyResult> ACTIONABLE_APP_MESSAGES = new HashMap<String, FireFlyResult>();
	
	static {
		ACTIONABLE_APP_MESSAGES.put("app://loginSuccessful", FireFlyResult.LOGGED_IN);
		ACTIONABLE_APP_MESSAGES.put("app://logoutSuccessful", FireFlyResult.LOGGED_OUT);
		ACTIONABLE_APP_MESSAGES.put("app://createUserAndLoginSuccessful", FireFlyResult.USER_CREATED_AND_LOGGED_IN);
		ACTIONABLE_APP_MESSAGES.put("app://createUserSuccessful", FireFlyResult.USER_CREATED);
		ACTIONABLE_APP_MESSAGES.put("app://subscribeTriggered", FireFlyResult.SUBSCRIBE_TRIGGERED);
	}
	
	public SamWebViewClient(SamWebViewClientListener listener, String samWebFlowBaseUrl) {
		// Logging is off, with the class's simple name as the tag.
		this(listener, samWebFlowBaseUrl, false, DEFAULT_LOG_TAG);
	}

	public SamWebViewClient(SamWebViewClientListener listener, String samWebFlowBaseUrl, boolean enableLogs, String logTag) {
		this.listener = listener;
		this.enableLogs = enableLogs;
		this.logTag = logTag;
		this.samWebFlowBaseUrl = samWebFlowBaseUrl;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (enableLogs) {
			Log.d(logTag, "onReceivedError, (errorCode, description): (" + errorCode + ", " + description + ")");
		}
		if (listener != null) {
			listener.onError(errorCode, description, failingUrl);
		}
	}

	/**
	 * Returning true stops the web view from loading the url.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		boolean result = false;
		if (enableLogs) {
			Log.d(logTag, "shouldOverrideUrlLoading " + url);
		}

		// tel: links are never loaded in the web view
		if (!url.contains("tel:")) {
			// handle any app:// messages
			if (url.startsWith("app://")) {
				result = true;
				FireFlyResult resultType = getResultTypeFromUrl(url);
				if (resultType != null) {
					UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
					sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getSpaceLegal());
					List<UrlQuerySanitizer.ParameterValuePair> parameterList = sanitizer.getParameterList();
					Map<String, String> returnParams = new HashMap<String, String>(parameterList.size());
					for (UrlQuerySanitizer.ParameterValuePair pair : parameterList) {
						returnParams.put(pair.mParameter, pair.mValue);
					}
					listener.onHandleAppUrl(resultType, returnParams);
				}
			}
		} else {
			// tel: anywhere in the url, not only as the scheme, blocks loading and notifies
			// nobody.
			result = true;
		}
		return result;
	}

	/**
	 * No key in the table is a prefix of another, so the HashMap's iteration order cannot change
	 * which result a url gets.
	 */
	private FireFlyResult getResultTypeFromUrl(String url) {
		/*
		 * Prefix check rather than equals, so urls with
		 * query parameters still match.
		 */
		FireFlyResult result = null;
		Set<String> keys = ACTIONABLE_APP_MESSAGES.keySet();
		for (String urlBase : keys) {
			if (url.startsWith(urlBase)) {
				result = ACTIONABLE_APP_MESSAGES.get(urlBase);
				break;
			}
		}
		return result;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// trigger the cookie sync
		CookieSyncManager.getInstance().sync();

		// Called after the cookie sync, so the listener sees cookies the page has just set.
		if (listener != null) {
			listener.onPageLoaded(view, url);
		}
		
		if (enableLogs) {
			Log.d(logTag, "onPageFinished(), cookies: " + CookieManager.getInstance().getCookie(samWebFlowBaseUrl));
		}
	}

	public interface SamWebViewClientListener {
		/**
		 * onHandleAppUrl is called when a special url is requested from subscription shell
		 * @param resultType identifies the type of action performed (allowing the container
		 * to take the necessary proper actionable steps)
		 * @param params any additional parameters included as part of this message
		 */
		public void onHandleAppUrl(FireFlyResult resultType, Map<String, String> params);

		/**
		 * Called from onPageFinished after the cookie sync.
		 */
		public void onPageLoaded(WebView view, String url);

		/**
		 * Receives the WebView's error callback arguments unchanged.
		 */
		public void onError(int errorCode, String description, String failingUrl);
	}

	public enum FireFlyResult {
		LOGGED_IN, LOGGED_OUT, USER_CREATED_AND_LOGGED_IN, USER_CREATED, SUBSCRIBE_TRIGGERED
	}
}
