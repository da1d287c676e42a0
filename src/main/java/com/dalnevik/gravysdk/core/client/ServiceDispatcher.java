/*
 * Builds the request data for user registration, user and device updates, device creation, push
 * registration, location, version updates and batch location, and hands each request to
 * GravyService. Most methods fill a content Bundle, wrap it in a ContentDataTypeMap with a
 * comparison map from buildRequestBundle, and pass it to bundleToServiceManager.
 * bundleToServiceManager adds the task type, receiver action, response type and URL, then starts
 * GravyService with an Intent. The four-argument gravyRegisterUser skips that path and puts its
 * objects straight into the Intent. Two cached instances exist, one for AurumClientManager and one
 * for every other ClientManager, and the synchronized methods run one at a time on each instance.
 */
package com.dalnevik.gravysdk.core.client;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

import com.dalnevik.gravysdk.core.client.comm.BaseRequest;
import com.dalnevik.gravysdk.core.client.comm.GravyVersionUpdateRequest;
import com.dalnevik.gravysdk.core.client.comm.RequestWrapper;
import com.dalnevik.gravysdk.core.data.GravyDevice;
import com.dalnevik.gravysdk.core.data.GravyUser;
import com.dalnevik.gravysdk.core.util.Log;
import com.dalnevik.gravysdk.gold.client.comm.GravyUpdateLocationRequest;
import com.dalnevik.gravysdk.gold.data.GravyLocation;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ServiceDispatcher serves as a link between {@link ClientManager} and {@link GravyService}
 * as it passes all the request data down to the service.
 *
 */
final public class ServiceDispatcher {
	/**
	 * Supplies the context, preference manager, permission and Aurum flag to every method; set by
	 * the constructor and replaced only through init.
	 */
	private ClientManager clientManager;
	/**
	 * Instance returned for AurumClientManager callers; the globalInstance field serves every
	 * other ClientManager subclass.
	 */
	private static ServiceDispatcher aurumInstance;
	private static ServiceDispatcher globalInstance;
	boolean isST2 = false;
	
	private ServiceDispatcher(ClientManager clientManager){
		this.clientManager = clientManager;
		prepare();
	}

	/**
	 * Implementing Singleton Pattern. One instance is kept for {@link AurumClientManager} and one for
	 * any other {@link ClientManager}.
	 *
	 * @param clientManager
	 * @return {@link ServiceDispatcher} instance for the passed {@link ClientManager} instance.
	 */
	public static ServiceDispatcher getInstance(ClientManager clientManager ) {
		// The first ClientManager of each kind is bound when its instance is created; later calls
		// return that cached instance unchanged, so a different manager takes effect only through
		// init.
		if(clientManager instanceof AurumClientManager) {
			if(aurumInstance == null){
				aurumInstance = new ServiceDispatcher(clientManager);
			}
			return aurumInstance;
		}else {
			if(globalInstance == null){
				globalInstance = new ServiceDispatcher(clientManager);
			}
			return globalInstance;
		}
	}

	/**
	 * Rebinds the cached instance to another manager; later requests use that manager's context,
	 * preferences and permission.
	 */
	void init(ClientManager clientManager){
		this.clientManager = clientManager;
	}

	private void  prepare() {
	}

	/**
	 * Sends the user fields both as a JSON body and as the content map, with task type 1501 and
	 * response type 1. Any exception is logged and swallowed, so a null user means no request. A
	 * null isNotificationAllowed is left out. If isActive gives null, unboxing throws here and
	 * nothing is sent.
	 */
	synchronized void gravyUpdateUserFromService(final BaseRequest baseRequest, final GravyUser gravyUser, final boolean isAurum){
		try{
			final Bundle mReq = new Bundle();
			final Bundle mBund = new Bundle();
			// An empty customer user id is treated like null and the key is left out.
			if(gravyUser.getCustomerUserId()!= null && gravyUser.getCustomerUserId().length() > 0){
				mBund.putString("customerUserID", gravyUser.getCustomerUserId());
			}

			// The same platform version string is sent in every request from this class; see
			// getPlatformVersion for its format.
			final String platformVersion = getPlatformVersion();
			mBund.putString("platformVersion", platformVersion);
			mBund.putString("sdkVersion", "1.2.1.9");
			if(gravyUser.isNotificationAllowed() != null){
				mBund.putBoolean("notificationAllowed", gravyUser.isNotificationAllowed());
			}
			mBund.putString("houseHoldIncome", gravyUser.getHouseHoldIncome());
			mBund.putString("maritalStatus", gravyUser.getMaritalStatus());
			mBund.putString("children", gravyUser.getChildren());

			mBund.putString("gender", gravyUser.getGender());
			mBund.putString("ageRange", gravyUser.getAgeRange());
			mBund.putBoolean("isActive", gravyUser.isActive());
			mBund.putString("deviceNotificationSettings", gravyUser.getDeviceNotificationSettings());

			// The same bundle becomes both the JSON body and the content map. Both request setters
			// run before bundleToServiceManager starts the service.
			baseRequest.setRequestBodyJson(bundleToJson(mBund).toString());
			baseRequest.setRequestJsonBodyIndcluded(true);

			final ContentDataTypeMap dataTypeMap = new ContentDataTypeMap();
			dataTypeMap.setContentValueMap(mBund);
			Bundle extraData = buildRequestBundle(baseRequest, true);

			//Add This bundle as it is edit
			extraData.putBoolean("REG_TASK_IS_EDIT", true);
			dataTypeMap.setComparisonMap(extraData);

			// Task 1501, receiver action 5, response type 1; for gravy user id "abc" the URL is
			// the server URL followed by "users/gravyUserID/abc".
			bundleToServiceManager(dataTypeMap, 1501,
					GReceiverActionFactory.getInstance(clientManager.getContext(), clientManager.isAurumInstance())
							.getReceiverAction(5, true),
					1, SDKConstants.getServerURL(baseRequest.isGlobalRequestTypeAurum(), clientManager)
							+ "users/gravyUserID/" + gravyUser.getGravyUserId(), false,
					-1L);

		}catch (Exception e){
			Log.getLog().e("ServiceDispatcher", "gravyUpdateUserFromService Exception: " + e, e, null);
		}
	}

	/**
	 * Sends the fields of the user's first device as both a JSON body and the content map, with
	 * task 1516. isAurum only chooses the device key spelling, "deviceID" or "deviceId". Any
	 * exception is logged and no request is sent.
	 */
	synchronized void gravyUpdateDeviceFromService(final BaseRequest baseRequest, final GravyUser gravyUser, final boolean isAurum,
												   final String advertisersId){
		try{
			final String platformVersion = getPlatformVersion();
			final Bundle mBund = new Bundle();
			//Set the device Data
			mBund.putString(isAurum ? "deviceID" : "deviceId", "" + gravyUser.getDeviceId());
			mBund.putString("platformCode", "" + gravyUser.getPlatform());
			mBund.putString("platformVersion", platformVersion);
			mBund.putString("sdkVersion", "1.2.1.9");
			// A null or empty device array throws here; the outer catch logs it and nothing is
			// sent.
			final GravyDevice gravyDevice = gravyUser.getGravyDevices()[0];
			mBund.putBoolean("isActive", gravyDevice.isIsActive());
			mBund.putString("gravyDeviceID", gravyDevice.getGravyDeviceId());
			mBund.putString("customerDeviceID", gravyDevice.getCustomerDeviceId());
			mBund.putString("currentGravyUserID", gravyDevice.getCurrentGravyUserId());

			//Get the device mac address
			String macAddress = getMacAddress2();
			// getMacAddress2 returns null when there is no manager, no WifiManager, or any
			// exception, and the key is then omitted.
			if(macAddress != null ){
				mBund.putString("macAddress", macAddress);
			}

			//Get the device advertiser ID
			if(advertisersId != null){
				mBund.putString("deviceAdvertiserID", advertisersId);
			}

			/**
			 * Add The google notification ID
			 */
			try{
				// Skips a stored id that is null, empty or the text "null" in any case. The inner
				// try lets a preference failure drop only this key while the update still goes
				// out.
				if (!"null".equalsIgnoreCase(clientManager.getPreferenceManager().getGCMNotificationId()) &&
						clientManager.getPreferenceManager().getGCMNotificationId() != null &&
						clientManager.getPreferenceManager().getGCMNotificationId().length() != 0){
					mBund.putString("deviceNotificationId", clientManager.getPreferenceManager().getGCMNotificationId());
				}
			}catch(Exception e){
				Log.getLog().e("ServiceDispatcher", "gravyUpdateDeviceFromService Exception: " + e, e, null);
			}

			baseRequest.setRequestBodyJson(bundleToJson(mBund).toString());
			baseRequest.setRequestJsonBodyIndcluded(true);

			final ContentDataTypeMap dataTypeMap = new ContentDataTypeMap();
			dataTypeMap.setContentValueMap(mBund);
			dataTypeMap.setComparisonMap(buildRequestBundle(baseRequest, true));

			// The URL ends with both ids, for example
			// ".../users/gravyUserID/abc/devices/gravyDeviceID/xyz", and the response is delivered
			// to receiver action 32.
			bundleToServiceManager(dataTypeMap, 1516,
					GReceiverActionFactory.getInstance(clientManager.getContext(), clientManager.isAurumInstance())
							.getReceiverAction(32, true),
					1, SDKConstants.getServerURL(baseRequest.isGlobalRequestTypeAurum(), clientManager)
							+ "users/gravyUserID/" + gravyUser.getGravyUserId() +
							"/devices/gravyDeviceID/" +
							gravyUser.getGravyDevices()[0].getGravyDeviceId(),
					false, -1L);

		}catch (Exception e){
			Log.getLog().e("ServiceDispatcher", "gravyUpdateDeviceFromService Exception: " + e, e, null);
		}
	}

	/**
	 * Non-Aurum registration delegates to the two-argument gravyRegisterUser. The Aurum path nests
	 * a "user" and a "device" bundle in one request to "users/registerUserAndDevice". Any
	 * exception in either path is caught and logged here.
	 */
	synchronized void gravyRegisterUserFromService(final BaseRequest baseRequest, final GravyUser gravyUser,
												   final boolean isAurum, final String advertisersId, final boolean isGuest){
		try{
			prepare();

			if(!isAurum){
				gravyRegisterUser(baseRequest, gravyUser);
			}else{
				Bundle mReq = new Bundle();
				Bundle mUser = new Bundle();
				// isActive is sent as the string "true" here, while the update methods send a
				// boolean.
				mUser.putString("isActive", "true");
				if(gravyUser.getUserId() != null && gravyUser.getUserId().length() > 0){
					mUser.putString("userId", gravyUser.getUserId() == null ? "" : gravyUser.getUserId());
				}
				if(gravyUser.getCustomerUserId() != null && gravyUser.getCustomerUserId().length() > 0){
					mUser.putString("customerUserID", gravyUser.getCustomerUserId() == null ? "" : gravyUser.getCustomerUserId());
				}
				String platformVersion = getPlatformVersion();
				mUser.putString("platformVersion", platformVersion);
				mUser.putString("sdkVersion", "1.2.1.9");
				// The guest's current gravy user id is sent only for guest users.
				if(isGuest){
					//Append Guest User id if present
					mUser.putString("guestGravyUserID", gravyUser.getGravyUserId());
				}
				if(gravyUser.isNotificationAllowed() != null){
					mUser.putBoolean("notificationAllowed", gravyUser.isNotificationAllowed());
				}
				// Profile fields are added only when non-null. gravyUpdateUserFromService, by
				// contrast, puts them even when null.
				if(gravyUser.getHouseHoldIncome() != null){
					mUser.putString("houseHoldIncome", gravyUser.getHouseHoldIncome());
				}
				if(gravyUser.getMaritalStatus() != null){
					mUser.putString("maritalStatus", gravyUser.getMaritalStatus());
				}
				if(gravyUser.getChildren() != null){
					mUser.putString("children", gravyUser.getChildren());
				}
				if(gravyUser.getGender() != null){
					mUser.putString("gender", gravyUser.getGender());
				}
				if(gravyUser.getAgeRange() != null){
					mUser.putString("ageRange", gravyUser.getAgeRange());
				}

				Bundle mDevice = new Bundle();
				mDevice.putString(isAurum ? "deviceID" : "deviceId", "" + gravyUser.getDeviceId());
				mDevice.putString("platformCode", "" + gravyUser.getPlatform());
				mDevice.putString("platformVersion", platformVersion);
				mDevice.putString("sdkVersion", "1.2.1.9");
				mDevice.putString("isActive", "true");

				//Get the device mac address
				String macAddress = getMacAddress2();
				if(macAddress != null){
					mDevice.putString("macAddress", macAddress);
				}

				//Get the device advertiser ID
				if(advertisersId != null){
					mDevice.putString("deviceAdvertiserID", advertisersId);
				}

				/**
				 * Add The google notification ID
				 */
				try{
					if (!"null".equalsIgnoreCase(clientManager.getPreferenceManager().getGCMNotificationId()) &&
							clientManager.getPreferenceManager().getGCMNotificationId() != null &&
							clientManager.getPreferenceManager().getGCMNotificationId().length() != 0){
						mDevice.putString("deviceNotificationId", clientManager.getPreferenceManager().getGCMNotificationId());
					}
				}catch(Exception e){
					Log.getLog().e("ServiceDispatcher", "gravyRegisterUserFromService Exception: " + e, e, null);
				}

				// The content map holds the two nested bundles under "user" and "device" instead
				// of flat keys.
				mReq.putBundle("user", mUser);
				mReq.putBundle("device", mDevice);

				ContentDataTypeMap dataTypeMap = new ContentDataTypeMap();
				dataTypeMap.setContentValueMap(mReq);
				dataTypeMap.setComparisonMap(buildRequestBundle(baseRequest, true));

				// Task 1501 with receiver action 5, like the user update, but with response type 0
				// and no JSON body.
				bundleToServiceManager(dataTypeMap, 1501,
						GReceiverActionFactory.getInstance(clientManager.getContext(), clientManager.isAurumInstance())
								.getReceiverAction(5, true),
						0, SDKConstants.getServerURL(baseRequest.isGlobalRequestTypeAurum(), clientManager)
								+ "users/registerUserAndDevice",
						false, -1L);
			}
		}catch (Exception e){
			Log.getLog().e("ServiceDispatcher", "gravyRegisterUserFromService Exception: " + e, e, null);
		}
	}

	/**
	 * Starts GravyService directly with the request, user, first device and flags as Intent extras
	 * and super type 6. bundleToServiceManager always uses super type 0 and adds an IntentAuth, so
	 * this path carries no IntentAuth. The guest extra receives the isEdit value.
	 */
	synchronized void gravyRegisterUser(final BaseRequest baseRequest, final GravyUser gravyUser,
										final boolean isAurum, final boolean isEdit){
		try{
			final Intent intent = new Intent(clientManager.getContext(),GravyService.class);
			//Set the request as extra
			intent.putExtra("REG_TASK_REQUEST", baseRequest);
			//Set the user
			intent.putExtra("REG_TASK_GRAVY_USER", gravyUser);

			//Set the device
			final GravyDevice[] gravyDeviceArray = gravyUser.getGravyDevices();
			// With a null or empty device array the device extra is simply absent.
			if(gravyDeviceArray != null && gravyDeviceArray.length > 0){
				intent.putExtra("REG_TASK_GRAVY_DEVICE", gravyDeviceArray[0]);
			}
			intent.putExtra("REG_TASK_IS_AURUM", isAurum);
			intent.putExtra("REG_TASK_IS_EDIT", isEdit);
			intent.putExtra("REG_GUEST_USER_PRESENT", isEdit);
			intent.putExtra("INTENT_AURUM", isAurum);
			//Set the registration type
			intent.putExtra("EXTRA_TASK_SUPER_TYPE_KEY", 6);

			clientManager.getContext().startService(intent);
		}catch (Exception e){
			Log.getLog().e("ServiceDispatcher", "gravyRegisterUser Exception: " + e, e, null);
		}
	}

	/**
	 * Registers a new device under the user with task 1518 and receiver action 37. The API key and
	 * listener id come from the register-SDK request built by RequestFactory. The caller's request
	 * is forced to Aurum and in-house and travels in the comparison map with the user.
	 */
	synchronized void gravyCreateDeviceFromService(final BaseRequest baseRequest, final GravyUser gravyUser, String advertisersId){
		try{
			prepare();
			final RequestWrapper reqWrap = RequestFactory.getInstance(clientManager.getContext()).getReqisterSDKRequest();
			final BaseRequest request = reqWrap.getGravyRequest();

			final Bundle mBund = new Bundle();
			final String platformVersion = getPlatformVersion();
			// The device id comes from the stored Aurum device id, not from the user object.
			mBund.putString("deviceID", clientManager.getPreferenceManager().getAurumDeviceId());
			mBund.putString("platformCode", "android");
			mBund.putString("platformVersion", platformVersion);
			mBund.putString("sdkVersion", "1.2.1.9");

			mBund.putString("isActive", "true");

			//Get the device mac address
			String macAddress = getMacAddress2();
			if(macAddress != null ){
				mBund.putString("macAddress", macAddress);
			}

			//Get the device advertiser ID
			if(advertisersId != null){
				mBund.putString("deviceAdvertiserID", advertisersId);
			}

			/**
			 * Add The google notification ID
			 */
			try{
				if (!"null".equalsIgnoreCase(clientManager.getPreferenceManager().getGCMNotificationId()) &&
						clientManager.getPreferenceManager().getGCMNotificationId() != null &&
						clientManager.getPreferenceManager().getGCMNotificationId().length() != 0){
					mBund.putString("deviceNotificationId", clientManager.getPreferenceManager().getGCMNotificationId());
				}
			}catch(Exception e){
				Log.getLog().e("ServiceDispatcher", "gravyRegisterUserFromService Exception: " + e, e, null);
			}

			//Add the bundle to the ContentDataTypeMap
			final ContentDataTypeMap dataTypeMap = new ContentDataTypeMap();
			dataTypeMap.setContentValueMap(mBund);

			//Create the bundle for the request
			Bundle extraData = buildRequestBundle(request, true);
			// This flag is set before the URL is built, so getServerURL always receives true here
			// and the device is created on the Aurum server.
			baseRequest.setGlobalRequestTypeAurum(true);
			baseRequest.setIsInHouseRequest(true);

			//Add the request to the final bundle
			extraData.putParcelable("EXTRA_ACTION_REQUEST_KEY", baseRequest);
			extraData.putParcelable("REG_TASK_GRAVY_USER", gravyUser);

			//Add the comparision Map
			dataTypeMap.setComparisonMap(extraData);

			//Call the manager service and send the bundle data
			bundleToServiceManager(dataTypeMap, 1518,
					GReceiverActionFactory.getInstance(clientManager.getContext(),
							clientManager.isAurumInstance()).getReceiverAction(37, true),
					0, SDKConstants.getServerURL(baseRequest.isGlobalRequestTypeAurum(), clientManager)
							+ "users/gravyUserID/" + gravyUser.getGravyUserId() +
							"/devices",
					false, -1L);

		}catch (Exception e){
			Log.getLog().e("ServiceDispatcher", "gravyGetUser Exception: " + e, e, null);
		}
	}

	/**
	 * Reads the Wi-Fi MAC address through WifiManager. It returns null if there is no manager or
	 * no service, and also if any exception is thrown, including a null connection info.
	 */
	private String getMacAddress2(){
		try{
			String macAddress = null;
			if(clientManager != null) {
				WifiManager wm = (WifiManager) clientManager.getContext().getSystemService(Context.WIFI_SERVICE);
				if(wm != null){
					WifiInfo wInfo = wm.getConnectionInfo();
					macAddress = wInfo.getMacAddress();
				}
			}
			return macAddress;
		}catch(Exception e) {
			Log.getLog().e("ServiceDispatcher", "enableWiFiStateGetMac ", e, null);
		}

		return null;
	}

	/**
	 * Builds the non-Aurum registration: user fields plus a one-element device list, posted to
	 * "user/" with task 1501. Exceptions are not caught here, so they reach the caller, which logs
	 * them.
	 */
	synchronized void gravyRegisterUser(final BaseRequest baseRequest, final GravyUser gravyUser){
		prepare();
		Bundle mBund = new Bundle();
		mBund.putString("active", "true");
		mBund.putString("userId", gravyUser.getUserId() == null ? "" :gravyUser.getUserId());
		String platformVersion = getPlatformVersion();
		mBund.putString("platformVersion", platformVersion);
		mBund.putString("sdkVersion", "1.2.1.9");

		Bundle mDevice = new Bundle();
		mDevice.putString("deviceId", "" + gravyUser.getDeviceId());
		mDevice.putString("platformCode", "" + gravyUser.getPlatform());
		mDevice.putString("platformVersion", platformVersion);
		mDevice.putString("sdkVersion", "1.2.1.9");

		/**
		 * Add The google notification ID
		 */
		try{
			if (!"null".equalsIgnoreCase(clientManager.getPreferenceManager().getGCMNotificationId()) &&
					clientManager.getPreferenceManager().getGCMNotificationId() != null &&
					clientManager.getPreferenceManager().getGCMNotificationId().length() != 0){
				mDevice.putString("deviceNotificationId", clientManager.getPreferenceManager().getGCMNotificationId());
			}
		}catch(Exception e){
			Log.getLog().e("ServiceDispatcher", "gravyRegisterUser Exception: " + e, e, null);
		}

		Bundle mOut = new Bundle();
		// A list is encoded as a Bundle keyed by index string plus a count, so one device gives
		// {"0": device, "EXTRA_BUNDLE_OBJECT_NUM_KEY": 1}.
		mOut.putBundle(0+"", mDevice);

		mOut.putInt("EXTRA_BUNDLE_OBJECT_NUM_KEY",1);
		mBund.putBundle("devices", mOut);

		ContentDataTypeMap dataTypeMap = new ContentDataTypeMap();
		dataTypeMap.setContentValueMap(mBund);
		// The raw-data flag follows the request's Aurum flag, rather than being fixed as in the
		// other methods.
		dataTypeMap.setComparisonMap(buildRequestBundle(baseRequest, baseRequest.isGlobalRequestTypeAurum()));

		bundleToServiceManager(dataTypeMap, 1501,
				GReceiverActionFactory.getInstance(clientManager.getContext(), clientManager.isAurumInstance())
						.getReceiverAction(5, true),
				0, SDKConstants.getServerURL(baseRequest.isGlobalRequestTypeAurum(), clientManager)
						+ "user/",
				false, -1L);
	}

	/**
	 * Sends one location fix for the given device id with task 1500 and receiver action 4. Every
	 * value is sent as text, so latitude 12.5 becomes "12.5". Unlike the other URLs, getServerURL
	 * is called without the client manager. A null location throws to the caller.
	 */
	synchronized void gravyLocationToServer(final GravyUpdateLocationRequest baseRequest, final String deviceId, final GravyLocation gravyLocation){
		prepare();
		Bundle mBund = new Bundle();
		mBund.putString("latitude", "" + gravyLocation.getLatitiude());
		mBund.putString("longitude", "" + gravyLocation.getLongitude());
		mBund.putString("overrideNotificationAllowed", "" + baseRequest.isIsOverrideNotificationAllowed());
		mBund.putString("highAccuracy", "" + baseRequest.isHighAccuracy());
		mBund.putString("accuracy", "" + baseRequest.getAccuracy());
		mBund.putString("locationServiceUsed", "" + baseRequest.getLocationServicesUsed());
		mBund.putString("sdkVersion", "1.2.1.9");

		Log.getLog().i("ServiceDispatcher","gravyLocationToServer LOCATION_IS_HIGH_ACCURACY "+baseRequest.isHighAccuracy());
		Log.getLog().i("ServiceDispatcher","gravyLocationToServer LOCATION_SERVICES_USED "+ baseRequest.getLocationServicesUsed());

		ContentDataTypeMap dataTypeMap = new ContentDataTypeMap();
		dataTypeMap.setContentValueMap(mBund);
		dataTypeMap.setComparisonMap(buildRequestBundle(baseRequest, false));

		bundleToServiceManager(dataTypeMap, 1500,
				GReceiverActionFactory.getInstance(clientManager.getContext(),
						clientManager.isAurumInstance()).getReceiverAction(4, true),
				0, SDKConstants.getServerURL(baseRequest.isGlobalRequestTypeAurum())
						+ "device/"
						+ deviceId
						+ "/location",
				false, -1L);
	}

	/**
	 * Registers the notification id with task 1502 and receiver action 7. The Aurum flag is set
	 * first, because it selects both the API key in buildRequestBundle and the server URL.
	 */
	synchronized void gravyRegisterForPushNotifications(final BaseRequest baseRequest,
												 final String gcmID, final String deviceID,
														final boolean isAurum) {
		prepare();
		baseRequest.setGlobalRequestTypeAurum(isAurum);
		Bundle mBund = new Bundle();
		mBund.putString("deviceNotificationId", gcmID);

		//add the device ID on whom to add
		mBund.putString("deviceId", "" + clientManager.getPreferenceManager().getDeviceId());
		mBund.putString("platformCode", "android");
		mBund.putString("platformVersion", getPlatformVersion());
		mBund.putString("sdkVersion", "1.2.1.9");

		ContentDataTypeMap dataTypeMap = new ContentDataTypeMap();
		dataTypeMap.setContentValueMap(mBund);
		dataTypeMap.setComparisonMap(buildRequestBundle(baseRequest, false));

		bundleToServiceManager(dataTypeMap, 1502,
				GReceiverActionFactory.getInstance(clientManager.getContext(), clientManager.isAurumInstance())
						.getReceiverAction(7, true),
				1, SDKConstants.getServerURL(baseRequest.isGlobalRequestTypeAurum(), clientManager)
						+ "device/" + deviceID, false,
				-1L);

	}

	/*** Common Method used by all other methods for calling the ServiceManager ***/

	synchronized void bundleToServiceManager(ContentDataTypeMap dataTypeMap, int type, String reciverActionKey,
											 int responseInType, String urlToCall, boolean isCachedResponse,
											 long parentSensorTime){
		// Every key here is read by GravyService. The content and comparison data travel inside
		// the ContentDataTypeMap.
		final Bundle mServerCoreBund = new Bundle();
		mServerCoreBund.putString("EXTRA_UI_BROADCAST_RECEIVER_KEY", reciverActionKey);

		mServerCoreBund.putInt("EXTRA_TASK_TYPE_KEY", type);
		mServerCoreBund.putInt("EXTRA_WEB_REQUEST_KEY", responseInType);
		mServerCoreBund.putParcelable("EXTRA_TASK_DATA_MAP_KEY", dataTypeMap);
		mServerCoreBund.putString("EXTRA_TASK_URL_KEY", urlToCall);
		mServerCoreBund.putLong("EXTRA_TASK_TIME_NANO_SECOND_KEY", parentSensorTime);
		mServerCoreBund.putInt("EXTRA_TASK_SUPER_TYPE_KEY", 0);

		// The cancel key is written only when true, so the service sees it absent rather than
		// false otherwise.
		if(isCachedResponse){
			mServerCoreBund.putBoolean("EXTRA_CANCEL_THIS_TASK_KEY",isCachedResponse);
		}

		// The comparison map is modified here and must already be set; a null map throws outside
		// the try below, so every caller sets it first.
		IntentAuth intentAuth = new IntentAuth(null, clientManager.getPermission());
		//Add this intent Auth to the comparison map
		dataTypeMap.getComparisonMap().putParcelable("EXTRA_INTENT_AUTH_KEY", intentAuth);

		// A null context sends nothing, and a startService failure is swallowed without logging.
		try{
			if(clientManager.getContext() != null){
				//and fire the service with a intent
				Intent intent = new Intent(clientManager.getContext(), GravyService.class);
				intent.putExtras(mServerCoreBund);
				clientManager.getContext().startService(intent);
			}
		}catch (Exception e){
		}

	}

	/**
	 * Builds the request bundle for GravyService.
	 *
	 * @param request
	 * 		request to put in the bundle
	 *
	 * @param includeRawData
	 * 		instruct the gravy service to include raw data as well in response
	 *
	 * @return built request bundle
	 */
	private Bundle buildRequestBundle(final BaseRequest request, boolean includeRawData) {

		// The API key is chosen by the request's Aurum flag, so callers must set that flag before
		// calling, as gravyRegisterForPushNotifications does.
		final Bundle bundle = new Bundle();
		bundle.putParcelable("EXTRA_GRAVY_REQUEST_KEY", request);
		bundle.putString("LISTENER_ID_KEY", request.getListenerID());

		final String apiKey = clientManager.getPreferenceManager().getApiKey(request.isGlobalRequestTypeAurum());
		bundle.putString("EXTRA_GRAVY_API_KEY", apiKey);

		// include raw data
		bundle.putBoolean("EXTRA_GRAVY_INCLUDE_RAW_DATA_KEY", includeRawData);

		return bundle;
	}

	/**
	 * creates patform version to pass in requests
	 *
	 * @return
	 */
	private String getPlatformVersion(){

		// Builds the release string, cut to 8 characters, plus "-" and the last 6 characters of
		// the build fingerprint. For example, release "10" and fingerprint "abcdefghij" give
		// "10-efghij", and a release of "4.4.2_r12345" is cut to "4.4.2_r1". A null release gives
		// "NONE-NONE" and a null fingerprint gives "<release>-NONE". A fingerprint of 6 characters
		// or fewer is used whole, so the result is at most 15 characters.
		String platformVersion = Build.VERSION.RELEASE;

		if(platformVersion == null){
			platformVersion = "NONE-NONE";
		}else{
			try{
				//Check if its more than 8 char allowed
				if(platformVersion.length() > 8){
					platformVersion = platformVersion.substring(0, 8);
				}

				//Add finger print with it
				String finger = Build.FINGERPRINT;
				if(finger == null){
					platformVersion = platformVersion  + "-" + "NONE";
				}else{
					//Nee to separate last 6
					if(finger.length() > 6){
						finger = finger.substring(finger.length() - 6);
					}

					//Put a - in the beginning of platform version
					platformVersion =  platformVersion + "-" + finger;
				}
			}catch(Exception e){
				// After an exception the truncated release is returned without any fingerprint
				// suffix.
				Log.getLog().e("ServiceDispatcher", "getPlatformVersionString", e, null);
			}
			//Return the out string
		}
		return platformVersion;
	}

	/**
	 * Sends the platform and SDK version of this device to the server.
	 * @param isAurum
	 */
	synchronized void registerVersionUpdates(boolean isAurum) {
		// Only the non-Aurum case does anything; with isAurum true the call returns without
		// sending.
		prepare();

		if(!isAurum){

			final Bundle mBund = new Bundle();
			// Request wrapper type 18 is cast to GravyVersionUpdateRequest; a wrapper holding
			// another request type would throw a ClassCastException outside any try.
			GravyVersionUpdateRequest request = (GravyVersionUpdateRequest) RequestFactory.getInstance(clientManager.getContext())
					.getRequestWrapper(18, null).getGravyRequest();

			request.setIsInHouseRequest(true);
			// isAurum is false in this branch, so the API key and server URL are the non-Aurum
			// ones.
			request.setGlobalRequestTypeAurum(isAurum);

			//Add the notification ID as well
			try{
				String notID = clientManager.getPreferenceManager().getGCMNotificationId();
				if (!"null".equalsIgnoreCase(notID) &&
						notID != null &&
						notID.length() != 0){
					mBund.putString("deviceNotificationId", notID);
				}
			}catch (Exception e){
				Log.getLog().e("ServiceDispatcher", "registerVersionUpdates Exception: " + e, e, null);
			}

			mBund.putString("platformCode", "android");
			mBund.putString("platformVersion", getPlatformVersion());
			mBund.putString("sdkVersion", "1.2.1.9");

			ContentDataTypeMap dataTypeMap = new ContentDataTypeMap();
			dataTypeMap.setContentValueMap(mBund);
			dataTypeMap.setComparisonMap(buildRequestBundle(request, false));

			String keyValue = GReceiverActionFactory.getInstance(clientManager.getContext(),
					clientManager.isAurumInstance()).getReceiverAction(34, true);
			try{
				BaseDBDao dbDao = BaseDBDao.getDAO(clientManager, isAurum);
				//Get the user
				String gravyUserId = null;
				GravyDevice gravyDevice = null;
				long defaultUser = clientManager.getPreferenceManager().getDefaultUserId();
				// A default user id of -1 means no stored default, so the user comes from the
				// client manager instead of the database. A null user throws, and the outer catch
				// then skips the send.
				if(defaultUser == -1){
					//This indicates that there is no default user
					//Ask for the user
					GravyUser user = clientManager.getUser(isAurum);
					gravyUserId = user.getGravyUserId();

				}else{
					//Get the user  from the db
					GravyUser gravyUser = null;
					try{
						gravyUser = dbDao.getGravyUserForId(defaultUser);
					}catch (NullPointerException ne){
						Log.getLog().e("ServiceDispatcher", "getGravyUserForId ", ne, null);
					}
					if(gravyUser != null && gravyUser.getGravyUserId() != null){
						gravyUserId = gravyUser.getGravyUserId();
					}
				}


				// With no user id the device lookup is skipped, deviceId stays null and nothing is
				// sent.
				if(gravyUserId != null){
					try {
						//Retrieve the device
						gravyDevice = dbDao.getGravyDeviceForGravyUser(gravyUserId);
					}catch (NullPointerException ne){
						Log.getLog().e("ServiceDispatcher", "getGravyDeviceForGravyUser ", ne, null);
					}
				}

				String deviceId = (gravyDevice != null && gravyDevice.getGravyDeviceId() != null) ? gravyDevice.getGravyDeviceId() : null;

				// The update time is stored and the request is sent only when a device id was
				// found.
				if (deviceId != null) {
					//Put the time
					clientManager.getPreferenceManager().setVesionUpdateTime(System.currentTimeMillis());

					// Task 1519, receiver action 34, response type 1, posted to "device/<gravy
					// device id>".
					bundleToServiceManager(dataTypeMap, 1519, keyValue, 1,
							SDKConstants.getServerURL(request.isGlobalRequestTypeAurum(), clientManager) + "device/" + deviceId,
							false, -1L);
				}
			}catch (Exception e){
				Log.getLog().e("ServiceDispatcher", "registerVersionUpdates", e, null);
			}
		}
	}

	/**
	 * Sends a batch-location request with an empty content bundle to "locationBatch", task 1515,
	 * receiver action 31. The user resolved here comes from the client manager, or else from the
	 * DAO's default user. It runs without try/catch, so a missing device makes getGravyDeviceId
	 * throw before the send and no request starts.
	 */
	public synchronized void sendBatchLocation(BaseRequest baseRequest){
		ContentDataTypeMap dataTypeMap = new ContentDataTypeMap();
		dataTypeMap.setContentValueMap(new Bundle());
		dataTypeMap.setComparisonMap(buildRequestBundle(baseRequest, true));
		String keyValue = GReceiverActionFactory.getInstance(clientManager.getContext(),
				clientManager.isAurumInstance()).getReceiverAction(31, true);

		String deviceId;
		//Get the deviceId
		BaseDBDao dao = BaseDBDao.getDAO(clientManager, baseRequest.isGlobalRequestTypeAurum());
		GravyUser user = clientManager.getUser(baseRequest.isGlobalRequestTypeAurum());

		String userId = null;
		if(user != null){
			userId = user.getGravyUserId();
		}else{
			// If the DAO has no default user, the exception is logged and a null user id is passed
			// to the device lookup.
			try{
				user = dao.getDefaultUser();
				userId = user.getGravyUserId();
			}catch (NullPointerException ne){
				Log.getLog().e("ServiceDispatcher", "getGravyUserForId ", ne, null);
			}
		}

		GravyDevice gravyDevice = dao.getGravyDeviceForGravyUser(userId);
		deviceId = gravyDevice.getGravyDeviceId();

		bundleToServiceManager(dataTypeMap, 1515, keyValue, 0,
				SDKConstants.getServerURL(baseRequest.isGlobalRequestTypeAurum(), clientManager)+"locationBatch",
				false, -1L);
	}

	/**
	 * Copies each Bundle entry into a JSONObject, skipping and logging any value that put rejects.
	 * org.json removes a key whose value is null, so null user fields appear in the content bundle
	 * but not in the JSON body. The whole JSON so far is logged after each key.
	 */
	private JSONObject bundleToJson(final Bundle dataBundle){
		Set<String> keysGoHere = dataBundle.keySet();
		JSONObject json = new JSONObject();
		for (final String key : keysGoHere)
		{
			final Object value = dataBundle.get(key);
			try
			{
				json.put(key, value);
				Log.getLog().i("ServiceDispatcher", "prepareJSONRequest (Bundle bundleData) \n "+json, ""+json);
			}
			catch (JSONException e)
			{
				Log.getLog().d("ServiceDispatcher", "json exc...."+e);
			}
			catch (Exception e)
			{
				Log.getLog().d("ServiceDispatcher", "exc in prepare JSON...."+e);
			}
		}

		return json;
	}
}
