/*
 * Talks to a gateway service whose URL holds a [METHOD] placeholder. queryForAccess posts the
 * stored auto-login and session keys to getUser. SamUserListener then saves the returned user and
 * whether the user's markets include the configured market id, and reports to the caller.
 * updateGatewayWithSubscription posts user and purchase details to maintainUser; on status 0, if
 * tracking is enabled, a purchase record is posted to the tracking service. The shared
 * SamUserStore decides whether a query is sent at all and receives every query result.
 */
package com.alravik.news.local.contentaccess;

import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.content.news.contentaccess.FireflyContent;
import com.alravik.android.content.news.contentaccess.entities.SamUser;

import java.io.IOException;
import java.util.HashMap;

/**
 * 
 * The GatewayManager allows clients to query for access based on login and
 * subscription status. Query results are saved to the user's
 * {@link SamUserStore} store.
 * 
 */
public class GatewayManager {

	private static final String PARAM_KEY_TRANSACTION_ORIGIN = "transactionOrigin";
	private static final String PARAM_KEY_MERGE = "merge";
	private static final String PARAM_KEY_TRANSACTION_ID = "transactionId";
	private static final String PARAM_KEY_UNIT_NUMBER = "unitNumber";
	private static final String PARAM_KEY_PUBLICATION_CODE = "publicationCode";
	private static final String PARAM_KEY_SESSION_KEY = "sessionKey";
	private static final String LOG_TAG = GatewayManager.class.getSimpleName();
	private String gatewayUrl;
	private String iabSubscriptionTrackingServiceUrl;
	private boolean subscriptionTrackingEnabled;
	private static final String PARAM_KEY_MARKET_ID = "marketId";
	private static final String PARAM_KEY_AUTO_LOGIN = "autologin";
	private static final String PARAM_KEY_USER_ID = "userId";
	private static final String PARAM_KEY_EXTERNAL_SECRET = "externalSecret";
	private static final String PARAM_KEY_USER_EMAIL = "email";
	private static final String PARAM_KEY_USER_FIRST_NAME = "firstName";
	private static final String PARAM_KEY_USER_LASTNAME = "lastName";
	private static final String TRANSACTION_ORIGIN = "GooglePlay";
	private static final String EXTERNAL_SECRET = "YOUR_EXTERNAL_SECRET";
	private SamUserStore samUserStore;
	/**
	 * The in-flight getUser request; a new query cancels it before starting another.
	 */
	private CancelableRequest activeRequest;
	private String marketId;

	public interface QueryForAccessListener {
		void queryComplete(boolean hasAccess, boolean newUser);
	}

	public GatewayManager(final String gatewayUrl,
			final String iabSubscriptionTrackingServiceUrl,
			final boolean subscriptionTrackingEnabled,
			final String marketId, final SamUserStore storage) {
		this.gatewayUrl = gatewayUrl;
		this.iabSubscriptionTrackingServiceUrl = iabSubscriptionTrackingServiceUrl;
		this.subscriptionTrackingEnabled = subscriptionTrackingEnabled;
		this.marketId = marketId;
		this.samUserStore = storage;
	}

	// SAM Server interface

	/**
	 * Query the sam server for access to the user represented by the stored
	 * auto login key.
	 * 
	 */
	public void queryForAccess(final QueryForAccessListener listener) {
		// Without an auto-login key no request is sent, and the listener hears access granted, not
		// a new user.
		String autologinKey = samUserStore.loadAutoLoginKey();
		if (autologinKey != null) {
			// String.replace substitutes every occurrence of the placeholder, so .../[METHOD]
			// becomes .../getUser.
			String url = gatewayUrl.replace("[METHOD]", "getUser");
			HashMap<String, String> postParams = new HashMap<String, String>();
			String sessionKey = samUserStore.loadSessionKey();
			if (autologinKey != null) {
				postParams.put(PARAM_KEY_AUTO_LOGIN, autologinKey);
			}
			if (sessionKey != null) {
				postParams.put(PARAM_KEY_SESSION_KEY, sessionKey);
			}
			if(activeRequest!=null) {
				activeRequest.cancel();
			}
			activeRequest = FireflyContent.samUserAction(url, postParams,
					new SamUserListener(this, listener));
		} else {
			if (listener != null) {
				//no login - let's allow access
				listener.queryComplete(true, false);
			}
		}
	}

	/**
	 * Holds the manager so that callbacks can reach its store and market id after the query method
	 * has returned.
	 */
	static class SamUserListener implements
			ContentRetrievalListener<SamUser> {

		GatewayManager manager;
		QueryForAccessListener listener;

		public SamUserListener(GatewayManager manager,
				QueryForAccessListener listener) {
			this.manager = manager;
			this.listener = listener;
		}

		@Override
		public void onResponse(SamUser samUser) {
			boolean newUser = false;
			// A nonzero status goes through onError with a plain Exception. That takes the
			// non-IOException branch, which records fail-open access and reports access granted.
			if (samUser.getStatus() != 0) {
				onError(new Exception("Response status "
						+ samUser.getStatus()));
			} else {
				// A user counts as new only when the store held none; this check runs before
				// saveSamUser replaces the stored user.
				if (manager.samUserStore.getSamUser() == null) {
					newUser = true;
				}
				manager.samUserStore.saveSamUser(samUser);
				// Access is per market. For example, markets [A, B] with marketId B grant access,
				// while marketId C does not.
				boolean userHasAccessForThisMarket = samUser.getMarkets()
						.contains(manager.marketId);
				manager.samUserStore
						.saveUserHasAccess(userHasAccessForThisMarket);
				if (listener != null) {
					listener.queryComplete(userHasAccessForThisMarket, newUser);
				}
			}
		}

		@Override
		public void onError(Exception error) {
			// Network failures clear the stored access flag and report no access; any other
			// failure records fail-open access and reports access granted.
			if (error instanceof IOException) {
				manager.samUserStore
						.deleteUserHasAccess();
				if (listener != null) {
					listener.queryComplete(false, false);
				}
			} else {
				manager.samUserStore
						.saveUserHasAccessDueToFailOpen();
				if (listener != null) {
					listener.queryComplete(true, false);
				}
			}
		}

	}

	/**
	 * Update the SAM server with a subscription the user created.
	 * 
	 * @param userData
	 *            the user the subscription belongs to
	 * @param purchase
	 *            data for new subscription
	 * @param marketId
	 * @param publicationCode
	 * @param unitNumber
	 */
	public void updateGatewayWithSubscription(SamUser userData,
			Purchase purchase, String marketId, String publicationCode,
			String unitNumber) {
		// The form fields for maintainUser pair the user's identity with the purchase's order id,
		// marked as a GooglePlay transaction with merge set to false.
		HashMap<String, String> postParams = new HashMap<String, String>();
		postParams.put(PARAM_KEY_EXTERNAL_SECRET, EXTERNAL_SECRET);
		postParams.put(
				PARAM_KEY_USER_EMAIL,
				userData.getEmail());
		postParams.put(
				PARAM_KEY_USER_FIRST_NAME,
				userData.getFirstName());
		postParams.put(
				PARAM_KEY_USER_LASTNAME,
				userData.getLastName());
		postParams.put(
				PARAM_KEY_USER_ID,
				userData.getUserId());
		postParams.put(PARAM_KEY_MARKET_ID, marketId);
		postParams.put(PARAM_KEY_PUBLICATION_CODE, publicationCode);
		postParams.put(PARAM_KEY_UNIT_NUMBER, unitNumber);
		postParams.put(PARAM_KEY_TRANSACTION_ID, purchase.getOrderId());
		postParams.put(PARAM_KEY_TRANSACTION_ORIGIN, TRANSACTION_ORIGIN);
		postParams.put(PARAM_KEY_MERGE, "false");
		String updateUrl = gatewayUrl.replace("[METHOD]", "maintainUser");
		FireflyContent.samUserAction(updateUrl,
				postParams, new SamGatewayListener(purchase, userData.getEmail(), marketId));

	}

	/**
	 * An inner class, so it can read subscriptionTrackingEnabled and call the enclosing manager's
	 * registration method.
	 */
	class SamGatewayListener implements ContentRetrievalListener<SamUser> {

		Purchase purchase;
		String userEmail;
		String marketId;
		
		public SamGatewayListener(Purchase purchase, String userEmail, String marketId) {
			this.purchase = purchase;
			this.userEmail = userEmail;
			this.marketId = marketId;
		}

		@Override
		public void onResponse(SamUser samUser) {
			// Tracking happens only when the feature is enabled and the gateway answered with
			// status 0.
			if (subscriptionTrackingEnabled
					&& samUser.getStatus() == 0) {
				registerTransactionWithIabTrackingService(purchase, userEmail, marketId);
			}
			
		}

		/**
		 * A failed maintainUser call is not reported, so no tracking record is posted.
		 */
		@Override
		public void onError(Exception error) {
		}
		
	}

	private void registerTransactionWithIabTrackingService(
			final Purchase purchase, final String userEmail, final String marketId) {
		final String orderId = purchase.getOrderId();
		final String productId = purchase.getSku();
		final String purchaseToken = purchase.getToken();
		final String packageName = purchase.getPackageName();
		// If any of the six values is null, registration is abandoned without a request or
		// callback.
		if (userEmail == null || marketId == null || orderId == null || productId == null || purchaseToken == null || packageName == null) {
			return;
		}
		// The record is an anonymous object whose public fields carry the six checked values; both
		// the response and any error are ignored.
		FireflyContent.postJsonRequest(iabSubscriptionTrackingServiceUrl,
				new Object() {
					public String Email = userEmail;
					public String MarketId = marketId;
					public String OrderId = orderId;
					public String Package = packageName;
					public String ProductId = productId;
					public String PurchaseToken = purchaseToken;
				}, new ContentRetrievalListener<Integer>() {

					@Override
					public void onResponse(Integer response) {
					}

					@Override
					public void onError(Exception error) {
					}

				});

	}



}
