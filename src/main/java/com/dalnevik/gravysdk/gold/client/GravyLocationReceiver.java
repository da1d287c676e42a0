/*
 * Handles broadcasts carrying a Location under the extra com.google.android.location.LOCATION. It
 * records a successful location in preferences and forwards the Location to GravyService with
 * INTENT_AURUM set to false. Intents without that extra are only logged.
 */
package com.dalnevik.gravysdk.gold.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.dalnevik.gravysdk.core.client.GoldClientManager;
import com.dalnevik.gravysdk.core.client.GravyService;
import com.dalnevik.gravysdk.core.util.Log;

public final class GravyLocationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context ctxt, Intent intent) {
		
		try{
			
			Log.getLog().i("GravyLocationReceiver", "onReceive: " +intent,new String[0]);
			
			
			if (intent.getExtras().containsKey("com.google.android.location.LOCATION")) {
				
				 // A preference failure is logged but does not stop the Location from being
				 // forwarded below.
				 try{
					 
					 	GoldClientManager.getInstance(ctxt,null).getPreferenceManager().setLocationSuccess(true);
					 
				 }catch (IllegalStateException e) {
					 Log.getLog().e("GravyLocationReceiver", "onReceive: ", e,new String[0]);
				 }catch (Exception e) {
					 Log.getLog().e("GravyLocationReceiver", "onReceive: ", e,new String[0]);
				}
				
				
				            Intent i = new Intent(ctxt, GravyService.class);
				            
				            i.putExtra("GRAVY_LOCATION_KEY",
				                       (Location) intent.getExtras()
				                           .get("com.google.android.location.LOCATION"));
				            
				            i.putExtra("INTENT_AURUM",false);
				            ctxt.startService(i);
			}
			
			
		}catch (Exception e) {
			
			// Also catches a missing extras bundle, in which case nothing is forwarded.
			Log.getLog().e("GravyLocationReceiver", "Exception ",e, new String[0]);
		}
	}

}
