/*
 * Carries the routing fields that SDK requests share (receiver prefix and action, listener id,
 * permission, tag, flags and an optional JSON body) through Android parcels. The shown subclasses
 * call writeToParcel(out, flags, type) before writing their own fields, so every parcel begins
 * with the request type int. CREATOR reads that int, rewinds, and hands the parcel to the matching
 * subclass's createFromParcelBody. That subclass reads the base fields through BaseRequest(Parcel)
 * in the same order writeToParcel wrote them. Building a request with a Context sets the receiver
 * prefix and action from the application's package name.
 */
package com.dalnevik.gravysdk.core.client.comm;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.api.ClientReceiverActionFactory;
import com.dalnevik.gravysdk.core.client.SDKConstants;
import com.dalnevik.gravysdk.gold.client.comm.GravyBatchLocationRequest;
import com.dalnevik.gravysdk.gold.client.comm.GravyMessageDataRequest;
import com.dalnevik.gravysdk.gold.client.comm.GravyRegisterPushCompletedRequest;
import com.dalnevik.gravysdk.gold.client.comm.GravyRegisterPushRequest;
import com.dalnevik.gravysdk.gold.client.comm.GravyUpdateLocationRequest;

/**
*
* The base request class for all requests
*/
public abstract class BaseRequest implements Parcelable {

	public static final String RECEIVER_EXTRA_KEY = "RECEIVER_EXTRA_KEY";
	
	/**
	 * Request type codes written at the head of each parcel and switched on in CREATOR; each must
	 * be unique, and any value without a case in CREATOR, such as 7 or 19, makes unparcelling
	 * throw.
	 */
	public static final int REGISTER_GRAVY_SDK = 0;
	public static final int REGISTER_GRAVY_PUSH = 1;
	public static final int UPDATE_LOCATION = 2;
	public static final int REGISTER_GRAVY_PUSH_COMPLETED = 3;
	public static final int MESSAGES = 4;
	public static final int USER_PROFILE = 5;	
	public static final int DEVICE_PROFILE = 6;
	public static final int GRAVY_VERSION_UPDATE = 18;
	public static final int BACTH_LOCATION = 22;
	public static final int GET_USER = 23;

	public static final String TAG = "BaseRequest";
	/**
	 * These strings stay empty when the no-argument constructor is used; only the Context
	 * constructor fills receiverPrefix and receiverAction.
	 */
	private String receiverPrefix = "";
	private String receiverAction = "";
	private String listenerID = "";
	private String receiverPermission = "";
	private String requestTag = "";
	private boolean inHouseRequest = false;
	/**
	 * A value of -1 means unset; CREATOR overwrites it with the type read from the parcel.
	 */
	protected int requestType = -1;
	protected int requestFactoryType = -1;
	protected Context context;

	/**
	 * This is true only when CLIENT_ACCESS is CLIENT_ACCESS_AURUM; both other branches give false.
	 */
	protected boolean globalRequestTypeAurum = SDKConstants.CLIENT_ACCESS == SDKConstants.ClientAccess.CLIENT_ACCESS_AURUM? true
			: (SDKConstants.CLIENT_ACCESS == SDKConstants.ClientAccess.CLIENT_ACCESS_BOTH ? false :false);
	
	public boolean requestJsonBodyIndcluded = false;
	
	/**
	 * Null by default; setRequestBodyJson keeps requestJsonBodyIndcluded in step with it.
	 */
	private String requestBodyJson;
	
	/**
	 * The context must be non-null because its application context is dereferenced; with package p
	 * and prefix q, both receiverPrefix and receiverAction become "p.q".
	 */
	protected BaseRequest(Context context) {
		super();
		this.context = context;
		receiverPrefix = this.context.getApplicationContext().getPackageName()+"."+ SDKConstants.getReceiverPrefix();
		receiverAction = receiverPrefix;
	}

	public BaseRequest() {
		
	}

	public String getReceiverPermission() {
		return receiverPermission;
	}
	
	/**
	 * Constructor used when re-constructing the object from a parcel
	 */
	protected BaseRequest(Parcel in) {
		// The read order must mirror writeToParcel exactly: the type, five strings, the factory
		// type, three 0/1 flags, then the JSON body. Any change on one side shifts every later
		// field.
		requestType = in.readInt();
		receiverPrefix = in.readString();
		receiverAction = in.readString();
		listenerID = in.readString();
		receiverPermission = in.readString();
		requestTag = in.readString();
		requestFactoryType = in.readInt();
		// A flag is true only for a stored 1; any other int reads as false.
		inHouseRequest = in.readInt() == 1 ? true : false;
		globalRequestTypeAurum = in.readInt() == 1 ? true : false;
		requestJsonBodyIndcluded = in.readInt() == 1 ? true : false;
		requestBodyJson = in.readString();
	}
	
	/**
	 * Method to describe the kinds of special objects contained in this Parcelable's marshaled representation. Return value is bitmask, possible values: CONTENTS_FILE_DESCRIPTOR, CONTENTS_FILE_DESCRIPTOR.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Method to flatten this object in to a Parcel.
	 * 
	 * @param out
	 * @param flags
	 * @param reqType
	 */
	protected void writeToParcel(Parcel out, int flags, int reqType) {
		// The type comes from the caller rather than the requestType field, so each subclass fixes
		// the type that CREATOR will dispatch on.
		out.writeInt(reqType);
		out.writeString(receiverPrefix);
		out.writeString(receiverAction);
		out.writeString(listenerID);
		out.writeString(receiverPermission);
		out.writeString(requestTag);
		out.writeInt(requestFactoryType);
		// Booleans are stored as 1 or 0 ints because the constructor decodes them that way.
		out.writeInt(inHouseRequest ? (Integer)1 : (Integer)0);
		out.writeInt(globalRequestTypeAurum ? (Integer)1 : (Integer)0);
		out.writeInt(requestJsonBodyIndcluded ? (Integer)1 : (Integer)0);
		out.writeString(requestBodyJson);
	}

	public final int getRequestType() {
		return requestType;
	}
	
	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}
	
	public void setRequestFactoryType(int requestFactoryType) {
		this.requestFactoryType = requestFactoryType;
	}

	public String getListenerID() {
		return listenerID;
	}

	public String getReceiverAction() {
		return receiverAction;
	}

	public void setReceiverAction(int requestType, Context context, String receiverAction) {
		// With a null context the action is cleared to null rather than left at its previous
		// value.
		if(context == null) {
			this.receiverAction = null;
		}
		else {
		String defaultReceiverAction = ClientReceiverActionFactory.getInstance(context).getReceiverAction(requestType);
		if(defaultReceiverAction.equals(defaultReceiverAction)) {
			this.receiverAction  = receiverAction;
			}
		}
	}

	public void setListenerID(String listenerID) {
		this.listenerID = listenerID;
	}

	public boolean isIsInHouseRequest() {
		return inHouseRequest;
	}

	public void setIsInHouseRequest(boolean isInHouseRequest) {
		this.inHouseRequest = isInHouseRequest;
	}

	public boolean isGlobalRequestTypeAurum() {
		return globalRequestTypeAurum;
	}

	public void setGlobalRequestTypeAurum(boolean globalRequestTypeAurum) {
		this.globalRequestTypeAurum = globalRequestTypeAurum;
	}

	public boolean isRequestJsonBodyIndcluded() {
		return requestJsonBodyIndcluded;
	}

	public void setRequestJsonBodyIndcluded(boolean requestJsonBodyIndcluded) {
		this.requestJsonBodyIndcluded = requestJsonBodyIndcluded;
	}
	
	
	@Override
	public String toString() {
		return "BaseRequest{" +
				", requestType=" + requestType +
				", requestFactoryType=" + requestFactoryType +
				", receiverPrefix='" + receiverPrefix + '\'' +
				", receiverAction='" + receiverAction + '\'' +
				", listenerID='" + listenerID + '\'' +
				", receiverPermission='" + receiverPermission + '\'' +
				", requestTag='" + requestTag + '\'' +
				", isInHouseRequest=" + inHouseRequest +
				", context=" + context +
				", globalRequestTypeAurum=" + globalRequestTypeAurum +
				", requestJsonBodyIndcluded=" + requestJsonBodyIndcluded +
				"}";
	}

	public String getRequestBodyJson() {
		return requestBodyJson;
	}

	/**
	 * Passing null clears the included flag; any non-null string, even an empty one, sets it to
	 * true.
	 */
	public void setRequestBodyJson(String requestBodyJson) {
		this.requestBodyJson = requestBodyJson;
		this.setRequestJsonBodyIndcluded(requestBodyJson != null);
	}

	public static final Parcelable.Creator<BaseRequest> CREATOR = new Parcelable.Creator<BaseRequest>() {
		/**
		 * Method to return a request object of the matching subclass given a parcel containing such an object
		 *
		 * @param parcel
		 * @return BaseRequest subclass to the requesting code as the appropriate type.
		 */
		@Override
		public BaseRequest createFromParcel(Parcel parcel) {
			/** Read the request type, then rewind the parcel so that the subclass reads it from the start. */
			final int startPosition = parcel.dataPosition();
			// Reading the type moves the parcel cursor forward. Rewinding to startPosition lets
			// the subclass constructor read the full base layout from its first field.
			final int requestType = parcel.readInt();
			// Rewinds to where this request starts in the parcel. The subclass constructor then
			// reads the type again through BaseRequest(Parcel).
			parcel.setDataPosition(startPosition);

			final BaseRequest baseRequest;
			/*  pick the subclass matching the request type, fail on an unknown type.
			 */
			switch (requestType)
			{
				// Each case builds the subclass from the rewound parcel and then sets requestType
				// to the value read above. That value is the same one the subclass constructor
				// already read back.
				case REGISTER_GRAVY_SDK: baseRequest = GravyRegisterSDKRequest.createFromParcelBody(parcel);
					baseRequest.setRequestType(requestType);
					break;
				case REGISTER_GRAVY_PUSH: baseRequest = GravyRegisterPushRequest.createFromParcelBody(parcel);
					baseRequest.setRequestType(requestType);
					break;
				case UPDATE_LOCATION: baseRequest = GravyUpdateLocationRequest.createFromParcelBody(parcel);
					baseRequest.setRequestType(requestType);
					break;
				case REGISTER_GRAVY_PUSH_COMPLETED: baseRequest = GravyRegisterPushCompletedRequest.createFromParcelBody(parcel);
					baseRequest.setRequestType(requestType);
					break;
				case MESSAGES: baseRequest = GravyMessageDataRequest.createFromParcelBody(parcel);
					baseRequest.setRequestType(requestType);
					break;
				case DEVICE_PROFILE: baseRequest = GravyDeviceDataRequest.createFromParcelBody(parcel);
					baseRequest.setRequestType(requestType);
					break;
				case USER_PROFILE: baseRequest = GravyUserDataRequest.createFromParcelBody(parcel);
					baseRequest.setRequestType(requestType);
					break;

				case BaseRequest.GRAVY_VERSION_UPDATE: baseRequest = GravyVersionUpdateRequest.createFromParcelBody(parcel);
					baseRequest.setRequestType(requestType);
					break;
				case BACTH_LOCATION: baseRequest = GravyBatchLocationRequest.createFromParcelBody(parcel);
					baseRequest.setRequestType(requestType);
					break;
				case BaseRequest.GET_USER: baseRequest = GravyGetUserRequest.createFromParcelBody(parcel);
					baseRequest.setRequestType(requestType);
					break;
				default:
					// The parcel cursor is left at startPosition when an unknown type is rejected.
					throw new RuntimeException("Bad BaseRequest Parcel");
			}
			return baseRequest;
		}

		@Override
		public BaseRequest[] newArray(int size) {
			return new BaseRequest[size];
		}
	};
}
