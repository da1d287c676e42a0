/*
 * Response of type 1 that carries the request it answers, so the receiver of the parcel can tell
 * which call completed. The base response fields are written first and the original request after
 * them. The private Parcel constructor reads them back in that same order, loading the request
 * with the SDK class loader so its class can be resolved.
 */
package com.dalnevik.gravysdk.core.client.comm;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.client.GravyClientManager;
import com.dalnevik.gravysdk.core.util.Log;

public final class GravyResponse extends BaseResponse {

	public static final String TAG = "GravyResponse";
	
	/** Original Gravy request */
	private BaseRequest originalRequest;
	
	public GravyResponse() {
		setResponseType(1);
	}	
	
	public GravyResponse(BaseRequest originalRequest, int responseCode, String responseMessage) {
		super(1, responseCode, responseMessage);
		// The cast makes this constructor throw ClassCastException for a BaseRequest that is not a
		// GravyRequest; setOriginalRequest performs no such check.
		this.originalRequest = (GravyRequest) originalRequest;
	}
		
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		Log.getLog().v(TAG, "writeToParcel..." + flags, new String[]{""+flags});
		super.writeToParcel(out, flags, 0);
		// The request may be null, as after the no-argument constructor; the read side then gets
		// null back.
		out.writeParcelable(originalRequest, flags);
	}
	
	protected static GravyResponse createFromParcelBody(Parcel in) {
		return new GravyResponse(in);
	}

	public static final Parcelable.Creator<GravyResponse> CREATOR = new Parcelable.Creator<GravyResponse>() {
		public GravyResponse createFromParcel(Parcel in) {
			return createResponse(in);
		}

		public GravyResponse[] newArray(int size) {
			return createResponseArray(size);
		}		
		
		public GravyResponse createResponse(Parcel src) {
			return GravyResponse.createFromParcelBody(src);
		}

		public GravyResponse[] createResponseArray(int size) {
			return new GravyResponse[size];
		}
		
	};
	
	/**
	 * Must read in writeToParcel's order: base fields through super first, then the original
	 * request.
	 */
	private GravyResponse(Parcel in) {
		super(in);
		originalRequest = in.readParcelable(GravyClientManager.getSDKClassLoader());
	}
	
	public BaseRequest getOriginalRequest() {
		return originalRequest;
	}

	public void setOriginalRequest(BaseRequest originalRequest) {
		this.originalRequest = originalRequest;
	}
	
	@Override
	public String toString() {
		return "GravyResponse{" +
               "originalRequest=" + originalRequest +
               ",\n responseCode=" + responseCode +
               ", responseMessage=" + responseMessage +
               ", responseDatabaseCode=" + responseDatabaseCode +
               ", responseDatabaseMessage=" + responseDatabaseMessage +
               '}';

	}
}
