/*
 * Wraps a latitude/longitude pair taken from an Android Location, along with its provider and
 * accuracy, and parcels it. Only latitude and longitude cross a Parcel: writeToParcel writes them
 * as two doubles and readFromParcel reads them back in the same order. Provider, accuracy, enabled
 * and updated therefore keep their field defaults on the receiving side.
 */
package com.dalnevik.gravysdk.gold.data;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.util.Log;

public final class GravyLocation implements Parcelable {

	public static final String TAG = "GravyLocation";

	/**
	 * Boxed, so it stays null when the wrapping constructor gets a null Location.
	 */
	private Double latitude;

	private Double longitude;
	
	private String provider = null;

	private float accuracy = 0;

	private boolean enabled = false;

	private boolean updated = false;

	public GravyLocation() {

	}

	/**
	 * This is the Parcelable construction, and is private to force creation
	 * through the CREATOR.
	 * 
	 * @param in
	 */
	private GravyLocation(Parcel in) {
		this();
		readFromParcel(in);
	}

	/**
	 * This constructor takes in a standard Android location and converts that
	 * to the GravyLocation object.
	 */
	public GravyLocation(Location wrapped) {
		this();
		Log.getLog().i(TAG, "GravyLocation", new String[] {});
		// With a null Location, latitude, longitude and provider stay null and accuracy stays 0.
		if (wrapped != null) {
			latitude = wrapped.getLatitude();
			longitude = wrapped.getLongitude();
			accuracy = wrapped.getAccuracy();
			provider = wrapped.getProvider();
		}
	}

	/*************************************************
	 * GETTERS/SETTERS
	 *************************************************/

	public Double getLatitiude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	// ///////////////////////////////////////////////
	//
	// Parcelable implementation
	//
	// ///////////////////////////////////////////////

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Log.getLog().v(TAG, " writeToParcel..." + flags, new String[] { flags + "" });

		dest.writeDouble(latitude);
		dest.writeDouble(longitude);

	}

	private void readFromParcel(Parcel in) {
		Log.getLog().v(TAG, "readFromParcel...", new String[] {});

		// Must read in the order writeToParcel wrote: latitude first, then longitude.
		this.latitude = in.readDouble();
		this.longitude = in.readDouble();

	}

	public static final Parcelable.Creator<GravyLocation> CREATOR = new Parcelable.Creator<GravyLocation>() {
		public GravyLocation createFromParcel(Parcel in) {
			return new GravyLocation(in);
		}

		public GravyLocation[] newArray(int size) {
			return new GravyLocation[size];
		}
	};

}
