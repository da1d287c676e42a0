/*
 * Carries one request or response between SDK components as a Parcelable. It holds the target URL,
 * a key/value payload, broadcast and manager receiver actions, a request nano time and a name.
 * writeToParcel and readFromParcel define the wire layout and must list the fields in the same
 * order.
 */
package com.dalnevik.gravysdk.core.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.util.Log;

public final class ReqResParcel implements Parcelable
{	
	public static final String TAG = "ReqResParcel";
	
	private String managerReceiver;
	ContentDataTypeMap keyValueData;
	private boolean isRequestObj = false;
	String requestURL;
	String broadcastReceiverAction;
	/**
	 * -1 is the value when no request time has been set.
	 */
	long requestNanoTime = -1;
	private String name;
	/**
	 * Not written to the parcel, so a copy rebuilt from a parcel always holds false.
	 */
	boolean isUIRefreshRequested;
	
	
	public ReqResParcel()
	{
		
	}

	private ReqResParcel(Parcel parcel)
	{
		this();
		readFromParcel(parcel);
	}
	
	/**
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getManagerReceiver() {
		return managerReceiver;
	}
	
	public void setManagerReceiver(String managerReceiver) {
		this.managerReceiver = managerReceiver;
	}

	public ContentDataTypeMap getKeyValueData() {
		// Creates an empty map on demand, so this getter never returns null and callers can add
		// entries directly.
		if (keyValueData == null)
		{
			keyValueData = new ContentDataTypeMap();
		}
		return keyValueData;
	}

	public long getRequestNanoTime() {
		Log.getLog().d(TAG, this + " getRequestNanoTime " + requestNanoTime);
		return requestNanoTime;
	}
	
	public void setRequestNanoTime(long requestNanoTime) {
		Log.getLog().d(TAG, this + " setRequestNanoTime " + requestNanoTime);
		this.requestNanoTime = requestNanoTime;
	}
	
	public void setKeyValueData(ContentDataTypeMap keyValueData) {
		this.keyValueData = keyValueData;
	}

	public String getRequestURL()
	{
		return requestURL;
	}
	
	public void setRequestURL(String requestURL)
	{
		this.requestURL = requestURL;
	}


	public void setIsUIRefreshRequested(boolean isUIRefreshRequested)
	{
		this.isUIRefreshRequested = isUIRefreshRequested;
	}

	public void setIsRequestObj(boolean isRequestObj)
	{
		this.isRequestObj = isRequestObj;
	}


	public String getBroadcastReceiverAction() {
		return broadcastReceiverAction;
	}

	public void setBroadcastReceiverAction(String broadcastReceiverAction) {
		this.broadcastReceiverAction = broadcastReceiverAction;
	}
	
	/**
	 * {@link Parcelable}
	 */
	public static final Parcelable.Creator<ReqResParcel> CREATOR = new Parcelable.Creator() {
		
		@Override
		public Object createFromParcel(Parcel in) {
			 return readReqResParcel(in);
		}

		@Override
		public Object[] newArray(int size) {
			return newReqResParcelArray(size);
		}
		
		public ReqResParcel readReqResParcel(Parcel in) {
			return new ReqResParcel(in);
		}
		
		public ReqResParcel[] newReqResParcelArray(int size) {
			return new ReqResParcel[size];
		}

	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		Log.getLog().d(TAG, "RequestResponseParcel writeToParcel..." + flags, "" + flags);
		// Field order on the wire: URL, request flag, data map, broadcast action, nano time,
		// manager receiver, name.
		dest.writeString(requestURL);
		// The boolean travels as an int; readFromParcel treats only 1 as true.
		dest.writeInt(isRequestObj? 1 : 0);
		dest.writeParcelable(keyValueData, flags);
		dest.writeString(broadcastReceiverAction);
		dest.writeLong(requestNanoTime);
		dest.writeString(managerReceiver);
		dest.writeString(name);
	}

	/**
	 * read Parcel object
	 * 
	 * @param in
	 */
	@SuppressWarnings("unchecked")
	private void readFromParcel(Parcel in)
	{
		requestURL = in.readString();
		isRequestObj = in.readInt() == 1;
		// The SDK class loader is needed so the ContentDataTypeMap class can be found when the map
		// is rebuilt from the parcel.
		keyValueData = in.readParcelable(GravyClientManager.getSDKClassLoader());
		broadcastReceiverAction = in.readString();
		requestNanoTime = in.readLong();
		managerReceiver = in.readString();
		name = in.readString();
	}
}
