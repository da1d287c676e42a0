/*
 * Carries two permission strings, an SDK one and a client one, across Parcel boundaries; both
 * start as empty strings.
 */
package com.dalnevik.gravysdk.core.client;

import android.os.Parcel;
import android.os.Parcelable;

public class IntentAuth implements Parcelable {

	private String sdkPermission = "";
	private String clientPermission = "";
	
	/**
	 * {@link Parcelable}
	 */
	public static final Parcelable.Creator<IntentAuth> CREATOR = new Parcelable.Creator() {
		
		@Override
		public Object createFromParcel(Parcel in) {
			 return readIntentAuth(in);
		}

		@Override
		public Object[] newArray(int size) {
			return newIntentAuthArray(size);
		}
		
		public IntentAuth readIntentAuth(Parcel in) {
			return new IntentAuth(in);
		}
		
		public IntentAuth[] newIntentAuthArray(int size) {
			return new IntentAuth[size];
		}

	};
	
	public IntentAuth(){
		
	}
	public IntentAuth(String clientPermission, String sdkPermission){
		this();
		// Null arguments become empty strings, so objects built this way never return null from
		// the getters. Note that the argument order is client first, then SDK.
		this.clientPermission = clientPermission== null? "":clientPermission;
		this.sdkPermission = sdkPermission == null? "":sdkPermission;
		
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The SDK permission is written first, then the client one. The private Parcel constructor
		// reads them back in this same order, so the two methods must change together.
		dest.writeString(sdkPermission);
		dest.writeString(clientPermission);
	}
	

	public String getClientPermission(){
		return clientPermission;
	}
	
	public String getSdkPermission(){
		return sdkPermission;
	}
	
	private IntentAuth(Parcel in) {
		this();
		this.sdkPermission = in.readString();
		this.clientPermission = in.readString();
	}
}
