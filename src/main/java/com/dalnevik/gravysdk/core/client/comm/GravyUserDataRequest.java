/*
 * User data request with the fixed type code 5, which is set on construction and handed to the
 * base writer each time the request is parcelled. Its own CREATOR builds the request directly
 * through the private Parcel constructor, without the type dispatch that GravyRequest's CREATOR
 * performs.
 */
package com.dalnevik.gravysdk.core.client.comm;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.util.Log;

public final class GravyUserDataRequest extends GravyDataRequest implements Parcelable {

	public static final String TAG = "GravyUserDataRequest";


	
	
	public GravyUserDataRequest(Context context) {
		super(context);
		setRequestType(5);
	}



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Log.getLog().v(TAG, "writeToParcel..." + flags, new String[]{""+flags});
		super.writeToParcel(out, flags, 5);
	}

	public static final GravyUserDataRequest createFromParcelBody(Parcel in) {
		return new GravyUserDataRequest(in);
	}

	public static final Parcelable.Creator<GravyUserDataRequest> CREATOR = new Parcelable.Creator<GravyUserDataRequest>() {
		public GravyUserDataRequest createFromParcel(Parcel in) {
			return createRequest(in);
		}

		public GravyUserDataRequest[] newArray(int size) {
			return createRequestArray(size);
		}		
		
		public GravyUserDataRequest createRequest(Parcel in) {
			return GravyUserDataRequest.createFromParcelBody(in);
		}

		public GravyUserDataRequest[] createRequestArray(int size) {
			return new GravyUserDataRequest[size];
		}
		
	};

	/**
	 * Leaves all field reading to GravyDataRequest, since this class has no fields of its own to
	 * restore.
	 */
	private GravyUserDataRequest(Parcel in) {
		super(in);
	}
	
	@Override
	public String toString() {
		return "GravyUserDataRequest{" + super.toString() + '}';
	}
}
