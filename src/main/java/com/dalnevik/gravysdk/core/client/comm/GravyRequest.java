/*
 * Abstract base for SDK requests sent as Parcelables, whose shared CREATOR rebuilds the right
 * concrete request from a parcel. Unparcelling peeks at the integer at the current parcel position
 * as a request type code. It rewinds to that position, hands the parcel to the matching subclass's
 * createFromParcelBody, then stamps the code onto the result with setRequestType. Writing goes
 * through BaseRequest's three-argument writeToParcel, with each subclass passing its own type
 * code.
 */
package com.dalnevik.gravysdk.core.client.comm;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.gold.client.comm.GravyBatchLocationRequest;
import com.dalnevik.gravysdk.gold.client.comm.GravyRegisterPushCompletedRequest;
import com.dalnevik.gravysdk.gold.client.comm.GravyRegisterPushRequest;
import com.dalnevik.gravysdk.gold.client.comm.GravyUpdateLocationRequest;

public abstract class GravyRequest extends BaseRequest implements Parcelable {

	public static final String TAG = "GravyRequest";
		
	protected GravyRequest(Context context) {
		super(context);
	}	

	@Override
	public int describeContents() {
		return 0;
	}

    @Override
    protected void writeToParcel(Parcel in, int flags, int requestType) {
        super.writeToParcel(in, flags, requestType);
    }

    protected GravyRequest(Parcel in) {
        super(in);
    }

    /**
     * Declared for the abstract type, so a parcel read as GravyRequest can yield any of the
     * dispatched subclasses.
     */
    public static final Parcelable.Creator<GravyRequest> CREATOR = new Parcelable.Creator<GravyRequest>() {
        public GravyRequest createFromParcel(Parcel in) {
            return createRequest(in);
        }

        public GravyRequest[] newArray(int size) {
            return createRequestArray(size);
        }

        public GravyRequest createRequest(Parcel in) {
            // Reads the leading type code, then rewinds, so each createFromParcelBody reads the
            // code again through BaseRequest(Parcel).
            final int startPosition = in.dataPosition();
            int requestType = in.readInt();
            // Without this rewind the subclass body reader would start one int later than where
            // the written data begins, and every field it reads would be shifted.
            in.setDataPosition(startPosition);
            GravyRequest request;
            switch (requestType){
                case 0:
                request = GravyRegisterSDKRequest.createFromParcelBody(in);
                // Stamping the code after construction makes the result carry the value read from
                // the parcel, e.g. 2 for a location update.
                request.setRequestType(requestType);
                break;

                case 1:
                request = GravyRegisterPushRequest.createFromParcelBody(in);
                request.setRequestType(requestType);
                break;

                case 2:
                request = GravyUpdateLocationRequest.createFromParcelBody(in);
                request.setRequestType(requestType);
                break;

                case 3:
                request = GravyRegisterPushCompletedRequest.createFromParcelBody(in);
                request.setRequestType(requestType);
                break;

                case 22:
                request = GravyBatchLocationRequest.createFromParcelBody(in);
                request.setRequestType(requestType);
                break;

                // Only codes 0, 1, 2, 3 and 22 are dispatched; any other leading value, such as
                // one from a misaligned parcel, ends here with a RuntimeException rather than a
                // null request.
                default:
                throw new RuntimeException("Bad GravyRequest Parcel");
            }

            return request;
        }

        public GravyRequest[] createRequestArray(int size) {
            return new GravyRequest[size];
        }

    };

    @Override
    public String toString() {
        return " GravyRequest " + super.toString();
    }
}
