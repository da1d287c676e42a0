/*
 * Builds the SDK's client entry point on top of ClientManager: it registers the device with the
 * Gravy cloud, sends location updates and hands out a lazily created gold partition manager. Each
 * request arrives wrapped together with its listener. Before dispatching, a call stores that
 * listener in the listener manager and stamps the returned key on the request as its listener ID,
 * so later responses can be matched to it. Stored preferences decide whether a registration is
 * sent or reported as already existing, and whether a location update is due at all.
 */
package com.dalnevik.gravysdk.core.client;

import android.content.Context;
import android.location.Location;

import com.dalnevik.gravysdk.core.api.GravyClientProperties;
import com.dalnevik.gravysdk.core.api.GravySDKRegisterDeviceListener;
import com.dalnevik.gravysdk.core.client.comm.GravyRegisterSDKRequest;
import com.dalnevik.gravysdk.core.client.comm.GravyResponse;
import com.dalnevik.gravysdk.core.client.comm.ParcelableState;
import com.dalnevik.gravysdk.core.client.comm.RequestNetWrapper;
import com.dalnevik.gravysdk.core.client.comm.RequestWrapper;
import com.dalnevik.gravysdk.core.data.GravyDevice;
import com.dalnevik.gravysdk.core.data.GravyUser;
import com.dalnevik.gravysdk.core.data.LatLong;
import com.dalnevik.gravysdk.core.error.GravyException;
import com.dalnevik.gravysdk.core.error.GravyIntegrationException;
import com.dalnevik.gravysdk.core.error.GravyRequestException;
import com.dalnevik.gravysdk.core.util.Log;
import com.dalnevik.gravysdk.gold.api.GravyUpdateLocationListener;
import com.dalnevik.gravysdk.gold.client.GoldPartitionFace;
import com.dalnevik.gravysdk.gold.client.GoldPartitionMananger;
import com.dalnevik.gravysdk.gold.client.comm.GravyUpdateLocationRequest;
import com.dalnevik.gravysdk.gold.data.GravyLocation;

import java.math.BigDecimal;

/**
 * Client entry point of the Gravy SDK: device registration, location updates
 * and access to the gold partition.
 */
public abstract class GravyClientManager extends ClientManager implements GoldPartitionFace{

	/**
	 * Created on the first getGoldPartition call and reused on every later call.
	 */
	private GoldPartitionMananger goldPartitionManager;
	
	protected GravyClientManager(Context context, GravyClientProperties gravyClientProperties) throws IllegalArgumentException, GravyIntegrationException {
		super(context, gravyClientProperties);
		postInit();
	}

	@Override
	public GravyClientProperties getGravyClientProperties(){
			return super.getGravyClientProperties();
	}

	@Override
	public void setGravyClientProperties(GravyClientProperties gravyClientProperties) {
		super.setGravyClientProperties(gravyClientProperties);
	}
	
	/**
	 * Check if the current activity is visible to the user
	 * @return {@link Boolean}
	 */
	public boolean isAppInForeground() {
		// Answered from stored preferences, not by querying the system.
		return getPreferenceManager().isActivityInForeground();
	}

	/**
	 * This method exists to allow other plug-ins to know what is the 
	 * classloader that has loaded the Gravy jar in the current application.
	 * This is important as parcels and bundles can't be understood any other way
	 * @return the SDK's {@link ClassLoader}
	 */
	public static ClassLoader getSDKClassLoader(){
		// Lazily caches the loader of ClientManager in a static field. ReqResParcel passes this
		// loader to readParcelable so SDK classes such as ContentDataTypeMap can be rebuilt from a
		// parcel.
		if(gravyClassLoader == null){
			gravyClassLoader = ClientManager.class.getClassLoader();
		}
		return gravyClassLoader;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    // Always throws, so the manager cannot be duplicated through clone.
	    throw new CloneNotSupportedException();
	}
	
	@Deprecated
	private void registerDeviceInternal(RequestWrapper requestNetWrapper, boolean overwriteExistingRegistration) throws GravyRequestException, UnsupportedOperationException, Exception{
		// Checks run in this order: session, wrapper, request, then request type. A request that
		// is not a GravyRegisterSDKRequest is rejected before any listener is stored.
		checkSession();
		GravyException.checkNull(requestNetWrapper, RequestNetWrapper.class.getSimpleName());
		GravyException.checkNull(requestNetWrapper.getGravyRequest(), "GravyRequest");
		GravyException.checkType(requestNetWrapper.getGravyRequest(), GravyRegisterSDKRequest.class, GravyRegisterSDKRequest.class.getSimpleName());
		// The listener is stored before any branch runs, so it stays in the map even when the call
		// ends in the already-registered path. Its key becomes the request's listener ID.
		String key = getListenerManager().addListenerToMap(requestNetWrapper);
		requestNetWrapper.getGravyRequest().setListenerID(key);
		// With overwrite true, the user record is sent whatever the stored state; registerDevice
		// always passes false.
		if(overwriteExistingRegistration){
			GravyUser gravyUser = new GravyUser();
			gravyUser.setIsActive(true);
			gravyUser.setPlatform("android");
			gravyUser.setDeviceId(getPreferenceManager().getDeviceId());
			
			getServiceDispatch().gravyRegisterUser(requestNetWrapper.getGravyRequest(), gravyUser, isAurumInstance(), false);
		} else {
			// A registration is sent only when preferences show none; otherwise the listener is
			// answered locally with no network request.
			if (!getPreferenceManager().isGravyRegistered()) {
				GravyUser gravyUser = new GravyUser();
				gravyUser.setIsActive(true);
				gravyUser.setPlatform("android");
				gravyUser.setDeviceId(getPreferenceManager().getDeviceId());
				
				getServiceDispatch().gravyRegisterUser(requestNetWrapper.getGravyRequest(),
						gravyUser, isAurumInstance(), false);
			} else {
				// This cast requires the wrapper's listener to be a
				// GravySDKRegisterDeviceListener; any other type throws ClassCastException out of
				// this method.
				GravySDKRegisterDeviceListener listener = (GravySDKRegisterDeviceListener) requestNetWrapper.getGravyListener();
				if(listener!=null){
					GravyUser user = getUser(requestNetWrapper.getGravyRequest().isGlobalRequestTypeAurum());
					// The listener is told twice: once with the user, then with the same user
					// wrapped in a ParcelableState.
					listener.onAlreadyRegistered(user);

					ParcelableState state = new ParcelableState();
					state.setContextValue(user);
					listener.onAlreadyRegistered(state);
				}
				try {
					GravyResponse gravyResponse = new GravyResponse();
					gravyResponse.setOriginalRequest(requestNetWrapper.getGravyRequest());
					// Response code -1 marks the already-registered outcome. A failing broadcast
					// is only logged, so the listener callbacks above still stand.
					gravyResponse.setResponseCode(-1);
					gravyResponse.setResponseMessage("Registration already exists; registerGravySDK(RequestWrapper, [true]) to overwrite");
					broadcastResponse(gravyResponse, null);
				} catch (Exception e) {
					Log.getLog().e("GravyClientManager", "registerDevice ", e, null);
				}
			}
		}
	}
	
	/**
	 * Register the current device to the Gravy Cloud
	 * 
	 * @param requestNetWrapper {@link RequestWrapper}
	 * @throws UnsupportedOperationException
	 * @throws GravyRequestException
	 * @throws Exception
	 */
	public void registerDevice(RequestWrapper requestNetWrapper) throws GravyRequestException, UnsupportedOperationException, Exception{
		// Never overwrites: an existing registration produces the onAlreadyRegistered callbacks
		// and a -1 broadcast instead of a new request.
		registerDeviceInternal(requestNetWrapper, false);
	}
	
	/**
	 * Returns the last known location from the local device
	 * @return {@link Location}
	 */
	public Location getLastKnownLocation() {
		return getLocationManager().getLastKnownLocation();
	}
	
	/**
	 * Returns the last known location represented as a LatLong from the local device
	 * @return {@link LatLong}
	 */
	public LatLong getLastKnownLatLong() {
		return getLocationManager().getLastKnownLatLong();
	}
	
	/**
	 * Update the user's current location in the Gravy Cloud
	 * 
	 * @param requestNetWrapper {@link RequestNetWrapper}
	 */
	public void updateLocationToCurrent(RequestNetWrapper requestNetWrapper) {
		// Without a location manager, nothing happens and the listener is not called. Otherwise
		// the update goes ahead only when a high-accuracy request is pending or the manager's
		// timeout has elapsed; in every other case the call returns silently.
		if(locationManager == null){
			return;
		} else if (getPreferenceManager().isHighAccuracyRequestPending() || locationManager.isTimeOutElapsed()) {
			
			GravyLocation location = new GravyLocation(requestNetWrapper.getLocation());
			
			String key = getListenerManager().addListenerToMap(requestNetWrapper);
			requestNetWrapper.getGravyRequest().setListenerID(key);
			// The request must be a GravyUpdateLocationRequest, or this cast throws
			// ClassCastException after the listener has already been stored.
			GravyUpdateLocationRequest updateLocationRequest = (GravyUpdateLocationRequest) requestNetWrapper.getGravyRequest();
			boolean isHighAcc = getPreferenceManager().isHighAccuracyRequestPending();
			LogTrack.getInstance(context).addToTrack("GravyClientManager", "updateLocationToCurrent", isHighAcc);
			updateLocationRequest.setIsAccuracyNeeded(isHighAcc);
			Location lastKnown = updateLocationRequest.getLocation();
			// Each optional field is set inside its own try block. A failure in one, such as a
			// null location, is logged and the remaining fields are still attempted.
			try{updateLocationRequest.setHighAccuracy(getLocationManager().isLocationHighAccuracyNow(lastKnown));} catch (Exception e) {Log.getLog().e("GravyClientManager", "updateLocationToCurrent setHighAccuracy ", e);} 
			try{
				// Rounds accuracy half-up to two decimals via BigDecimal, so 12.345f becomes
				// 12.35. If the location is null or the conversion fails, accuracy falls back to
				// 10.
				updateLocationRequest.setAccuracy(Float.valueOf(
					Double.valueOf(
							new BigDecimal(Float.valueOf(lastKnown.getAccuracy())).setScale(2, BigDecimal.ROUND_HALF_UP).
								doubleValue()).toString()));} 
			catch (Exception e) {updateLocationRequest.setAccuracy(10f); Log.getLog().e("GravyClientManager", "updateLocationToCurrent setHighAccuracy ", e);} 
			try{updateLocationRequest.setLocationServicesUsed(lastKnown.getProvider());}catch (Exception e) {Log.getLog().e("GravyClientManager", "updateLocationToCurrent setLocationServicesUsed ", e);} 
			
			boolean requestingGravyDeviceId = false;
			// The DAO and the user are both chosen by the request's aurum flag, so they come from
			// the same store.
			BaseDBDao dao = BaseDBDao.getDAO(this, updateLocationRequest.isGlobalRequestTypeAurum());
			
			GravyUser currentUser = getUser(updateLocationRequest.isGlobalRequestTypeAurum());
			// When getUser returns null, the flag stays false: no update is sent and the listener
			// gets no failure callback.
			if (currentUser != null) {
				// A user with no stored device, or whose device has no device ID, is treated as
				// unregistered. That case leads to the failure callback below instead of a send.
				if(dao.getGravyDeviceForGravyUser(currentUser.getGravyUserId()) == null){
					requestingGravyDeviceId = true;
				}
				if (!requestingGravyDeviceId) {
					GravyDevice gravyDevice = dao.getGravyDeviceForGravyUser(currentUser.getGravyUserId());
					
					if (gravyDevice != null) {
							if(gravyDevice.getGravyDeviceId() != null){
								// Sends the GravyLocation built from the wrapper's location
								// together with the stored device ID.
								getServiceDispatch().gravyLocationToServer((GravyUpdateLocationRequest) requestNetWrapper.getGravyRequest(), gravyDevice.getGravyDeviceId(), location);
							} else {
								requestingGravyDeviceId = true;
							}
					}else {
						requestingGravyDeviceId = true;
					}
				}
			} 
			
			// Failure goes straight to the listener with code -1. A listener that is not a
			// GravyUpdateLocationListener causes an exception, which is only logged.
			if(requestingGravyDeviceId){
				try {
					GravyResponse gravyResponse = new GravyResponse();
					gravyResponse.setResponseCode(-1);
					gravyResponse.setResponseMessage("Location Update: Failed User - Device must first be registered with Gravy");
					((GravyUpdateLocationListener)requestNetWrapper.getGravyListener()). onLocationUpdateFailed(gravyResponse);
				} catch (Exception e) {
					Log.getLog().e("GravyClientManager", "updateLocationToCurrent ", e, null);
				}
			}
		}
	}
	
	public void addToAnalytics(String loggerTag, String label){
		
	}

	public void addToAnalytics(String refId, String[] tagLabels){
		
	}
	
	/**
	 * Access partition management for GoldCoast apps.
	 * 
	 * @return {@link GoldPartitionMananger}
	 * @throws GravyIntegrationException
	 */
	public GoldPartitionMananger getGoldPartition() throws GravyIntegrationException {
		// The first call constructs the manager; later calls point the same instance back at this
		// client manager and return it.
		if(goldPartitionManager == null){
			goldPartitionManager = new GoldPartitionMananger(this);
		} else {
			goldPartitionManager.assignGoldPartitionMananger(this);
		}
		return goldPartitionManager;
	}

	/**
	 *  Initialize Log files 
	 */
	static void initLogs(GravyClientProperties gravyClientProperties, Context context) {
		try{
			// With properties, logging follows the enableSDKLogOutput flag, which is also copied
			// into the static Log.ENABLE_LOGS_PROPERTIES. Without properties, logging follows
			// whether the app is debuggable. Any exception is only logged.
			if(gravyClientProperties != null){
				Log.getLog(gravyClientProperties.isEnableSDKLogOutput());
				Log.ENABLE_LOGS_PROPERTIES = gravyClientProperties.isEnableSDKLogOutput();
			} else {
				Log.getLog(isDebuggable(context));
			}
		} catch (Exception e) {
			Log.getLog().e("GravyClientManager", "initLogs ", e, null);
		}
	}
	
}
