package com.dalnevik.gravysdk.gold.client.comm;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.client.comm.GravyRequest;
import com.dalnevik.gravysdk.core.util.Log;

/**
 * GravyRegisterPushRequest class that holds all of the needed data for a register (push) request
 * to the Conductor Server.
 * 
 */
public final class GravyRegisterPushRequest extends GravyRequest implements Parcelable {

	public static final String TAG = "GravyRegisterPushRequest";

	public GravyRegisterPushRequest(Context context) {
		super(context);
		// Type 1 must also be passed in writeToParcel.
		setRequestType(1);
	}

	/**
	 * This is the Parcelable contructor.
	 * 
	 * @param in
	 */
	private GravyRegisterPushRequest(Parcel in) {
		// This class adds no fields, so reading stops after the base class. Any field added in
		// writeToParcel must be read here in the same order.
		super(in);
	}

	/*************************************************
	 * PARCELABLE METHOD OVERRIDES
	 *************************************************/

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This is the Parcelable serialization method. Any changes made here should
	 * be matched against the Parcelable deserialization method, as they need to
	 * stay in sync in order to work properly.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Log.getLog().v(TAG, "writeToParcel..." + flags, new String[] { flags + "" });
		// Must pass the same type, 1, that the constructor sets.
		super.writeToParcel(dest, flags, 1);
	}

	/*************************************************
	 * END PARCELABLE METHOD OVERRIDES
	 *************************************************/

	@Override
	public String toString() {
		return "GravyRegisterPushRequest{" + super.toString() + "}";
	}

	public static final Parcelable.Creator<GravyRegisterPushRequest> CREATOR = new Parcelable.Creator<GravyRegisterPushRequest>() {
		@Override
		public GravyRegisterPushRequest createFromParcel(Parcel in) {
			return createFromParcelBody(in);
		}

		@Override
		public GravyRegisterPushRequest[] newArray(int size) {
			return new GravyRegisterPushRequest[size];
		}
	};

	public static final GravyRegisterPushRequest createFromParcelBody(Parcel in) {
		return new GravyRegisterPushRequest(in);
	}

}
