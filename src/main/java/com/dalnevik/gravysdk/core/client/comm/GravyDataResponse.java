package com.dalnevik.gravysdk.core.client.comm;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.client.GravyClientManager;
import com.dalnevik.gravysdk.core.util.Log;

/**
 * A response that carries back the data request it answers, tagged GRAVY_DATA in the parcel.
 */
public final class GravyDataResponse extends BaseResponse {
	public static final String TAG = "GravyDataResponse";
	private GravyDataRequest originalRequest;
	
	/**
	 * Constructor to use when building data response objects.
	 */
	public GravyDataResponse(Parcelable originalRequest, int responseCode, String responseMessage) {
		super(GRAVY_DATA, responseCode, responseMessage);
		// A Parcelable that is not a GravyDataRequest throws ClassCastException here, while null
		// stays null.
		this.originalRequest = (GravyDataRequest) originalRequest;
	}
	
	/**
	 * Constructor to use when building data response objects with only the response type specified, cascading from setting the generic response members.
	 */
	private GravyDataResponse() {
		super();
		setResponseType(GRAVY_DATA);
	}

	/**
	 * Constructor to use when re-constructing object from a parcel
	 * @param in a parcel from which to read this object
	 */
	private GravyDataResponse(Parcel in) {
		super(in);
		// Read after the base fields with the SDK class loader. The result is assigned as a
		// GravyDataRequest, so a different parcelled type throws.
		originalRequest = in.readParcelable(GravyClientManager.getSDKClassLoader());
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
		// GRAVY_DATA is written as the leading type so BaseResponse.CREATOR routes the parcel back
		// to this class.
		super.writeToParcel(parcel, flags, GRAVY_DATA);

		/**
		 * Data response specific fields.
		 *
		 */
		parcel.writeParcelable(originalRequest, flags);
	}

	public BaseRequest getOriginalRequest() {
		return originalRequest;
	}
	/**
	 * Static method to create a GravyDataResponse from a parcel.
	 * @param parcel
	 * @return
	 */
	protected static GravyDataResponse createFromParcelBody(Parcel parcel)
	{
		return new GravyDataResponse(parcel);
	}
	/**
	 * Parcelable creator to unparcel parcels of this object
	 */
	public static final Parcelable.Creator<GravyDataResponse> CREATOR = new Parcelable.Creator<GravyDataResponse>() {

		@Override
		public GravyDataResponse createFromParcel(Parcel parcel) {
			// No type check happens here, because BaseResponse(Parcel) consumes the leading int as
			// part of the body.
			return GravyDataResponse.createFromParcelBody(parcel);

		}

		@Override
		public GravyDataResponse[] newArray(int size) {
			return new GravyDataResponse[size];
		}
	};

	@Override
	public String toString() {
		return "GravyDataResponse{" +
				"originalRequest=" + originalRequest +
				", responseCode=" + responseCode +
				", responseMessage=" + responseMessage +
				", responseDatabaseCode=" + responseDatabaseCode +
				", responseDatabaseMessage=" + responseDatabaseMessage +
				'}';
	}
}
