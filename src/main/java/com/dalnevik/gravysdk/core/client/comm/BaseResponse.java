package com.dalnevik.gravysdk.core.client.comm;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.client.GravyClientManager;
import com.dalnevik.gravysdk.core.error.ErrorObject;
import com.dalnevik.gravysdk.core.util.Log;

/**
 * This class is the base response class
 */
public abstract class BaseResponse implements Parcelable{

	public static final String TAG = "BaseResponse";
	public static final int RESPONSE_FAIL_CODE = -1;
	public static final int RESPONSE_OK_CODE = 200;
	public static final String RESPONSE_OK_STRING = "OK";

	/**
	 * Response types written at the start of the parcel
	 */
	static final int GRAVY_DATA = 0;
	static final int GRAVY_SDK = 1;

	/**
	 * -1 matches neither GRAVY_DATA nor GRAVY_SDK. writeToParcel writes the type passed in, not
	 * this field.
	 */
	protected int responseType = -1;
	protected ErrorObject backgroundErrorObj;
	protected ErrorObject foregroundErrorObj;
	protected int responseCode;
	protected String responseMessage;
	protected int responseDatabaseCode;
	protected String responseDatabaseMessage;

	protected BaseResponse() {
		super();
	}

	/**
	 * Constructor to use when building response objects.
	 */
	BaseResponse(int responseType, int responseCode, String responseMessage) {
		super();
		this.responseType = responseType;
		this.responseCode = responseCode;
		this.responseMessage = responseMessage;
	}

	/**
	 * Constructor used when re-constructing the object from a parcel
	 */
	protected BaseResponse(Parcel in) {
		// Field order mirrors writeToParcel exactly. The error objects are read with the SDK class
		// loader so their classes resolve in the receiving process. Either one may be null, as
		// writeParcelable allows.
		responseType = in.readInt();
		backgroundErrorObj = (ErrorObject) in.readParcelable(GravyClientManager.getSDKClassLoader());
		foregroundErrorObj = (ErrorObject) in.readParcelable(GravyClientManager.getSDKClassLoader());
		responseCode = in.readInt();
		responseMessage = in.readString();
		responseDatabaseCode = in.readInt();
		responseDatabaseMessage = in.readString();
	}
	
	/**
	 * Method to flatten this object in to a Parcel.
	 * 
	 * @param out
	 * @param flags
	 * @param responseType
	 */
	protected void writeToParcel(Parcel out, int flags, int responseType) {

		Log.getLog().v("BaseResponse", "writeToParcel..."+flags, String.valueOf(flags));		
		// The type is written first so CREATOR can peek at it and then rewind.
		out.writeInt(responseType);
		out.writeParcelable(backgroundErrorObj, flags);
		out.writeParcelable(foregroundErrorObj, flags);
		out.writeInt(responseCode);
		out.writeString(responseMessage);
		out.writeInt(responseDatabaseCode);
		out.writeString(responseDatabaseMessage);
	}

	public void setBackgroundErrorObj(ErrorObject backgroundErrorObj) {
		this.backgroundErrorObj = backgroundErrorObj;
	}
	public void setForegroundErrorObj(ErrorObject foregroundErrorObj) {
		this.foregroundErrorObj = foregroundErrorObj;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public void setResponseDatabaseCode(int responseDatabaseCode) {
		this.responseDatabaseCode = responseDatabaseCode;
	}

	protected void setResponseType(int responseType) {
		this.responseType = responseType;
	}

	public static final Parcelable.Creator<BaseResponse> CREATOR = new Parcelable.Creator<BaseResponse>() {

		@Override
		public BaseResponse createFromParcel(Parcel parcel) {
			/** Read the response type, then rewind the parcel so that the subclass reads it from the start. */
			final int startPosition = parcel.dataPosition();
			final int responseType = parcel.readInt();
			// Rewinding to where this response starts lets the subclass constructor
			// read the type again.
			parcel.setDataPosition(startPosition);

			final BaseResponse baseResponse;
			/**
			 *  pick the subclass matching the response type, fail on an unknown type.
			 */
			switch (responseType)
			{
				case GRAVY_DATA: baseResponse = GravyDataResponse.createFromParcelBody(parcel);
					baseResponse.setResponseType(responseType);
					break;
				case GRAVY_SDK: baseResponse = GravyResponse.createFromParcelBody(parcel);
					baseResponse.setResponseType(responseType);
					break;
				// An unknown type throws rather than returning a partly read response.
				default:
					throw new RuntimeException("Bad BaseRequest Parcel");
			}
			return baseResponse;
		}

		@Override
		public BaseResponse[] newArray(int size) {
			return new BaseResponse[size];
		}
	};
	



}
