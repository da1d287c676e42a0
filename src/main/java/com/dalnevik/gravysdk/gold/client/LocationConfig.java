/*
 * Holds the parameters of one IntuitiveLocation profile. These are a minimum distance in meters,
 * an interval in milliseconds, a LocationRequest priority, the low and high battery-percent
 * thresholds used by setBatteryLevel, and the charging level used for movement events. The only
 * constructor sets every field, so the field defaults are always replaced.
 */
package com.dalnevik.gravysdk.gold.client;

import com.google.android.gms.location.LocationRequest;

public class LocationConfig {
	
	int distanceInMeters = 0; 
	long timeInMilliseconds =0;
	int	accuracyInPriority = LocationRequest.PRIORITY_NO_POWER;
	
	double batteryLowerMinimum   = 24;
	double batterUpperMinimum   = 50;
	int chargingLevel =1;
	
	
	public LocationConfig(int distance,long time, int accuracy,
			double batteryMin,double batteryMax,int chargerLevel){
			
		distanceInMeters = distance; 
		timeInMilliseconds = time;
		accuracyInPriority = accuracy;
		
		batteryLowerMinimum = batteryMin;
		batterUpperMinimum = batteryMax;
		
		// A value above 1 makes a moving event jump straight to type 3.
		chargingLevel = chargerLevel;

	}


	public long getTimeInMilliseconds() {
		return timeInMilliseconds;
	}


	public double getBatteryLowerMinimum() {
		return batteryLowerMinimum;
	}


	public double getBatterUpperMinimum() {
		return batterUpperMinimum;
	}
	
	public int getChargingLevel() {
		return chargingLevel;
	}


	@Override
	public String toString() {
		return "LocationConfig{" +
				"distanceInMeters=" + distanceInMeters +
				", timeInMilliseconds=" + timeInMilliseconds +
				", accuracyInPriority=" + accuracyInPriority +
				", batteryLowerMinimum=" + batteryLowerMinimum +
				", batterUpperMinimum=" + batterUpperMinimum +
				", chargingLevel=" + chargingLevel +
				'}';
	}
}
