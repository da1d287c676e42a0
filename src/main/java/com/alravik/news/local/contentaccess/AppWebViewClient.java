/*
 * Routes WebView navigation for an in-app web flow and passes the results to its listener.
 * Telephone and mail links are caught. A URL that contains one of the configured message strings
 * becomes a result index plus a map of its query parameters for the listener. Load errors are
 * passed on, and so are finished pages once cookies have been synced.
 */
package com.alravik.news.local.contentaccess;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AppWebViewClient extends WebViewClient {
	private static final String DEFAULT_LOG_TAG = AppWebViewClient.class
			.getSimpleName();
	private AppWebViewClientListener listener;
	private String logTag;
	private String appWebFlowBaseUrl;
	/**
	 * Ordered match strings: a URL's result type is the index of the first entry it contains, so
	 * when several entries match, the earlier one wins.
	 */
	private final String[] appMessages;

	public interface AppWebViewClientListener {
		void onError(int errorCode, String description, String failingUrl);

		void onHandleAppUrl(int resultType, Map<String, String> returnParams);

		void onPageLoaded(WebView view, String url);
	}

	public AppWebViewClient(AppWebViewClientListener listener,
			String appWebFlowBaseUrl, String logTag, String[] appMessages) {
		this.listener = listener;
		this.logTag = logTag;
		this.appWebFlowBaseUrl = appWebFlowBaseUrl;
		this.appMessages = appMessages;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		if (listener != null)
			listener.onError(errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean overriden = true;
		if (!url.contains("tel:")) {
			if (MailTo.isMailTo(url)) {
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				try {
					view.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No application is available to handle the email link.
				}
			} else {
				int resultType = getResultTypeFromUrl(url);
				if (resultType >= 0) {
					// No parameters are registered, so unregistered ones must be allowed or all
					// would be dropped. For example, ?status=ok&id=7 yields {status=ok, id=7}.
					UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
					sanitizer.setAllowUnregisteredParamaters(true);
					sanitizer
							.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer
									.getUrlAndSpaceLegal());
					sanitizer.parseUrl(url);
					List<UrlQuerySanitizer.ParameterValuePair> parameterList = sanitizer
							.getParameterList();
					Map<String, String> returnParams = new HashMap<String, String>(
							parameterList.size());
					// If a name repeats, the later pair overwrites the earlier value in the map.
					for (UrlQuerySanitizer.ParameterValuePair pair : parameterList) {
						returnParams.put(pair.mParameter, pair.mValue);
					}
					listener.onHandleAppUrl(resultType, returnParams);
				} else {
					overriden = url.contains("app://");
				}
			}
		}

		return overriden;
	}

	private int getResultTypeFromUrl(String url) {
		int resultType = -1;

		for (int i = 0; i < appMessages.length; i++) {
			if (url.contains(appMessages[i])) {
				resultType = i;
				break;
			}
		}

		return resultType;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		CookieSyncManager.getInstance().sync();
		if (listener != null)
			listener.onPageLoaded(view, url);
	}

}
