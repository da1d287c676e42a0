/*
 * Version update request with type code 18 that extends GravyRequest directly and adds no fields
 * of its own. The constructor sets the code and writeToParcel hands 18 to the base writer. The
 * CREATOR rebuilds an instance through the private Parcel constructor, which reads everything
 * through the superclass chain.
 */
package com.dalnevik.gravysdk.core.client.comm;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.util.Log;

public final class GravyVersionUpdateRequest extends GravyRequest implements Parcelable{

    public static final String TAG = "GravyVersionUpdateRequest";

    public GravyVersionUpdateRequest(Context context){
        super(context);
        setRequestType(18);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Log.getLog().v(TAG, "writeToParcel..." + flags, new String[]{""+flags});
        super.writeToParcel(out, flags, 18);
    }

    /**
     * Public so other readers can build this request from a parcel already positioned at its body;
     * it performs no type check of its own.
     */
    public static final GravyVersionUpdateRequest createFromParcelBody(Parcel in) {
        return new GravyVersionUpdateRequest(in);
    }

    public static final Parcelable.Creator<GravyVersionUpdateRequest> CREATOR = new Parcelable.Creator<GravyVersionUpdateRequest>() {
        public GravyVersionUpdateRequest createFromParcel(Parcel in) {
            return createRequest(in);
        }

        public GravyVersionUpdateRequest[] newArray(int size) {
            return createRequestArray(size);
        }

        public GravyVersionUpdateRequest createRequest(Parcel in) {
            return GravyVersionUpdateRequest.createFromParcelBody(in);
        }

        public GravyVersionUpdateRequest[] createRequestArray(int size) {
            return new GravyVersionUpdateRequest[size];
        }

    };

    private GravyVersionUpdateRequest(Parcel in) {
        super(in);
    }

    /**
     * Wraps the GravyRequest text, which itself prefixes BaseRequest's string.
     */
    @Override
    public String toString() {
        return "GravyVersionUpdateRequest{" + super.toString() + '}';
    }

}
