package com.dalnevik.gravysdk.core.client.comm;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.util.Log;

/**
 * Adds no fields, so its parcel layout is exactly that of GravyDataRequest.
 */
public final class GravyDeviceDataRequest extends GravyDataRequest implements Parcelable {

	public final static String TAG = "GravyDeviceDataRequest";
	

	/**
	 * Constructor to use when building device data requests, setting the request type.
	 */
	public GravyDeviceDataRequest(Context context) {
		super(context);
		// Set at construction so the type is known before parcelling, though writeToParcel writes
		// DEVICE_PROFILE regardless of this field.
		setRequestType(DEVICE_PROFILE);
	}


	/**
	 * Constructor to use when re-constructing object from a parcel
	 * @param in a parcel from which to read this object
	 */
	private GravyDeviceDataRequest(Parcel in) {
		super(in);
	}

	/**
	 * An object describing the relationship of the parcel entries.
	 * @return
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		Log.getLog().v(TAG, "writeToParcel..."+flags, String.valueOf(flags));
		super.writeToParcel(parcel, flags, DEVICE_PROFILE);		
	}
	
	
	@Override
	public String toString() {
		return "GravyDeviceDataRequest{" +
				super.toString() +
				"}";
	}


	/**
	 * Static method to create a GravyDeviceDataRequest from a parcel.
	 * @param parcel
	 * @return
	 */
	protected static GravyDeviceDataRequest createFromParcelBody(Parcel parcel)
	{
		// Expects the parcel positioned at the leading type int, since construction reads that int
		// again.
		return new GravyDeviceDataRequest(parcel);
	}

	public static final Parcelable.Creator<GravyDeviceDataRequest> CREATOR = new Parcelable.Creator<GravyDeviceDataRequest>() {

		@Override
		public GravyDeviceDataRequest createFromParcel(Parcel parcel) {
			return GravyDeviceDataRequest.createFromParcelBody(parcel);

		}

		@Override
		public GravyDeviceDataRequest[] newArray(int size) {
			return new GravyDeviceDataRequest[size];
		}

	};
}
