/*
 * Static helpers and shared state. hasTelephony reports whether the device declares the telephony
 * feature by calling PackageManager.hasSystemFeature through reflection. Public and package-level
 * static fields hold display values and typefaces, which start out unset.
 */
package com.dalnevik.gravysdk.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class Common {
	
	private static long lastRefreshTime = -1;
	
	/**
	 * 30 * 60 * 1000 = 1,800,000 milliseconds. lastRefreshTime starts at -1.
	 */
	private static long cacheDuration = 30*60*1000; //30 minutes in MilliSeconds;
	
	public static boolean hasTelephony(Context context) {
	    boolean isSupported = false;
	    try {
	        TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
	        // A device without a telephony service returns false without checking the feature.
	        if (telephony != null)
	        {
	            PackageManager pm = context.getPackageManager();
	            Method method = pm.getClass().getMethod(
	                    "hasSystemFeature", 
	                    new Class[] {String.class});
	            //A result that is not a Boolean counts as unsupported.
	            Object result = method.invoke(
	                    pm, 
	                    PackageManager.FEATURE_TELEPHONY);
	            // Only a Boolean result is taken. Any other result keeps the answer false.
	            if (result instanceof Boolean) {
	                isSupported = (Boolean)result;
	                Log.getLog().i("Common", "Exception hasTelephony isBoolean " + isSupported, null);
	            }
	            else {
	                Log.getLog().i("Common", "Exception hasTelephony " + " " + isSupported, null);
	            }
	        }
	    } catch (Throwable t) {
	         // Any Throwable, including reflection failures and Errors, is logged and turns the
	         // answer into false.
	         Log.getLog().e("Common", "Exception hasTelephony = false ", t, null);
	         isSupported = false;
	    }
	    return isSupported;
	}

	public static int scaledDensity = 0;

	public static Point thumbnail_dim_px = null;

	static Typeface tfRobotRegular = null;
	static Typeface tfRobotoBold = null;
	static Typeface tfRobotoConBold = null;
	static Typeface tfRobotoBlack = null;
	static Typeface tfRobotoLight = null;
	static Typeface tfRobotoConLight = null;
}
