/*
 * Carries a batch location request of type 22 between components as a Parcelable. It holds an
 * archive flag, a SparseArray of location ids, a group id and a hash string, and these follow the
 * fields written by GravyRequest. A caller builds it with the Context constructor and the setters.
 * writeToParcel flattens it, and CREATOR rebuilds it through the private Parcel constructor, which
 * must read the fields in exactly the order they were written.
 */
package com.dalnevik.gravysdk.gold.client.comm;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.dalnevik.gravysdk.core.client.GravyClientManager;
import com.dalnevik.gravysdk.core.client.comm.GravyRequest;
import com.dalnevik.gravysdk.core.util.Log;

public final class GravyBatchLocationRequest extends GravyRequest
		implements Parcelable {

	public static final String TAG = "GravyUpdateLocationRequest";

	private boolean archive;

	private SparseArray locationIdsToUpdate;

	private String groupId;

	private String hashString;

	public GravyBatchLocationRequest(Context context) {
		super(context);
		// Type 22 is also passed to super.writeToParcel, so the two numbers must stay equal.
		setRequestType(22);
		globalRequestTypeAurum = true;
		requestJsonBodyIndcluded = true;
	}

	/**
	 * This is the Parcelable contructor.
	 * 
	 * @param in
	 */
	private GravyBatchLocationRequest(Parcel in) {
		super(in);
		// Booleans travel as ints: true is written as 1, and any value other than 1 reads back as
		// false.
		archive = (1 == in.readInt());
		// The SDK class loader is handed over so the values stored in the SparseArray can be
		// instantiated from the SDK's own classes.
		locationIdsToUpdate = in.readSparseArray(GravyClientManager
				.getSDKClassLoader());
		groupId = in.readString();
		// This class's writeToParcel writes neither of these two flags, so the Parcel constructor
		// assigns them again after super(in), just as the Context constructor does.
		globalRequestTypeAurum = true;
		requestJsonBodyIndcluded = true;
		hashString = in.readString();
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
		// Write order is the GravyRequest fields, then archive, location ids, groupId and
		// hashString. The Parcel constructor reads them back in the same sequence, so inserting or
		// moving a field here needs the same change there.
		super.writeToParcel(dest, flags, 22);
		dest.writeInt(archive ? 1 : 0);
		dest.writeSparseArray(locationIdsToUpdate);
		dest.writeString(groupId);
		dest.writeString(hashString);
	}

	/*************************************************
	 * END PARCELABLE METHOD OVERRIDES
	 *************************************************/

	/*************************************************
	 * GETTERS/SETTERS
	 *************************************************/

	
	public boolean isArchive() {
		return archive;
	}

	public void setIsArchive(boolean isArchive) {
		this.archive = isArchive;
	}

	
	public SparseArray getLocationIdsToUpdate() {
		return locationIdsToUpdate;
	}

	public void setLocationIdsToUpdate(SparseArray locationIdsToUpdate) {
		this.locationIdsToUpdate = locationIdsToUpdate;
	}
	
	
	

	public String getHashString() {
		return hashString;
	}

	public void setHashString(String hashString) {
		this.hashString = hashString;
	}

	@Override
	public String toString() {
		return "GravyBatchLocationRequest{" + "groupId='" + groupId + '\''
				+ ", isArchive=" + archive + ", locationIdsToUpdate="
				+ locationIdsToUpdate + '}';
	}

	public static final Parcelable.Creator<GravyBatchLocationRequest> CREATOR = new Parcelable.Creator<GravyBatchLocationRequest>() {
		@Override
		public GravyBatchLocationRequest createFromParcel(Parcel in) {
			return createFromParcelBody(in);
		}

		@Override
		public GravyBatchLocationRequest[] newArray(int size) {
			return new GravyBatchLocationRequest[size];
		}
	};

	public static final GravyBatchLocationRequest createFromParcelBody(Parcel in) {
		return new GravyBatchLocationRequest(in);
	}

}
