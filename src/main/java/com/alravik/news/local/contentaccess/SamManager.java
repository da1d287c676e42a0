package com.alravik.news.local.contentaccess;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alravik.android.content.news.contentaccess.FireflyContent;
import com.alravik.android.content.news.contentaccess.entities.SamUser;
import com.alravik.android.exceptions.NoNetworkConnectionException;
import com.alravik.android.utils.Network;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This is the primary class that hosts the logic for handling the Single Access
 * Module (SAM) flows
 */
class SamManager {
	private static final String LOG_TAG = SamManager.class.getSimpleName();

	private static final String PASSWORD_RESET_SUFFIX = "password-reset";

	/**
	 * sessionKey and autologin name the values in the flow URL, in the logout post and in the
	 * parameters read by handleLogin.
	 */
	private static final String PARAM_KEY_AUTO_LOGIN = "autologin";
	private static final String PARAM_KEY_SESSION_KEY = "sessionKey";
	private static final String PARAM_KEY_TRANSACTION_ID = "transactionId";
	private static final String PARAM_KEY_USER_ID = "userId";

	private static final String LOGIN_URL_SUFFIX = "login";
	private static final String ACTIVATE_DIGITAL_RIGHTS_URL_SUFFIX = "account-lookup";
    private static final String STANDALONE_ACCESS_REQUIRED_URL_SUFFIX = "user-options";
	private static final String ACCOUNT_CREATION_SUFFIX = "user-create-or-activate";
	private static final String LOGOUT_URL_SUFFIX = "logout";

	/**
	 * The private event constants below equal the positions of these messages (loginSuccessful is
	 * 0, subscribeTriggered is 4), so keep both lists in the same order.
	 */
	private static final String[] ACTIONABLE_APP_MESSAGES = { "app://loginSuccessful",
			"app://logoutSuccessful", "app://createUserAndLoginSuccessful", "app://createUserSuccessful", "app://subscribeTriggered" };

	public static final int ACCESS_TYPE_UNKNOWN = 3;
	public static final int ACCESS_TYPE_NO_ACCESS_NO_USER_LOGGED_IN = 1;
	public static final int ACCESS_TYPE_HAS_ACCESS = 4;
	public static final int ACCESS_TYPE_FAIL_OPEN = 2;
	public static final int ACCESS_TYPE_NO_ACCESS_USER_NOT_SUBSCRIBED = 0;

	public static final int LOGGED_IN_STATE_LOGGED_IN = 0;
	public static final int LOGGED_IN_STATE_LOGGED_IN_DUE_TO_FAIL_OPEN = 1;
	public static final int LOGGED_IN_STATE_LOGGED_OUT = 2;

	private static final int LOGGED_IN = 0;
	private static final int LOGGED_OUT = 1;
	private static final int USER_CREATED_AND_LOGGED_IN = 2;
	private static final int USER_CREATED = 3;
	private static final int SUBSCRIBE_TRIGGERED = 4;

	private SamUserStore storageManager;

	private WebView webView;

	private String samWebFlowBaseUrl;

	public SamManager(String samWebFlowBaseUrl, SamUserStore storageManager) {

		this.samWebFlowBaseUrl = samWebFlowBaseUrl;
		this.storageManager = storageManager;
					
	}

	public SamUser getSamUser() {
		return storageManager.getSamUser();
	}

	/**
	 * Fail-open (2), has-access (4) and unknown (3) count as access; only the two no-access
	 * states, 0 and 1, give false.
	 */
	static boolean generalizeSamAccess(int samAccessState) {
		return (samAccessState == ACCESS_TYPE_FAIL_OPEN
				|| samAccessState == ACCESS_TYPE_HAS_ACCESS
				|| samAccessState == ACCESS_TYPE_UNKNOWN);
	}


	/**
	 * Stores the keys and returns true only when the autologin value is non-blank; the session key
	 * is saved as given, even if null. Otherwise it records fail-open access and returns false,
	 * and the caller reports the error.
	 */
	private boolean handleLogin(Map<String, String> returnParams) {

		boolean loggedIn = false;
		// Retrieve what we need
		String autoLoginKey = returnParams.get(PARAM_KEY_AUTO_LOGIN);
		String sessionKey = returnParams.get(PARAM_KEY_SESSION_KEY);

		if (autoLoginKey != null && !autoLoginKey.trim().equals("")) {
			// Save data to preferences
			storageManager.saveUserLoginData(autoLoginKey, sessionKey);
			storageManager.deleteUserHasAccess();
			loggedIn = true;
		} else {

			// Fail open
			storageManager.saveUserHasAccessDueToFailOpen();
		}

		return loggedIn;

	}

	public void startStandAloneAccessRequiredFlow(WebView webView,
			SamEventListener samFlowEventListener) {
        // Overrides onPageLoaded to run a page script after each load, and passes includeShowAd as
        // true so the URL gains showAd=true.
        startSamWebViewFlow(
                webView,
                STANDALONE_ACCESS_REQUIRED_URL_SUFFIX,
                new DefaultSamWebViewClientListenerImpl(webView.getContext(),
                        samFlowEventListener) {
                    @Override
                    public void onPageLoaded(WebView webView, String url) {
                        webView.loadUrl("javascript:fireflySDKPublicActions.setSubscribeButtonPrice()");
                    }
                }, null, true);
	}

	public void startLoginFlow(WebView webView,
			SamEventListener samFlowEventListener) {
		startSamWebViewFlow(webView, LOGIN_URL_SUFFIX,
				new DefaultSamWebViewClientListenerImpl(webView.getContext(),
						samFlowEventListener), null);
	}

	public void startActiviteDigitalAccessFlow(WebView webView,
			SamEventListener samFlowEventListener) {
		startSamWebViewFlow(webView, ACTIVATE_DIGITAL_RIGHTS_URL_SUFFIX,
				new DefaultSamWebViewClientListenerImpl(webView.getContext(),
						samFlowEventListener), null);
	}

	public void startAccountCreationFlow(WebView webView,
			SamEventListener samFlowEventListener, String transactionId) {
		startSamWebViewFlow(webView, ACCOUNT_CREATION_SUFFIX,
				new DefaultSamWebViewClientListenerImpl(webView.getContext(),
						samFlowEventListener), transactionId);
	}

	public void startPasswordResetFlow(WebView webView,
			SamEventListener samFlowEventListener) {
		startSamWebViewFlow(webView, PASSWORD_RESET_SUFFIX,
				new DefaultSamWebViewClientListenerImpl(webView.getContext(),
						samFlowEventListener), null);
	}

	public void logout() {
		// Logout simply invalidates the session with a direct request,
		// not a request that happens in a WebView

		String url = samWebFlowBaseUrl.replace("[METHOD]", LOGOUT_URL_SUFFIX);
		HashMap<String, String> postParams = new HashMap<String, String>();

		// The result is ignored
		// Gracefully handle the absence of auto login key and session key
		String autoLoginKey = storageManager.loadAutoLoginKey();
		String sessionKey = storageManager.loadSessionKey();

		// Only keys that are stored are sent, and no request is made when neither exists; the
		// local data below is deleted either way.
		if (sessionKey != null) {

			postParams.put(PARAM_KEY_SESSION_KEY, sessionKey);
		}

		if (autoLoginKey != null) {
			postParams.put(PARAM_KEY_AUTO_LOGIN, autoLoginKey);
		}

		// Kick off opportunistic logout with SAM
		if (!postParams.isEmpty()) {
			FireflyContent.samLogout(url, postParams, null);
		}

		// Remove info from shared preferences
		storageManager.deleteUserLoginData();
		storageManager.deleteUserHasAccess();
		storageManager.deleteSamUser();

	}

	/**
	 * Works only while a flow holds a WebView. It makes the view visible again after onError hid
	 * it for lack of a network, then reloads the current page.
	 */
	public void recoverFromNetworkRelatedError() {
		if (webView == null) {

			throw new IllegalStateException(
					"Not in the middle of a webflow (no webview set)");
		}

		webView.clearView();
		webView.setVisibility(View.VISIBLE);
		webView.reload();

	}

	/**
	 * With no WebView held, this still stops cookie syncing, matching the startSync made at each
	 * flow start; disabling JavaScript undoes the setting made in startSamWebViewFlow.
	 */
	public void endFlows() {
		if (webView != null) {
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearView();
			webView = null;
		}

		CookieSyncManager.getInstance().stopSync();
	}

	public boolean isLoggedIn() {
		return storageManager.loadAutoLoginKey() != null;
	}

	/**
	 * The auto-login key takes precedence, so a user holding one reports logged in even if a
	 * fail-open mark is also stored.
	 */
	public int getLoggedInState() {
		return (storageManager.loadAutoLoginKey() != null) ? LOGGED_IN_STATE_LOGGED_IN
				: (storageManager.loggedInDueToFailOpen() ? LOGGED_IN_STATE_LOGGED_IN_DUE_TO_FAIL_OPEN
						: LOGGED_IN_STATE_LOGGED_OUT);
	}

	/**
	 * Used to properly manage the clicking of the back button while a
	 * transaction is in progress.
	 * 
	 * @return true if this method consumed the back action related to the web
	 *         view, false if the back action should proceed (not related to the
	 *         web view)
	 */
	public boolean handleBack() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void startSamWebViewFlow(WebView webView, String url,
			AppWebViewClient.AppWebViewClientListener appWebViewClientListener,
			String transactionId, boolean includeShowAd) {

		// Cookie syncing started here is stopped only by endFlows.
		CookieSyncManager.getInstance().startSync();
		// Remembered so that back handling, recovery and endFlows act on this flow's WebView;
		// starting a new flow replaces any earlier one.
		this.webView = webView;
		StringBuilder paramsStringBuilder = new StringBuilder(
				samWebFlowBaseUrl.replace("[METHOD]", url));
		// Build URL
		paramsStringBuilder.append('?').append(PARAM_KEY_SESSION_KEY).append('=')
				.append(storageManager.loadSessionKey()).append('&')
				.append(PARAM_KEY_AUTO_LOGIN).append('=')
				.append(storageManager.loadAutoLoginKey()).append('&')
				.append(PARAM_KEY_TRANSACTION_ID).append('=')
				.append(transactionId);

		if (includeShowAd) {
			paramsStringBuilder.append("&showAd=true");
		}


        // The client is set before loadUrl so that the first page load already reports to the
        // listener.
        webView.setWebViewClient(new AppWebViewClient(
                appWebViewClientListener, samWebFlowBaseUrl, LOG_TAG,
                ACTIONABLE_APP_MESSAGES));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(paramsStringBuilder.toString());

	}

	private void startSamWebViewFlow(WebView webView, String url,
			AppWebViewClient.AppWebViewClientListener appWebViewClientListener,
			String transactionId) {
		startSamWebViewFlow(webView, url, appWebViewClientListener,
				transactionId, false);
	}

	
	static class SamUserImplInternal implements SamUser {
		private String email;
		private String firstName;
		private String lastName;
		private String userId;
		private Set<String> markets;

		/**
		 * Joins only email, first name, last name and user id with |. A null field becomes the
		 * text null, and status and markets are not stored.
		 */
		public static String serialize(SamUser user) {
			StringBuilder sb = new StringBuilder();
			sb.append(user.getEmail()).append("|").append(user.getFirstName())
					.append("|").append(user.getLastName()).append("|")
					.append(user.getUserId());

			return sb.toString();

		}

		/** A missing field is stored as the text "null" by serialize. */
		private static String nullTextToNull(String value) {
			return "null".equals(value) ? null : value;
		}

		public static SamUser deserialize(String serializedSamUser) {
			if (serializedSamUser == null) {
				return null;
			} else {
				SamUserImplInternal samUserImpl = new SamUserImplInternal();

				// split drops trailing empty strings, so a user whose id is empty gives fewer than
				// four parts and reads back as null; parts after the fourth are ignored.
				String[] parts = serializedSamUser.split("\\|");
				if (parts.length < 4) {
					samUserImpl = null;
				} else {

					int i = 0;
					samUserImpl.email = nullTextToNull(parts[i++]);
					samUserImpl.firstName = nullTextToNull(parts[i++]);
					samUserImpl.lastName = nullTextToNull(parts[i++]);
					samUserImpl.userId = nullTextToNull(parts[i++]);

				}

				return samUserImpl;
			}


		}

		private SamUserImplInternal() {

		}

		@Override
		public int getStatus() {
			// Every deserialized user reports status 0.
			return 0;
		}

		@Override
		public String getEmail() {
			return this.email;
		}

		@Override
		public String getFirstName() {
			return this.firstName;
		}

		@Override
		public String getLastName() {
			return this.lastName;
		}

		@Override
		public String getUserId() {
			return this.userId;
		}

		@Override
		public Set<String> getMarkets() {
			// Created on first use and never filled by deserialize, so it starts empty; later
			// calls return the same set.
			if (markets == null) {
				markets = new HashSet<String>();
			}
			return markets;
		}

	}

	
	public interface SamEventListener {
		public void userLoggedIn();
		public void accountCreatedAndUserLoggedIn(String userId);
		public void iabSubscriptionFlowRequested();
		public void onError(Exception reason);
	}

	/**
	 * Non-static so it can call handleLogin and use the outer storageManager and webView; the
	 * application context is kept only for the network check in onError.
	 */
	private class DefaultSamWebViewClientListenerImpl
			implements AppWebViewClient.AppWebViewClientListener {

		private SamEventListener listener;
		private Context applicationContext;

		public DefaultSamWebViewClientListenerImpl(Context context,
				SamEventListener listener) {
			this.applicationContext = context.getApplicationContext();
			this.listener = listener;
		}

		@Override
		public void onPageLoaded(WebView view, String url) {
			// no-op
		}

		@Override
		public void onHandleAppUrl(int eventID,
				Map<String, String> urlVariables) {
			// Only the login, account-creation-with-login and subscribe events act here; logout
			// and user-created messages fall to the default case and are ignored.
			switch (eventID) {
				case LOGGED_IN: {
	
	
					// A login without an autologin value is reported as onError with a null reason
					// after fail-open access is recorded.
					if (handleLogin(urlVariables)) {
						listener.userLoggedIn();
					} else {
						storageManager.saveUserHasAccessDueToFailOpen();
						listener.onError(null);
					}
	
					break;
				}
				case USER_CREATED_AND_LOGGED_IN: {
					if (handleLogin(urlVariables)) {
						// The user id comes from the userId URL variable and is null if the page
						// did not send one.
						listener.accountCreatedAndUserLoggedIn(urlVariables.get(PARAM_KEY_USER_ID));
					} else {
						storageManager.saveUserHasAccessDueToFailOpen();
						listener.onError(null);
					}
	
					break;
				}
				case SUBSCRIBE_TRIGGERED: {
					listener.iabSubscriptionFlowRequested();
					break;
				}
	
				default: {
					// no-op
					break;
				}
			}
		}

		@Override
		public void onError(int errorCode, String description, String failingUrl) {
			// Errors with ERROR_UNSUPPORTED_SCHEME are ignored. With a network available, the
			// error records fail-open access and is reported with a null reason. Without one, the
			// WebView is hidden and a NoNetworkConnectionException is passed on, and
			// recoverFromNetworkRelatedError shows the view again.
			if (errorCode != WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
				if (Network.isNetworkAvailable(applicationContext)) {
					storageManager.saveUserHasAccessDueToFailOpen();
					listener.onError(null);
				} else {
					if (webView != null) {
						webView.setVisibility(View.INVISIBLE);
					}
					listener.onError(new NoNetworkConnectionException());
				}
			}

		}

	}
}
