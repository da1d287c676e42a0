// Stand-in for the store's side of the Play billing AIDL (com.android.vending.billing.IInAppBillingService):
// the binder of the service in package com.android.vending that Play Billing Library binds to (action
// com.android.vending.billing.InAppBillingService.BIND). It answers as the store on a device whose account
// owns nothing: billing is supported at every API version, no purchases are owned, no product is found, no
// buy intent is given. Transaction codes and parcels are those of the AIDL.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public class StoreBillingService extends Binder implements IInterface {

    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    private static final int IS_BILLING_SUPPORTED = 1;
    private static final int GET_BUY_INTENT = 3;
    private static final int GET_PURCHASES = 4;
    private static final int CONSUME_PURCHASE = 5;
    private static final int GET_BUY_INTENT_EXTRA_PARAMS = 8;
    private static final int IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10;
    private static final int GET_PURCHASES_EXTRA_PARAMS = 11;
    private static final int CONSUME_PURCHASE_EXTRA_PARAMS = 12;
    private static final int GET_SKU_DETAILS_EXTRA_PARAMS = 901;

    private static final int RESULT_OK = 0;
    private static final int RESULT_ITEM_UNAVAILABLE = 4;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    public StoreBillingService() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        data.enforceInterface(DESCRIPTOR);
        Bundle result = new Bundle();
        switch (code) {
            case IS_BILLING_SUPPORTED:
            case IS_BILLING_SUPPORTED_EXTRA_PARAMS:
                reply.writeNoException();
                reply.writeInt(RESULT_OK);
                return true;
            case CONSUME_PURCHASE:
                reply.writeNoException();
                reply.writeInt(RESULT_ITEM_NOT_OWNED);
                return true;
            case GET_PURCHASES:
            case GET_PURCHASES_EXTRA_PARAMS:
                result.putInt("RESPONSE_CODE", RESULT_OK);
                result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
                result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
                result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
                break;
            case GET_SKU_DETAILS_EXTRA_PARAMS:
                result.putInt("RESPONSE_CODE", RESULT_OK);
                result.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
                break;
            case GET_BUY_INTENT:
            case GET_BUY_INTENT_EXTRA_PARAMS:
                result.putInt("RESPONSE_CODE", RESULT_ITEM_UNAVAILABLE);
                break;
            case CONSUME_PURCHASE_EXTRA_PARAMS:
                result.putInt("RESPONSE_CODE", RESULT_ITEM_NOT_OWNED);
                break;
            default:
                return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        reply.writeInt(1);
        result.writeToParcel(reply, 0);
        return true;
    }
}
