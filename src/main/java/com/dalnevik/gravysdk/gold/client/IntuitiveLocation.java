/*
 * Chooses one of five location-request profiles (types 0–4) from event codes for charging, battery
 * level, foreground use, movement and high-accuracy requests. setActiveState maps each code to a
 * new type, builds that type's LocationConfig on first use and makes it current. setBatteryLevel
 * and setChargingState translate their inputs into such codes. All state is shared across
 * synchronized methods, so transitions on one instance run one at a time.
 */
package com.dalnevik.gravysdk.gold.client;

import android.util.SparseArray;

import com.google.android.gms.location.LocationRequest;

import com.dalnevik.gravysdk.core.util.Log;

public class IntuitiveLocation {
	
	
	/**
	 * Snapshot of the previous and the requested state, written on each call that passes the early
	 * checks.
	 */
	private LastRecordedActiveState lastRecordedState = new LastRecordedActiveState();
	/**
	 * Configs keyed by type and built lazily by createLocationConfig.
	 */
	private final SparseArray<LocationConfig> locationConfigs = new SparseArray<LocationConfig>();
	private int currentType;
	private int activeType;
	/**
	 * Last applied event code; it starts at 0 and is set only after a transition completes.
	 */
	private int actionState;
	
	private boolean charging;
	
	private int movementState;
	
	/**
	 * -1 means no foreground value has been recorded; after the first foreground event the field
	 * keeps that first value.
	 */
	private int foregroundState = -1;

	{
		// A fresh instance is in type 0, so that config exists before the first transition.
		createLocationConfig(0);
	}

	
	/**
	 * Returns false when the event is ignored: a repeat of the last applied code, any call once
	 * code 6 has been applied, or a foreground value that resolves to -1. Otherwise it picks
	 * activeType, moves to it and returns true. Any exception is swallowed and the method still
	 * returns true, with actionState left unchanged.
	 */
	public synchronized  boolean setActiveState(int vState,boolean isCharging,int foregroundOrMovementState) {
		
		try {
			
		
		if(actionState !=-1){  
			
			if(vState ==actionState){
				return false;
			}
			
		}if(actionState == 6){
			
			Log.getLog().i("LocationIntuit", "setActiveState astActionState == ACTION_HIGH_ACCURACY_REQUESTED ", new String[0]);
			
			return false;
		}
		
		
		if(actionState !=6){
			
			lastRecordedState.lastActiveState = actionState;
			lastRecordedState.newState = vState;
			lastRecordedState.isCharging = isCharging;
			lastRecordedState.foregroundOrMovementState = foregroundOrMovementState;
		
		}
		
		
		
		// states: 1 unplugged, 2 plugged in, 3 foreground changed, 4 movement changed,
		// 5 battery changed, 6 high accuracy requested
		switch(vState){
		
		case 1:
			
			
			// Code 1 always drops to type 0, whatever the current type.
			activeType = 0;
			
			break;
			
		case 2:
			
			
			// Code 2 steps one type down from 1, 2 or 3; from 0 or 4, activeType stays as it is.
			switch(currentType){
			
			case 1:
				activeType = 0;
				break;
				
			case 2:
				activeType = 1;
				break;
				
			case 3:
				activeType = 2;
				break;
			}
		
			break;
			
        case 3:
        	
        	LocationConfig foregroundConfig = getCurrentLocationConfig();
        	
        	long foregroundTime = foregroundConfig.getTimeInMilliseconds();
        	
        	
        	int foregroundType = -1;
			
			try{
				
				
					
					// For example, a first event with value 2 records 2 and resolves it. A later 2
					// gives -1, so the call returns false, while a later 1 resolves without
					// replacing the recorded 2.
					if(foregroundState== -1){
						
						foregroundState = foregroundOrMovementState;
						
						foregroundType = resolveForegroundType(foregroundOrMovementState);

						
					}else if(foregroundState !=foregroundOrMovementState){
						foregroundType = resolveForegroundType(foregroundOrMovementState);

						
					
					}else if(foregroundState ==foregroundOrMovementState){
					
						foregroundType = -1;
						
					}
					
						
					
				
			
			}catch(Exception e){
				
			}
			
			if(foregroundType == -1){
				
				return false;
				
			}else  activeType = foregroundType;
			
        	
			
        	break;
        	
		case 4:
			
			
			movementState = foregroundOrMovementState;
			
			// The charging level comes from the active config: 0 for type 0, 1 for types 1 and 2,
			// and 2 for types 3 and 4.
			LocationConfig vConfig = getActiveLocationConfig();
			int chargerLevel = vConfig.getChargingLevel();
			int movementType  = -1;

			// Values other than 0 or 1 leave activeType unchanged but still reach setActiveType.
			if (foregroundOrMovementState ==1) {
				
			
					movementType = resolveActiveType(true, currentType, chargerLevel);
				
				activeType = movementType;
				
			} else if (foregroundOrMovementState == 0) {
				
											
					movementType = resolveActiveType(false, currentType, chargerLevel);
				
				activeType = movementType;
				
			}
			
			break;
			
			
			
		case 6:
				// Type 4 has no parameters of its own, because createLocationConfig(4) stores type
				// 3's settings under key 4.
				activeType = 4;
			
			Log.getLog().i("LocationIntuit", "setActiveState astActionState   activeType = TYPE_HIGH_ONCE " , new String[0]);
			
			break;
			
		case 5:
			
			
			// When charging, code 5 raises type 0, 1 or 2 by one step; when not charging, it keeps
			// the type. Types 3 and 4 are left unchanged.
			switch (currentType) {
			
			case 0:

				if (isCharging) {
					activeType = 1;
				} else {
					activeType = 0;
				}

				break;

			case 1:

				if (!isCharging) {
					activeType = 1;
				} else {
					activeType = 2;
				}

				break;
			case 2:

				if (isCharging) {
					activeType = 3;
				} else {
					activeType = 2;
				}

				break;

			}
			
			
			break;
			
			
		}
		
		// setActiveType also copies the type into currentType, so the next event resolves from it.
		setActiveType(activeType);
		
		actionState = vState;
		
	}catch (Exception e) {
		
		
	}	
		return true;
	}
	
	
	/**
	 * Argument order is distance in meters, interval in ms, LocationRequest priority, low battery
	 * %, high battery % and charging level. For example, type 1 is 50 m every 720000 ms at low
	 * power.
	 */
	private synchronized void createLocationConfig(int type){
		
		
		LocationConfig vConfig = null; 
		
		try{
		
		switch(type){
		
		case 0:
			
			vConfig = new LocationConfig(100, 1800000L, LocationRequest.PRIORITY_NO_POWER, 
					23, 50, 0);
			
			break;
			
		case 1:
			
			vConfig = new LocationConfig(50, 720000L, LocationRequest.PRIORITY_LOW_POWER, 
					23, 50, 1);
			
			break;
			
		case 2:
			
			vConfig = new LocationConfig(50, 720000L, LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,  
					23, 50, 1);
			
			break;
			
		case 4:
			
			new LocationConfig(10, 3000, LocationRequest.PRIORITY_HIGH_ACCURACY, 
					23, 25, 2);
			
			// falls through: type 4 uses the accuracy request config
		
		case 3:
			
			vConfig = new LocationConfig(20, 30000, LocationRequest.PRIORITY_HIGH_ACCURACY, 
					23, 50, 2);
			
			break;	
		}
		
		locationConfigs.put(type, vConfig);
		
		
		}catch (Exception e) {
			
			
			
		}
		
	}
	
	/**
	 * Throws NullPointerException when no config is stored for activeType; setActiveType adds one
	 * for every type it moves to.
	 */
	public synchronized LocationConfig getActiveLocationConfig() throws NullPointerException{
		
		
		if(locationConfigs.indexOfKey(activeType)>=0){
			
			LocationConfig vConfig  = locationConfigs.get(activeType);
			
			return vConfig;
			
			
		}else throw new NullPointerException("Location Intuit Config does not exist " +
				"activeType");
		
		
	} 
	
	public synchronized LocationConfig getCurrentLocationConfig() throws NullPointerException{
		
		if(locationConfigs.indexOfKey(currentType)>=0){
			
			return locationConfigs.get(currentType);
			
			
		}throw new NullPointerException("Location Intuit Config does not exist " +
				"currentType");
	}
	
	/**
	 * Builds a config only when the key is missing, so an existing config is reused unchanged.
	 */
	private synchronized void setActiveType(int type){
		
		
		this.activeType = type;
		
		if(locationConfigs.indexOfKey(type)<0){
			createLocationConfig(activeType);
		}
		currentType = type;
		
		
	}
	
  /**
   * A level at or below the active config's low threshold sends code 1, dropping to type 0. A
   * level at or below the high threshold sends code 2, one step down, and a level above both
   * changes nothing. With type 1's thresholds (23, 50): 20% gives type 0, 40% also gives type 0,
   * and 80% leaves the type alone.
   */
  public synchronized void setBatteryLevel(double levelPrecentage){
	  
	  try{
	 
	  LocationConfig config = getActiveLocationConfig();
	  
	  double lowLevelReplaceDist = config.getBatteryLowerMinimum();
	  double highLevelReplaceDist = config.getBatterUpperMinimum();
	  
	  if(levelPrecentage <=lowLevelReplaceDist){  
		  
		  setActiveState(1, true, activeType);
		  
	  }else if(levelPrecentage <=highLevelReplaceDist){
		  
		  setActiveState(2, true, activeType);
		  
	  }
	  
	  
	  }catch (Exception e) {
	}
	  
  }
  
  /**
   * Stores the flag and sends code 5; two code-5 calls in a row apply only the first, because
   * repeats of the last code return false.
   */
  public synchronized void setChargingState(boolean isCharging){
	  
	  
	  try{
	  
	  this.charging = isCharging;
	  setActiveState(5, isCharging, activeType);
	  
	  }catch (Exception e) {
	}
  }
	
	/**
	 * When moving (state true), a charging level above 1 jumps to type 3; otherwise 0→2, 1→1 and
	 * 2→2. When stationary, a charging level of 1 or less gives 0→1, 1→2 and 2→2, and a higher
	 * level gives 0→2, 1→3 and 2→3. currentType 3 or 4 keeps activeType.
	 */
	private synchronized int resolveActiveType(boolean state,int currentType,int chargingLevel){
		
		int level = activeType;
		
	if (state) {
			
			switch (currentType) {

			case 0:
				
				if (chargingLevel > 1) {
					level = 3;
				} else
					level = 2;
				
				break;
			case 1:
				
				if (chargingLevel > 1) {
					level = 3;
				} else
					level = 1;
				
				break;
			case 2:
				
				if (chargingLevel > 1) {
					level = 3;
				} else
					level = 2;
				
				break;
				
			}

		} else {
			
			switch (currentType){
			
			case 0:
				
				if (chargingLevel <=1) {
					level = 1;
				} else
					level = 2;
				
				break;
			case 1:
				
				if (chargingLevel <=1) {
					level = 2;
				} else
					level = 3;
				
				break;
			case 2:
				
				if (chargingLevel <=1) {
					level = 2;
				} else
					level = 3;
				
				break;
				
			}

		}
		
		
		return level;
		
	}
	
/**
 * Value 0 gives type 0. Value 1 gives 2 when activeType is above 2, else 1. Values 2 and 3 give 0
 * when activeType is 2 or less, else 1.
 */
private synchronized int resolveForegroundType(int result){
	
		int level  = 1;
		
		switch(result){
		
		
		case 0:
			
			level = 0;
			
			break;
			
		case 1:
			
			
			if (activeType > 2) {
				
				level = 2;
			}
			

			
			break;
			
			
		case 2:
			
			
			if (activeType <=2){
				
				level = 0;
			}
			
			
			break;
			
		case 3:
			
			
			if (activeType <=2){
				
				level = 0;
				
			}
			
			break;
			
		default:
			
			// The -1 result makes setActiveState return false without a transition.
			level = -1;
		}
		
		
		return level;
	}
	
	
	  class  LastRecordedActiveState{
		  
		  int lastActiveState;
		  int newState;
		  boolean isCharging;
		  int foregroundOrMovementState;
		
		@Override
		public String toString() {
			return "LastRecordedActiveState{" +
					"lastActiveState=" + lastActiveState +
					", newState=" + newState +
					", isCharging=" + isCharging +
					", foregroundOrMovementState=" + foregroundOrMovementState +
					'}';
		}
	}
  
}
