package com.dalnevik.gravysdk.core.client.comm;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.util.Log;
import com.dalnevik.gravysdk.gold.client.comm.GravyMessageDataRequest;

/**
*
* This is the data request class
*/
public abstract class GravyDataRequest extends BaseRequest implements Parcelable {

	/**
	 * Subtype codes stored in requestSubType, where -1 means none was set.
	 */
	public static final int SUB_DELETE_SINGLE = 0;
	public static final int SUB_DELETE_ALL = 1;
	public static final int SUB_GET_SINGLE = 2;
	public static final int SUB_GET_ALL = 3;
	public static final int SUB_INSERT = 4;
	public static final int SUB_INSERT_DELETE_PREVIOUS =5;
	public static final String TAG = "GravyDataRequest";
	/**
	 * Within this class this is set only from a parcel, so it stays -1 until then.
	 */
	private long requestId = -1;
	protected int requestSubType = -1;

	/**
	 * Constructor to use when building data request objects.
	 * @param context
	 */
	protected GravyDataRequest(Context context) {
		super(context);
	}

	/**
	 * Constructor used when re-constructing the object from a parcel
	 */
	protected GravyDataRequest(Parcel in) {
		super(in);
		// Read right after the base fields, in the order writeToParcel appends them.
		requestId = in.readLong();
		requestSubType = in.readInt();		
	}
	
	/**
	 * Method to flatten this object in to a Parcel.
	 * @param out
	 * @param flags
	 * @param requestType
	 */
	@Override
	protected void writeToParcel(Parcel out, int flags, int requestType) {

		Log.getLog().v(TAG, "writeToParcel..."+flags, String.valueOf(flags));
		// Base fields come first so the shared type int stays at the start, and the id and subtype
		// follow in this order.
		super.writeToParcel(out, flags, requestType);
		out.writeLong(requestId);
		out.writeInt(requestSubType);		
	}
	
	public long getId() {
		return requestId;
	}
	
	public void setRequestSubType(int requestSubType) {
		this.requestSubType = requestSubType;
	}
	
	@Override
	public String toString() {
		return super.toString() + " GravyDataRequest{" +
				", requestSubType=" + requestSubType +
				", id=" + requestId +
				"}";
	}
	
	public static final Parcelable.Creator<GravyDataRequest> CREATOR = new Parcelable.Creator<GravyDataRequest>() {
		/**
		 * Method to return a data request of the matching subclass given a parcel containing such an object
		 *
		 * @param parcel
		 * @return GravyDataRequest subclass to the requesting code as the appropriate type.
		 */
		@Override
		public GravyDataRequest createFromParcel(Parcel parcel) {
			/** Read the request type, then rewind the parcel so that the subclass reads it from where this object starts. */
			final int startPosition = parcel.dataPosition();
			final int requestType = parcel.readInt();
			// Rewinds so the subclass constructor reads the parcel from the type int onward.
			parcel.setDataPosition(startPosition);
			final GravyDataRequest baseRequest;
			/*  pick the subclass matching the request type, fail on an unknown type.
			 */
			switch (requestType)
			{
				case MESSAGES: baseRequest = GravyMessageDataRequest.createFromParcelBody(parcel);
					baseRequest.setRequestType(requestType);
					break;
				case DEVICE_PROFILE: baseRequest = GravyDeviceDataRequest.createFromParcelBody(parcel);
					baseRequest.setRequestType(requestType);
					break;
				case USER_PROFILE: baseRequest = GravyUserDataRequest.createFromParcelBody(parcel);
					baseRequest.setRequestType(requestType);
					break;
				// Only the three data request types are accepted here. Other request types throw,
				// even ones BaseRequest's creator accepts.
				default:
					throw new RuntimeException("Bad GravyDataRequest Parcel");
			}
			return baseRequest;
		}

		@Override
		public GravyDataRequest[] newArray(int size) {
			return new GravyDataRequest[size];
		}
	};
}
