/*
 * Carries the bundles of one content request and its result across processes as a Parcelable:
 * request values, comparison keys, returned values, error values and oauth values, plus the raw
 * response text. Every bundle is bound to the SDK class loader, both when it is set and each time
 * it is fetched, so Parcelable entries inside it can be rebuilt from SDK classes. writeToParcel
 * and readFromParcel must keep the same field order. setResponseRawData records in the comparison
 * bundle whether raw data has arrived.
 */
package com.dalnevik.gravysdk.core.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.util.Log;

/**
 * This is pojo class which is used as parcelable and used by Gravy SDK internally
 *
 */
public final class ContentDataTypeMap implements Parcelable {
    public static final String TAG = "ContentDataTypeMap";

    /* bundle containing the info related to the requested content */
    private Bundle contentValueMap;
    /* bundle containing the keys used for comparison */
    private Bundle comparisonMap;


    /* bundle containing the info related to the error message */
    private Bundle errorValueMap;
    /* bundle containing the info related to the response of the requested content */
    private Bundle returnValueMap;

    /* bundle containing the oauth related values */
    private Bundle oauthValueMap;
    /**
     * Raw response body; it may be null, which getResponseRawData turns into an empty string.
     */
    private String responseRawData;


    public ContentDataTypeMap() {
        // The public constructor starts with five empty bundles bound to the SDK class loader,
        // while the parcel constructor keeps whatever readBundle returns, possibly null.
        contentValueMap = new Bundle(GravyClientManager.getSDKClassLoader());
        comparisonMap = new Bundle(GravyClientManager.getSDKClassLoader());
        errorValueMap = new Bundle(GravyClientManager.getSDKClassLoader());
        oauthValueMap = new Bundle(GravyClientManager.getSDKClassLoader());
        returnValueMap = new Bundle(GravyClientManager.getSDKClassLoader());
    }

    private ContentDataTypeMap(Parcel in) {
        readFromParcel(in);
    }

    public void setComparisonMap(Bundle comparisonMap) {
        if (comparisonMap != null) {
            comparisonMap.setClassLoader(GravyClientManager.getSDKClassLoader());
        }
        this.comparisonMap = comparisonMap;
    }

    public Bundle getContentValueMap() {
        // A null bundle, for example one read back as null from a parcel, is replaced lazily, and
        // the class loader is reset on every call; the other getters follow the same rule.
        if (contentValueMap == null) {
            contentValueMap = new Bundle();
        }
        contentValueMap.setClassLoader(GravyClientManager.getSDKClassLoader());
        return contentValueMap;
    }

    public Bundle getReturnValueMap() {
        if (returnValueMap == null) {
            returnValueMap = new Bundle();
        }
        returnValueMap.setClassLoader(GravyClientManager.getSDKClassLoader());
        return returnValueMap;
    }

    public void setContentValueMap(Bundle contentValueMap) {
        if (contentValueMap != null) {
            contentValueMap.setClassLoader(GravyClientManager.getSDKClassLoader());
        }
        this.contentValueMap = contentValueMap;
    }

    public void setReturnValueMap(Bundle returnValueMap) {
        if (returnValueMap != null) {
            returnValueMap.setClassLoader(GravyClientManager.getSDKClassLoader());
        }
        this.returnValueMap = returnValueMap;
    }

    public Bundle getErrorValueMap() {
        if (errorValueMap == null) {
            errorValueMap = new Bundle();
        }
        errorValueMap.setClassLoader(GravyClientManager.getSDKClassLoader());
        return errorValueMap;
    }

    /*comparison map can be empty*/
    public Bundle getComparisonMap() {
        if (comparisonMap == null) {
            comparisonMap = new Bundle();
        }
        comparisonMap.setClassLoader(GravyClientManager.getSDKClassLoader());
        return comparisonMap;
    }

    public Bundle getOauthValueMap() {
        if (oauthValueMap == null) {
            oauthValueMap = new Bundle();
        }
        oauthValueMap.setClassLoader(GravyClientManager.getSDKClassLoader());
        return oauthValueMap;
    }


    public String getResponseRawData() {
        if (responseRawData == null) {
            responseRawData = "";
        }
        return responseRawData;
    }


    public void setResponseRawData(String responseData) {

        // The flag is set only for non-empty text that is not the word null in any letter case,
        // and it is never cleared here. Example: "{}" sets it, while "NULL" or "" leaves it as it
        // was; the text itself is stored in every case.
        if (!getComparisonMap().getBoolean("EXTRA_GRAVY_RESPONSE_RAW_DATA_KEY", false)
                && responseData != null && responseData.length() > 0 && !"null".equalsIgnoreCase(responseData)) {
            getComparisonMap().putBoolean("EXTRA_GRAVY_RESPONSE_RAW_DATA_KEY", true);
        }
        this.responseRawData = responseData;
    }

    @Override
    public int describeContents() {
        // No special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Log.getLog().v(TAG, "writeToParcel..." + flags, new String[]{flags + ""});
        // Fields are written in the order content, return, oauth, error, comparison, then raw
        // text. readFromParcel reads them back in exactly this order, so any change must be made
        // in both places.
        parcel.writeBundle(getContentValueMap());
        parcel.writeBundle(getReturnValueMap());
        parcel.writeBundle(getOauthValueMap());
        parcel.writeBundle(getErrorValueMap());
        parcel.writeBundle(getComparisonMap());
        // The field is written directly, so a null raw text is still null after reading and only
        // the getter turns it into an empty string.
        parcel.writeString(responseRawData);
    }

    private void readFromParcel(Parcel in) {
        Log.getLog().v(TAG, "readFromParcel...", new String[0]);
        // Bundles are read with the SDK class loader so that Parcelable entries from the SDK can
        // be rebuilt.
        contentValueMap = in.readBundle(GravyClientManager.getSDKClassLoader());
        returnValueMap = in.readBundle(GravyClientManager.getSDKClassLoader());
        oauthValueMap = in.readBundle(GravyClientManager.getSDKClassLoader());
        errorValueMap = in.readBundle(GravyClientManager.getSDKClassLoader());
        comparisonMap = in.readBundle(GravyClientManager.getSDKClassLoader());
        responseRawData = in.readString();
    }

    public static final Creator<ContentDataTypeMap> CREATOR = new Creator<ContentDataTypeMap>() {
        /**
         * Re-creates the object from the Parcel p by using the constructor above
         */
        @Override
        public ContentDataTypeMap createFromParcel(Parcel p) {
            // Delegates to the private parcel constructor, which reads the fields in write order.
            return new ContentDataTypeMap(p);
        }

        /**
         * @param size the size for a new array of ContentDataTypeMap.
         */
        @Override
        public ContentDataTypeMap[] newArray(int size) {
            return new ContentDataTypeMap[size];
        }
    };
}
