// Stand-in for the Play billing AIDL interface (com.android.vending.billing.IInAppBillingService): every
// service answers unpaid: billing unavailable, no purchases owned, no buy intent.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {

        private static final int RESULT_OK = 0;
        private static final int RESULT_BILLING_UNAVAILABLE = 3;
        private static final int RESULT_ITEM_NOT_OWNED = 8;

        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Unlike the AIDL-generated Stub, whose asInterface returns the binder's local
            // interface or a proxy that forwards each call to the service as a transaction, this
            // stub never sends the binder anything: every call gets the fixed answer written
            // below.
            return new IInAppBillingService() {
                @Override
                public int isBillingSupported(int apiVersion, String packageName, String type) {
                    return RESULT_BILLING_UNAVAILABLE;
                }

                @Override
                public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                           String developerPayload) {
                    Bundle result = new Bundle();
                    result.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
                    return result;
                }

                @Override
                public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                    Bundle result = new Bundle();
                    result.putInt("RESPONSE_CODE", RESULT_OK);
                    result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
                    result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
                    result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
                    return result;
                }

                @Override
                public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                    return RESULT_ITEM_NOT_OWNED;
                }

                @Override
                public IBinder asBinder() {
                    return obj;
                }
            };
        }
    }
}
