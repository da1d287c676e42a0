/*
 * Connects the gold partition's service-side work to a GravyClientManager, the only
 * GoldPartitionFace implementation it accepts. GravyService calls into it to start
 * MainServiceThread work, to register, process and delete GCM, to run message-database requests
 * and to switch high-accuracy location on or off. Database requests read their input from a
 * ContentDataTypeMap's content map, write results and a success flag into its return map, and then
 * broadcast the given action. clientManager is set by the constructor and can be replaced with
 * assignGoldPartitionMananger; every call that reaches the database, receiver actions or client
 * properties goes through it.
 */
package com.dalnevik.gravysdk.gold.client;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dalnevik.gravysdk.core.client.BaseDBDao;
import com.dalnevik.gravysdk.core.client.ContentDataTypeMap;
import com.dalnevik.gravysdk.core.client.GReceiverActionFactory;
import com.dalnevik.gravysdk.core.client.GravyClientManager;
import com.dalnevik.gravysdk.core.client.GravyService;
import com.dalnevik.gravysdk.core.client.IntentAuth;
import com.dalnevik.gravysdk.core.client.LogTrack;
import com.dalnevik.gravysdk.core.client.MainServiceThread;
import com.dalnevik.gravysdk.core.client.comm.ParcelableState;
import com.dalnevik.gravysdk.core.error.GravyIntegrationException;
import com.dalnevik.gravysdk.core.util.Log;
import com.dalnevik.gravysdk.gold.client.comm.GravyMessageDataRequest;
import com.dalnevik.gravysdk.gold.data.GravyMessage;

import java.util.ArrayList;
import java.util.List;

public final class GoldPartitionMananger{

	
	/**
	 * Non-null after construction, because the constructor throws for anything that is not a
	 * GravyClientManager.
	 */
	private GravyClientManager clientManager = null;
	
	/**
	 * Set to true by intializeActivityRecognition and never reset in this class.
	 */
	private boolean activityRecognitionActive = false;
	
	/**
	 * A null argument also fails the instanceof check, so it throws GravyIntegrationException like
	 * any other implementation.
	 */
	public GoldPartitionMananger(GoldPartitionFace clientInterface)throws GravyIntegrationException{
		super();
		
		if(clientInterface instanceof GravyClientManager){
			
			clientManager = (GravyClientManager)clientInterface;
			
		}else throw new GravyIntegrationException("Invalid Distribution: lib version must " +
				"match the Distribution Constant in your manifest");
	}
	
	 /**
	  * Uses the same check as the constructor; on failure the previous clientManager is kept.
	  */
	 public void assignGoldPartitionMananger(GoldPartitionFace clientInterface)throws GravyIntegrationException{
		
		 if(clientInterface instanceof GravyClientManager){
				
				clientManager = (GravyClientManager)clientInterface;
				
			}else throw new GravyIntegrationException("Invalid Distribution: lib version must " +
					"match the Distribution Constant in your manifest");
	  }
	
	
	/**
	 * isIntent picks the MainServiceThread form: true hands over the whole intent, and false hands
	 * over extras with intentType. The work runs on a new thread, so this returns at once.
	 */
	public void launchIntents(
			GravyService mainService,
			Bundle extras,
			int intentType, 
			Intent intent,
			boolean isIntent, 
			String receiverAction){
		
		
		if(isIntent){
			
			new MainServiceThread(mainService,intent,
					isIntent, 
					receiverAction).start();
			
		}else{
			
			new MainServiceThread(mainService,extras,
					intentType, 
					receiverAction).start();
		}
	}
	
	
	/**
	 * Reads the app version, the existing registration id, the sender id and the IntentAuth
	 * permission from extras, then runs registration on a separate GCMRegistrationThread.
	 */
	public void registerGoogleCloudMessage(GravyService mainService,
			 Bundle extras){
		
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(mainService);
		
		int appVersion = extras.getInt("EXTRA_GCM_APP_VERSION_KEY");
		String gcmRegistrationId = extras.getString("EXTRA_GCM_LISTENER_ID_KEY");
		String senderId = extras.getString("EXTRA_GCM_SENDER_ID_KEY");
		IntentAuth auth = extras.getParcelable("EXTRA_INTENT_AUTH_KEY");
		String sdkPermission = auth.getSdkPermission();
		
		new GCMRegistrationThread(mainService,
				gcm,
				appVersion,
				gcmRegistrationId,
				senderId,
				sdkPermission).start();
				
	}
	
	/**
	 * type selects the DAO operation: 0 deletes by id, 1 inserts, 2 updates by id, 3 fetches by
	 * id, 4 fetches all, and 5 deletes all and then inserts. Input is read from
	 * DB_MESSAGE_EXTRA_KEY of the content map. Results are written as a list under the same key of
	 * the return map, with one element for every type except 4.
	 */
	public void handleGoldDBMessage(GravyService mainService,
			final int type, final ContentDataTypeMap dataMap, String action, Bundle vBundle){
		
			boolean sucessful = false;
			BaseDBDao dBdao = BaseDBDao.getDAO(clientManager,clientManager.isAurumInstance());
			
			try{
				
				// Runs first for every type, before the requested operation.
				dBdao.deleteExpiredMessages();
				
				
				switch(type){
				case 0:
					GravyMessageDataRequest request = 
					(GravyMessageDataRequest)dataMap.getContentValueMap().getParcelable("DB_MESSAGE_EXTRA_KEY");
					dBdao.deleteMessageByDbID(request.getId());
					break;
		
				case 1:
					GravyMessage gMessage = (GravyMessage)dataMap.getContentValueMap().getParcelable("DB_MESSAGE_EXTRA_KEY");
					GravyMessage newGMessage = dBdao.insertMessage(gMessage);			
					ArrayList<GravyMessage> gStoreList = new ArrayList<GravyMessage>();
					gStoreList.add(newGMessage);
					dataMap.getReturnValueMap().putParcelableArrayList("DB_MESSAGE_EXTRA_KEY", gStoreList);
					
					break;
				
					case 2:
				
					GravyMessage upDatedGMessage = (GravyMessage)dataMap.getContentValueMap().getParcelable("DB_MESSAGE_EXTRA_KEY");
					GravyMessage updatedGMessage = dBdao.updateMessageById(upDatedGMessage.getId(), upDatedGMessage);
					ArrayList<GravyMessage> gupStoreList = new ArrayList<GravyMessage>();
					
					gupStoreList.add(updatedGMessage);
					
					dataMap.getReturnValueMap().putParcelableArrayList("DB_MESSAGE_EXTRA_KEY", gupStoreList);
					
				
					break;
				case 3:
				
					GravyMessageDataRequest dBRequest = (GravyMessageDataRequest)dataMap.getContentValueMap().getParcelable("DB_MESSAGE_EXTRA_KEY");
					GravyMessage gDMessage = dBdao.getMessageById(dBRequest.getId());
				
					
					ArrayList<GravyMessage> gMList = new ArrayList<GravyMessage>();
					gMList.add(gDMessage);
				
					dataMap.getReturnValueMap().putParcelableArrayList("DB_MESSAGE_EXTRA_KEY", gMList);
				
					break;
				case 4:
				
					ArrayList<GravyMessage> dasModelList = new ArrayList<GravyMessage>();
					List<GravyMessage> messages = dBdao.getAllMessages();
					dasModelList.addAll(messages);
					dataMap.getReturnValueMap().putParcelableArrayList("DB_MESSAGE_EXTRA_KEY", dasModelList);
				
					break;
				case 5:
				
					dBdao.deleteAllMessages();
					GravyMessage gSMessage = (GravyMessage)dataMap.getContentValueMap().getParcelable("DB_MESSAGE_EXTRA_KEY");
					GravyMessage newSGMessage = dBdao.insertMessage(gSMessage);
					ArrayList<GravyMessage> gSStoreList = new ArrayList<GravyMessage>();
					gSStoreList.add(newSGMessage);
					dataMap.getReturnValueMap().putParcelableArrayList("DB_MESSAGE_EXTRA_KEY", gSStoreList);
					
					break;
				}
			
				// A type outside 0–5 also reaches this line and reports success with nothing
				// changed.
				sucessful = true;
				
			}catch (Exception e) {
				
			}
			
			// Any exception above leaves the flag false; the broadcast below is sent either way.
			dataMap.getReturnValueMap().putBoolean("DB_SUCCESS_EXTRA_KEY", sucessful);
			mainService.broadCastIntentAction(action, vBundle);
			
		}
	
	
	public void processGCMIntent(GravyService mainService, Intent intent){
		
		GcmProcessor gcmProcc = new GcmProcessor(mainService);
		gcmProcc.processIntent(intent);
		
		// Runs after GcmProcessor returns, so the wakeful intent is completed only once processing
		// is done.
		GcmWakefulBroadcastReceiver.completeWakefulIntent(intent);

	}
	
	public void deleteGCM(GravyService gravyService){
		
		Intent vIntent = new Intent();
		
		// isAurumInstance selects which action set the factory resolves.
		GReceiverActionFactory actionFactory = GReceiverActionFactory.getInstance(gravyService,clientManager.isAurumInstance());
		// 9: GCM registration delete action
		vIntent.setAction(actionFactory.getReceiverAction(9, true));
		
		
		gravyService.sendBroadcast(vIntent);
	}
	
	public void processNotificaitionService(GravyService gravyService, Intent mIntent){
		
		// The service is passed as both constructor arguments.
		NotificationProcessor gcmProcc = new NotificationProcessor(gravyService,gravyService);
		gcmProcc.processIntent(mIntent);

	}
	
	/**
	 * Unwraps the Intent stored in a ParcelableState under EXTRA_GRAVY_BROADCAST_KEY and processes
	 * its extras. A missing parcel or intent ends in the swallowed exception, so nothing is
	 * processed.
	 */
	public void processGCMBundle(GravyService gravyService, Bundle extr){
		
		ParcelableState parcelable = (ParcelableState)extr.getParcelable("EXTRA_GRAVY_BROADCAST_KEY");
		
		try{
			Intent intent = parcelable.getIntent();
			Bundle vExtr = intent.getExtras();
			
			GcmProcessor gcmProcc = new GcmProcessor(gravyService);
			gcmProcc.processIntent(vExtr);
		
		}catch (Exception e) {
		}
		
	}
	
	
	  public IntuitiveLocation getLocationIntuit()throws GravyIntegrationException{
		  
		  return null;
	  }
	  
	  /**
	   * Throws when enableIntuitiveLocation is off in the client properties.
	   */
	  private void checkIntuitiveLocationEnabled() throws GravyIntegrationException{
		  
		  if(!clientManager.getGravyClientProperties().isEnableIntuitiveLocation())
			  throw new GravyIntegrationException("Intuitve Location monitoring is disabled;" +
					  " Set enableIntuitiveLocation flag in GravyCleintProperties");
	  }
	  
	  /**
	   * Throws before any state change when intuitive location is disabled. Otherwise it sets
	   * activityRecognitionActive, and later calls leave it true.
	   */
	  public void intializeActivityRecognition() throws GravyIntegrationException{
		  
		  if(!clientManager.getGravyClientProperties().isEnableIntuitiveLocation())
			  throw new GravyIntegrationException("Intuitve Location monitoring is disabled;" +
					  " Set enableIntuitiveLocation flag in GravyCleintProperties");
		  
		  try{
			  
			  checkIntuitiveLocationEnabled();
			  
			  if(!activityRecognitionActive){
				  
				  activityRecognitionActive = true;
				  
            } 
			  
		  }catch (Exception e) {
			  
		}
		  
		  
	  }
	  

	  
	  /**
	   * Logs and tracks the request, then either starts high-accuracy location or turns it off.
	   */
	  public void processAccuracyNeeded(boolean enable){
		  
		  		Log.getLog().d("GravyClientManager", "processAccuracyNeeded enable "  + enable, new String[0]);
   			 
       			LogTrack track = LogTrack.getInstance(clientManager.getContext());
       			track.addToTrack("GravyClientManager", "processAccuracyNeeded - IS_ENABLE_ACCURACY_KEY", enable);  
       		  

       			
       			if(enable){
       				
       				
       				clientManager.getLocationManager().initializeAccuracyNeeded();
       				
       			}else{
       				
       				// The pending flag is cleared before disabling, so it stays cleared even if
       				// disableAccuracyNeeded throws.
       				clientManager.getPreferenceManager().setHighAccuracyRequestPending(false);
       				
       				try{
       					
           				clientManager.getLocationManager().disableAccuracyNeeded();
           				
           				
           			}catch (Exception e) {
           				
           				
           			}
       				
       				
       			}
	  }
	  
	
}
