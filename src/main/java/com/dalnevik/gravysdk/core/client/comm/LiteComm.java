/*
 * Carries one exchange as a numeric type, a request Bundle, a response Bundle and an int status,
 * and writes these into a Parcel and rebuilds them in the same field order so the object can be
 * passed as a Parcelable.
 */
package com.dalnevik.gravysdk.core.client.comm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.client.GravyClientManager;

public class LiteComm implements Parcelable {

	public static final String TAG = "LiteComm";
	
	/**
	 * Candidate values for type; the class itself never checks which one is set.
	 */
	public static final int COMM_TYPE_TRAVEL_TIME		= 0;
	public static final int COMM_TYPE_POSSIBLE			= 1;
	public static final int COMM_TYPE_POSSIBLE_NO_LOC	= 2;
	public static final int COMM_TYPE_POSSIBLE_SINGLE_CURSOR = 3;
	public static final int COMM_TYPE_REVERSE_GEO_PERSONAL = 4;
	public static final int COMM_TYPE_REVERSE_GEO_GENERAL = 5;
	public static final int COMM_TYPE_MAP_CONTENT = 6;
	
	/**
	 * Candidate status values; a newly built LiteComm holds -1, which matches neither.
	 */
	public static final int COMM_RESPONSE_FAIL			= 0;
	public static final int COMM_RESPONSE_OK			= 1;
	
	private int type;
	private Bundle request;
	private Bundle response;
	
	private int status;
	
	/**
	 * The int type field is left at its default 0, the same value as COMM_TYPE_TRAVEL_TIME.
	 */
	public LiteComm() {
		this.status = -1;
		
		request = new Bundle();
		response = new Bundle();
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order int, Bundle, Bundle, int must match the reads in the private Parcel
		// constructor, or fields come back shifted.
		dest.writeInt(type);
		dest.writeParcelable(request, flags);
		dest.writeParcelable(response, flags);
		dest.writeInt(status);
	}
	
	public static final Parcelable.Creator<LiteComm> CREATOR = new Parcelable.Creator<LiteComm>() {
		@Override
		public LiteComm createFromParcel(Parcel source) {
			return new LiteComm(source);
		}

		@Override
		public LiteComm[] newArray(int size) {
			return new LiteComm[size];
		}
	};

	private LiteComm(Parcel in) {
		this.status = -1;
		this.type = in.readInt();
		// The SDK class loader is passed to readParcelable for resolving the Parcelable class
		// being read.
		this.request = (Bundle) in.readParcelable(GravyClientManager.getSDKClassLoader());
		this.response = (Bundle) in.readParcelable(GravyClientManager.getSDKClassLoader());
		this.status = in.readInt();
	}

}
