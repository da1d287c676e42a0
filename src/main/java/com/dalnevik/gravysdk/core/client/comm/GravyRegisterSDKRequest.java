package com.dalnevik.gravysdk.core.client.comm;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.client.GravyClientManager;
import com.dalnevik.gravysdk.core.data.GravyUser;
import com.dalnevik.gravysdk.core.data.InternalGravyUser;
import com.dalnevik.gravysdk.core.util.Log;

/**
*
* This is the SDK registration request class
*/
public final class GravyRegisterSDKRequest extends GravyRequest implements Parcelable {
	/**
	 * Both users are parcelled after the inherited fields, user first, and either may be null.
	 */
	private InternalGravyUser internalUser;
	private GravyUser user;
	public final static String TAG = "GravyRegisterSDKRequest";


	/**
	 * Constructor to use when building SDK registration requests, setting the request type.
	 *
	 * @param context
	 */
	public GravyRegisterSDKRequest(Context context) {
		super(context);
		// The type is set at construction, though writeToParcel writes REGISTER_GRAVY_SDK
		// regardless of this field.
		setRequestType(REGISTER_GRAVY_SDK);
	}

	/**
	 * Constructor to use when re-constructing object from a parcel
	 *
	 * @param in a parcel from which to read this object
	 */
	public GravyRegisterSDKRequest(Parcel in) {
		super(in);
		// Same order as writeToParcel, user then internalUser, both read with the SDK class loader
		// so their classes resolve in the receiving process.
		user = (GravyUser) in.readParcelable(GravyClientManager.getSDKClassLoader());
		internalUser = (InternalGravyUser) in.readParcelable(GravyClientManager.getSDKClassLoader());
	}

	/**
	 * An object describing the relationship of the parcel entries.
	 *
	 * @return
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Log.getLog().v(TAG, "writeToParcel..." + flags, String.valueOf(flags));
		super.writeToParcel(parcel, flags, REGISTER_GRAVY_SDK);
		// Appended after the inherited fields. Reordering these two writes needs the same change
		// in the parcel constructor.
		parcel.writeParcelable(user, flags);
		parcel.writeParcelable(internalUser, flags);
	}

	/**
	 * Null unless a parcel supplied a user.
	 */
	public GravyUser getUser() {
		return user;
	}

	public InternalGravyUser getInternalUser() {
		return internalUser;
	}

	@Override
	public String toString() {
		return "GravyRegisterSDKRequest{" +
				super.toString() +
				"}";
	}

	/**
	 * Static method to create a GravyRegisterSDKRequest from a parcel.
	 *
	 * @param parcel
	 * @return
	 */

	public static final GravyRegisterSDKRequest createFromParcelBody(Parcel parcel) {
		return new GravyRegisterSDKRequest(parcel);
	}

	public static final Parcelable.Creator<GravyRegisterSDKRequest> CREATOR = new Parcelable.Creator<GravyRegisterSDKRequest>() {

		@Override
		public GravyRegisterSDKRequest createFromParcel(Parcel parcel) {
			return GravyRegisterSDKRequest.createFromParcelBody(parcel);

		}

		@Override
		public GravyRegisterSDKRequest[] newArray(int size) {
			return new GravyRegisterSDKRequest[size];
		}

	};

}
