package com.dalnevik.gravysdk.gold.client.comm;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.client.comm.GravyRequest;
import com.dalnevik.gravysdk.core.util.Log;

/**
 * GravyRegisterPushCompletedRequest class that holds all of the needed data for a signal (received
 * push gets a signal back to Gravy) request to the Conductor Server.
 * 
 */
public final class GravyRegisterPushCompletedRequest extends GravyRequest implements Parcelable {

	public static final String TAG = "GravyRegisterPushCompletedRequest";

	public GravyRegisterPushCompletedRequest(Context context) {
		super(context);
		// Type 3 must also be passed in writeToParcel.
		setRequestType(3);
	}

	/**
	 * This is the Parcelable contructor.
	 * 
	 * @param in
	 */
	private GravyRegisterPushCompletedRequest(Parcel in) {
		// This class adds no fields of its own, so the parcel body is only what GravyRequest
		// writes.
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
		// Must pass the same type, 3, that the constructor sets. If a field is added here, the
		// Parcel constructor must read it in the same position.
		super.writeToParcel(dest, flags, 3);
	}

	/*************************************************
	 * END PARCELABLE METHOD OVERRIDES
	 *************************************************/

	@Override
	public String toString() {
		return "GravyRegisterPushRequest{" + super.toString() + "}";
	}

	public static final Parcelable.Creator<GravyRegisterPushCompletedRequest> CREATOR = new Parcelable.Creator<GravyRegisterPushCompletedRequest>() {
		@Override
		public GravyRegisterPushCompletedRequest createFromParcel(Parcel in) {
			return createFromParcelBody(in);
		}

		@Override
		public GravyRegisterPushCompletedRequest[] newArray(int size) {
			return new GravyRegisterPushCompletedRequest[size];
		}
	};

	public static final GravyRegisterPushCompletedRequest createFromParcelBody(Parcel in) {
		return new GravyRegisterPushCompletedRequest(in);
	}

}
