package com.dalnevik.gravysdk.gold.client.comm;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.client.comm.GravyDataRequest;
import com.dalnevik.gravysdk.core.util.Log;

/**
 * MessageDataRequest class that holds all of the needed data
 * for a request message data from the Conductor Server.
 *
 */
public final class GravyMessageDataRequest extends GravyDataRequest implements Parcelable {

    /**
     * The CREATOR uses this tag's class to rebuild request type 4.
     */
    public static final String TAG = "GravyMessageDataRequest";

    public GravyMessageDataRequest(Context context) {
        super(context);
        // Type 4 must also be passed in writeToParcel.
        setRequestType(4);
    }

    /**
     * This is the Parcelable contructor.
     *
     * @param in
     */
    private GravyMessageDataRequest(Parcel in) {
        // This class adds no fields, so the parcel holds only what GravyDataRequest writes. Keep
        // it that way unless writeToParcel changes with it.
        super(in);
    }

    /***********************************************
     * PARCELABLE METHOD OVERRIDES
     ***********************************************/

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This is the Parcelable serialization method. Any changes made here
     * should be matched against the Parcelable deserialization method,
     * as they need to stay in sync in order to work properly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Log.getLog().v(TAG, "writeToParcel..." + flags, new String[]{flags + ""});

        // The third argument repeats request type 4 from the constructor. A mismatch would parcel
        // this object under a different type.
        super.writeToParcel(dest, flags, 4);
    }

    /***********************************************
     * END PARCELABLE METHOD OVERRIDES
     ***********************************************/

    @Override
    public String toString() {
        return "GravyMessageDataRequest{" +
                super.toString() +
                "}";
    }

    public static final Parcelable.Creator<GravyMessageDataRequest> CREATOR = new Parcelable.Creator<GravyMessageDataRequest>() {
        @Override
        public GravyMessageDataRequest createFromParcel(Parcel in) {
            return createFromParcelBody(in);
        }

        @Override
        public GravyMessageDataRequest[] newArray(int size) {
            return new GravyMessageDataRequest[size];
        }
    };

    public static final GravyMessageDataRequest createFromParcelBody(Parcel in) {
        return new GravyMessageDataRequest(in);
    }
}
