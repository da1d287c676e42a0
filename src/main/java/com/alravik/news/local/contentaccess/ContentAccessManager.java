package com.alravik.news.local.contentaccess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alravik.android.content.news.contentaccess.entities.SamUser;

/**
 * 
 * The ContentAccessManager wraps the two methods of paying for access,
 * subscribing through {@link IabManager}, or creditials through
 * {@link SamManager} form a single class with the same interface.
 * 
 */
public class ContentAccessManager implements IabManager.IabManagerListener,
		SamManager.SamEventListener {

	private static final String LOG_TAG = ContentAccessManager.class
			.getSimpleName();

	private static final long DEFAULT_VALIDITY_TIME = 24 * 60 * 60 * 1000;

	private static String prefName;
	private static String purchasableSku;
	private static long samCheckTimeInMillis;
	private static long iabCheckTimeInMillis;
	private static String iabEncryptionKey;
	private static String marketId;
	private static String publicationCode;
	private static String unitNumber;
	private static String gatewayUrl;

	private int accessQueryFailCounter = 0;
	private boolean accessQueryInProgress = false;
	private static String samWebFlowBaseUrl;
	private GatewayManager gatewayManager;

	public interface CamEventListener {

		/**
		 * User is determined to be logged in with a valid account
		 * 
		 * @param userId
		 *            id of the logged in user, or null if unknown
		 */
		void userLoggedIn(String userId);

		/**
		 * The manager has determined if the user should or should not have
		 * permission to access premium content.
		 */
		void accessStateUpdated(boolean userHasaccess);

		/**
		 * An unrecoverable error has occurred in the manager.
		 */
		void onError(Exception e);

		/**
		 * The {@link IabManager} initiated a purchase subscription flow. Display
		 * an offer to the user and start the flow when the user accepts.
		 */
		void subscriptionFlowRequested();

		/**
		 * This is called when an error occurs during the subscription flow and
		 * is continuing anyway.
		 */
		void userSubscriptionFailedSoFailOpen();

		/**
		 * The subscription flow completed successfully.
		 */
		void userSubscribed();

		/**
		 * New user account was created
		 *  @param userId 
		 */
		void accountCreatedAndUserLoggedIn(String userId);
		
		/**
		 * Subscription purchase-ability has changed 
		 */
		void subscriptionPurchasableStateChanged();
	}

	private CamEventListener camEventListener;

	private SamManager samManager;

	private SamUserStore samUserStore;

	private IabManager iabManager;
	private static String iabSubscriptionTrackingServiceUrl;
	private static boolean callSubscriptionTrackingService;
	private boolean disposeOnQueryComplete = false;
	private Context applicationContext;
	private IabPurchaseStore iabPurchaseStore;

	/**
	 * Create a ContentAccessManager object, must call
	 * {@link #initialize(String, String, String, long, long, String, String, String, String, String, boolean, String)}
	 * before using this constructor.
	 * 
	 * @param context
	 */
	public ContentAccessManager(Context context,
			boolean disposeOnQueryComplete, CamEventListener camEventListener) {
		samUserStore = new SamUserStore(context.getApplicationContext(),
				prefName, samCheckTimeInMillis);
		samManager = new SamManager(samWebFlowBaseUrl, samUserStore);
		this.camEventListener = camEventListener;
		this.disposeOnQueryComplete = disposeOnQueryComplete;
		if (disposeOnQueryComplete) {
			this.applicationContext = context.getApplicationContext();
		}
		iabPurchaseStore = new IabPurchaseStore(context, prefName, iabCheckTimeInMillis);
		
		iabManager = IabManager.create(context.getApplicationContext(),
				iabEncryptionKey, purchasableSku, iabPurchaseStore, this);

		gatewayManager = new GatewayManager(gatewayUrl,
				iabSubscriptionTrackingServiceUrl,
				callSubscriptionTrackingService, marketId, samUserStore);
	}

	/**
	 * This initializes static values used for all ContentAccess usage, must be
	 * called before calling other methods. Negative check times fall back to
	 * one day.
	 * 
	 * @param prefsName
	 * @param iabEncryptionKey
	 * @param iabPurchasableSku
	 * @param samCheckTimeInMillis
	 * @param iabCheckTimeInMillis
	 * @param marketId
	 * @param publicationCode
	 * @param unitNumber
	 * @param accountLoginUrl
	 * @param gatewayUrl
	 * @param callSubscriptionTrackingService
	 * @param iabSubscriptionTrackingServiceUrl
	 */

	public static void initialize(String prefsName, String iabEncryptionKey,
			String iabPurchasableSku, long samCheckTimeInMillis,
			long iabCheckTimeInMillis, String marketId,
			String publicationCode, String unitNumber, String accountLoginUrl,
			String gatewayUrl, boolean callSubscriptionTrackingService,
			String iabSubscriptionTrackingServiceUrl) {
		long validTime = DEFAULT_VALIDITY_TIME;
		if (iabCheckTimeInMillis >= 0) {
			validTime = iabCheckTimeInMillis;
		}
		long samValidTime = DEFAULT_VALIDITY_TIME;
		if (samCheckTimeInMillis >= 0) {
			samValidTime = samCheckTimeInMillis;
		}
		prefName = prefsName;
		ContentAccessManager.iabEncryptionKey = iabEncryptionKey;
		purchasableSku = iabPurchasableSku;
		ContentAccessManager.samCheckTimeInMillis = samValidTime;
		ContentAccessManager.iabCheckTimeInMillis = validTime;
		ContentAccessManager.marketId = marketId;
		ContentAccessManager.publicationCode = publicationCode;
		ContentAccessManager.unitNumber = unitNumber;
		samWebFlowBaseUrl = accountLoginUrl;
		ContentAccessManager.gatewayUrl = gatewayUrl;
		ContentAccessManager.callSubscriptionTrackingService = callSubscriptionTrackingService;
		ContentAccessManager.iabSubscriptionTrackingServiceUrl = iabSubscriptionTrackingServiceUrl;
	}

	/**
	 * Returns true if there is access to premium content. This checks if
	 * either the IAB purchase store or the SAM user store holds access within
	 * its validity threshold. If either store holds access then the method
	 * will return true.
	 * 
	 * @return true if access to content has been determined, false otherwise
	 */
	public static boolean hasAccess(Context context) {
		return IabPurchaseStore.hasAnyAccess(context, prefName,
				iabCheckTimeInMillis) || SamUserStore.loadUserHasAnyAccess(context, prefName,
				samCheckTimeInMillis);
	}

	/**
	 * Query the server services to see if the current user has access to
	 * content.
	 * 
	 * 
	 */
	public void queryForAccess(final boolean getUser) {
		if (!accessQueryInProgress) {
			accessQueryFailCounter = 2;
			accessQueryInProgress = true;
			gatewayManager
					.queryForAccess(new GatewayManager.QueryForAccessListener() {
						@Override
						public void queryComplete(boolean accessIsGranted,
								boolean isNewUser) {
							SamUser samUser = samUserStore.getSamUser();
							if (getUser) {
								userQueryComplete(samUser != null ? samUser
										.getUserId() : null);
							}
							if (isNewUser) {
								updateSamWithSubscription();
							}
							if (accessQueryInProgress) {
								accessQueryComplete(accessIsGranted);
							}

						}
					});
			// also checks our iab subscriptions
			iabManager.queryIsSubscribed();

		}
	}

	/** dispose and pass on the context */
	public void dispose(Context context) {
		iabManager.dispose(context);
		samManager.endFlows();
	}
	
	public boolean hasIabAccess() {
		return iabPurchaseStore.hasAnyAccess();
	}
	
	public boolean isSubscriptionPurchasable() {
		return samUserStore.isSubscriptionPurchaseable()&&iabPurchaseStore.isSubscriptionPurchasable();
	}

	// IAB Service Methods
	public void startSubscribeFlow(Activity activity, CamEventListener l,
			boolean useTestPurchase) {
		this.camEventListener = l;
		iabManager.startSubscriptionFlow(activity, useTestPurchase);
	}

	public void startTestConsumeFlow() {
		iabManager.startTestConsumeFlow();
	}

	public boolean handleSubscribeFlowComplete(int requestCode,
			int resultCode, Intent data) {
		return iabManager.handleActivityResult(requestCode, resultCode, data);
	}

	// SAM Service Methods
	/**
	 * Initiate a stand alone account access required flow.
	 * 
	 * @param vg
	 *            web view to display the flow in
	 * @param l
	 *            listener for callbacks
	 */
	public void startStandAloneAccessRequiredFlow(WebView vg, CamEventListener l) {
		this.camEventListener = l;
		samManager.startStandAloneAccessRequiredFlow(vg, this);
	}

	public void startLoginFlow(WebView vg, CamEventListener l) {
		this.camEventListener = l;
		samManager.startLoginFlow(vg, this);
	}

	public void startActiviteDigitalAccessFlow(WebView vg, CamEventListener l) {
		this.camEventListener = l;
		samManager.startActiviteDigitalAccessFlow(vg, this);
	}

	public void startAccountCreationFlow(WebView vg, CamEventListener l) {
		this.camEventListener = l;
		String iabTransId = null;
		Purchase purchase = iabPurchaseStore.getLatestPurchase();
		if (purchase != null) {
			iabTransId = purchase.getOrderId();
		}
		samManager.startAccountCreationFlow(vg, this, iabTransId);
	}

	public void startPasswordResetFlow(WebView vg, CamEventListener l) {
		this.camEventListener = l;
		samManager.startPasswordResetFlow(vg, this);
	}

	public void recoverFromNetworkRelatedError(CamEventListener l) {
		this.camEventListener = l;
		samManager.recoverFromNetworkRelatedError();
	}

	public void logout() {
		samManager.logout();
	}

	public boolean handleBack() {
		return samManager.handleBack();
	}

	// Other methods
	/** return user logged in state */
	public boolean isLoggedIn() {
		return samManager.isLoggedIn();
	}

	private void accessQueryComplete(boolean success) {
		if (success) {
			if (camEventListener != null) {
				camEventListener.accessStateUpdated(true);
			}
			accessQueryInProgress = false;
			if(disposeOnQueryComplete) {
				dispose(applicationContext);
			}
		} else {
			accessQueryFailCounter--;
			if (accessQueryFailCounter <= 0) {
				accessQueryInProgress = false;
				if (camEventListener != null) {
					camEventListener.accessStateUpdated(true);
				}
				if(disposeOnQueryComplete) {
					dispose(applicationContext);
				}
			}
		}
	}
	
	private void userQueryComplete(String userId) {
		if (camEventListener != null) {
			camEventListener.userLoggedIn(userId);
		}
	}

	private void updateSamWithSubscription() {
		Purchase purchase = iabPurchaseStore.getLatestPurchase();
		SamUser samUser = samUserStore.getSamUser();
		if (purchase != null && purchase.isComplete()) {
			if (samUser != null && samUser.getEmail() != null
					&& samUser.getFirstName() != null
					&& samUser.getLastName() != null
					&& samUser.getUserId() != null) {
				gatewayManager.updateGatewayWithSubscription(samUser, purchase,
						marketId, publicationCode, unitNumber);
			}
		}
	}

	// SAM Service listener methods

	@Override
	public void userLoggedIn() {
		queryForAccess(true);
	}

	@Override
	public void accountCreatedAndUserLoggedIn(String userId) {
		queryForAccess(false);
		camEventListener.accountCreatedAndUserLoggedIn(userId);
	}

	@Override
	public void iabSubscriptionFlowRequested() {
		if (camEventListener != null) {
			camEventListener.subscriptionFlowRequested();
		}
	}

	@Override
	public void onError(Exception e) {
		if (camEventListener != null) {
			camEventListener.onError(e);
		}
	}

	// IAB service listener methods
	@Override
	public void initComplete(boolean initSuccessful) {
	}

	@Override
	public void subscriptionCheckSuccess(boolean subscribing) {
		if (accessQueryInProgress) {
			accessQueryComplete(subscribing);
		}
	}

	@Override
	public void subscriptionCheckErrorSoFailOpen() {
		accessQueryComplete(true);
	}

	@Override
	public void subscriptionFlowErrorSoFailOpen() {
		camEventListener.userSubscriptionFailedSoFailOpen();
	}

	@Override
	public void subscriptionFlowCompleted(boolean subscribing) {
		if (subscribing) {
			updateSamWithSubscription();
			samUserStore.getSamUser();
			camEventListener.userSubscribed();
		}
	}

	@Override
	public void testConsumeComplete(boolean success) {
		// this is for debug and safe to ignore in app
	}

	@Override
	public void subscriptionPurchasableStateUpdated() {
		if (camEventListener != null) {
			camEventListener.subscriptionPurchasableStateChanged();
		}
		
	}

}
