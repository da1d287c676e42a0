/*
 * Feeds power events into the IntuitiveLocation reached through GoldClientManager. Power connected
 * counts as charging only when the sticky battery status is charging or full and the plug is AC,
 * and only then sets the charging state. Power disconnected clears the charging state and
 * refreshes the battery level, while battery low and battery okay only refresh the level. Battery
 * data comes from the sticky ACTION_BATTERY_CHANGED broadcast by registering a null receiver,
 * which returns the last value without subscribing. Every exception is swallowed.
 */
package com.dalnevik.gravysdk.gold.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.dalnevik.gravysdk.core.client.GoldClientManager;

public class GravyPowerConnectionReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context ctx, Intent intent) {
		
		  
		try{
			
			  // Actions are compared ignoring case; an action matching none of the four branches
			  // does nothing.
			  if (Intent.ACTION_POWER_CONNECTED.equalsIgnoreCase(intent.getAction())) {
				  
				Intent stickyBattery = ctx.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
				int status = stickyBattery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
				// For example, a charging status with an AC plug leads to setChargingState(true),
				// while a USB plug or a discharging status leaves IntuitiveLocation untouched.
				boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
				                     status == BatteryManager.BATTERY_STATUS_FULL;
				
				
				int chargePlug = stickyBattery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
				boolean 	acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
				
				
				double batteryPct = 0.0;
				
				IntuitiveLocation intuitiveLocation = null;
				
					GoldClientManager gravyClientManager = GoldClientManager.getInstance(ctx,null);
					
					
					intuitiveLocation = gravyClientManager.getGoldPartition().getLocationIntuit();
				
					
					if ((isCharging && (acCharge))){
						
						try{
							IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
							Intent batteryStatus = gravyClientManager.getContext().registerReceiver(null, ifilter);

							int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
							int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

							 batteryPct = level / (double)scale;
							 batteryPct = batteryPct * 100;
							
						}catch (Exception e) {
						}
						
					
						intuitiveLocation.setChargingState(isCharging);
					}
					
			  }else if (Intent.ACTION_POWER_DISCONNECTED.equalsIgnoreCase(intent.getAction())) {
				  
					GoldClientManager.getInstance(ctx,null).getGoldPartition().getLocationIntuit().setChargingState(false);
				  
				 
				  
					updateBatteryLevel(intent, ctx);
				  
				  
			  }else if (Intent.ACTION_BATTERY_LOW.equalsIgnoreCase(intent.getAction())) {
				  
				  
					updateBatteryLevel(intent, ctx);
				  
				  
			  }else if (Intent.ACTION_BATTERY_OKAY.equalsIgnoreCase(intent.getAction())) {
				  
				 
				  updateBatteryLevel(intent, ctx);
				  
				  
			  }
		  
		  
		}catch (Exception e) {
		}

	}
	
	 /**
	  * The percentage is level/scale × 100, so level 45 of scale 100 gives 45.0.
	  * IntuitiveLocation.setBatteryLevel then compares that value with the active config's
	  * thresholds.
	  */
	 private void updateBatteryLevel(Intent intent,Context ctx){
		 
		 
		 try{
			   
				IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
				Intent batteryStatus = GoldClientManager.getInstance(ctx,null).getContext().registerReceiver(null, ifilter);

				int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
				int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

				 double batteryPct = level / (double)scale;
				 batteryPct = batteryPct * 100;
				 
				 IntuitiveLocation intuitiveLocation  = GoldClientManager.getInstance(ctx,null).getGoldPartition().getLocationIntuit();
				 
				 try{
					 IntentFilter powerConnectedFilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
					 Intent powerConnectedStatus  = GoldClientManager.getInstance(ctx,null).getContext().registerReceiver(null, powerConnectedFilter);

					 int status = powerConnectedStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

					 
				 }catch (Exception e) {
					
				}
				
				
				intuitiveLocation.setBatteryLevel(batteryPct);
			   
			   
			   
		   }catch (Exception e) {
			
			}
			
	   }

}
