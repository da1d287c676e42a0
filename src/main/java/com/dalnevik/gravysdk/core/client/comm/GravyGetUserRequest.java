package com.dalnevik.gravysdk.core.client.comm;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.util.Log;

/**
*
* This is the get user request class
*/
public final class GravyGetUserRequest extends GravyRequest implements Parcelable {

	public final static String TAG = "GravyRegisterSDKRequest";


	/**
	 * Constructor to use when re-constructing object from a parcel
	 * @param in a parcel from which to read this object
	 */
	private GravyGetUserRequest(Parcel in) {
		// The only constructor is private, so instances come only from a parcel.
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
		// GET_USER is written as the leading int so BaseRequest.CREATOR maps the parcel back to
		// this class.
		super.writeToParcel(parcel, flags, GET_USER);
	}

	@Override
	public String toString() {
		return "GravyRegisterSDKRequest{" +
				super.toString() +
				"}";
	}


	/**
	 * Static method to create a GravyGetUserRequest from a parcel.
	 * @param parcel
	 * @return
	 */
	public static final GravyGetUserRequest createFromParcelBody(Parcel parcel)
	{
		// The parcel must be positioned at the leading type int.
		return new GravyGetUserRequest(parcel);
	}

	public static final Parcelable.Creator<GravyGetUserRequest> CREATOR = new Parcelable.Creator<GravyGetUserRequest>() {

		@Override
		public GravyGetUserRequest createFromParcel(Parcel parcel) {
			return GravyGetUserRequest.createFromParcelBody(parcel);

		}

		@Override
		public GravyGetUserRequest[] newArray(int size) {
			return new GravyGetUserRequest[size];
		}

	};
	
}
