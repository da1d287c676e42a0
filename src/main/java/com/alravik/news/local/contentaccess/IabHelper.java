package com.alravik.news.local.contentaccess;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Handles in app billing initialization, subscription determination, purchases, and consumption of
 * previously processed purchases.
 */
public class IabHelper {
    /*
     * Constant values defined in in app billing API.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";
    public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    public static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    public static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    public static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public static final int IAB_FOR_RESULT_REQUEST_CODE = 5;

    private static String LOG_TAG = IabHelper.class.getSimpleName();

    /**
     * This class is intended to have static utility methods only. Do not instantiate it.
     */
    private IabHelper() {
    }

    /**
     * Queries whether the user's api supports in app billing and/or subscriptions.
     *
     * @param service bound IInAppBillingService instance
     * @param packageName application package name
     * @return true if the device supports in app billing
     * @throws Exception if a general billing support problem is encountered
     * @throws RemoteException if any exceptions occur from the service
     */
    public static boolean determineInAppSubscriptionSupport(IInAppBillingService service, String packageName) throws Exception {
        boolean billingSupported;

        int response = service.isBillingSupported(3, packageName, ITEM_TYPE_INAPP);
        int subsResponse = service.isBillingSupported(3, packageName, ITEM_TYPE_SUBS);
        if (response == BILLING_RESPONSE_RESULT_OK
            && subsResponse == BILLING_RESPONSE_RESULT_OK) {
            billingSupported = true;
        }
        else if (response == BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE) {
            billingSupported = false;
        }
        else {
            throw new Exception("IAB error code " + response);
        }

        return billingSupported;
    }

    /**
     * Creates an explicit Intent from an implicit Intent
     * as recommended by the in app billing documentation.
     *
     * @param context application context
     * @param implicitIntent implicit Intent
     * @return explicit Intent
     * @throws UnsupportedOperationException if the implicit was not able to be translated into an
     * explicit Intent
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) throws UnsupportedOperationException {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        if(resolveInfo == null || resolveInfo.size() != 1) {
            throw new UnsupportedOperationException();
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);

        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);

        return explicitIntent;
    }

    /**
     * Listener that notifies when a consumption operation completes.
     */
    public interface OnConsumeFinishedListener {
        public void onConsumeFinished();
    }

    /**
     * Listener that notifies when an inventory query operation completes.
     */
    public interface QueryInventoryFinishedListener {
        /**
         * Called to notify that an inventory query operation completed.
         *
         * @param inventory Inventory of owned items in the account.
         */
        public void onQueryInventoryFinished(List<Purchase> inventory);
    }

    /**
     * Launches a purchase flow for a subscription.
     *
     * @param act calling activity
     * @param sku product id for subscription being purchased
     * @param test if this is a test purchase
     * @return true if the flow was able to be initiated correctly
     */
    public static boolean launchPurchaseFlow(IInAppBillingService billingService, Activity act, String sku, boolean test, String packageName) {
        try {
            String purchaseType = test ? ITEM_TYPE_INAPP : ITEM_TYPE_SUBS;
            Bundle buyIntentBundle = billingService.getBuyIntent(3, packageName, sku, purchaseType, purchaseType);
            if(isSuccess(buyIntentBundle)) {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
                act.startIntentSenderForResult(pendingIntent.getIntentSender(), IAB_FOR_RESULT_REQUEST_CODE, new Intent(), 0, 0, 0);
                return true;
            }
        }
        catch(IntentSender.SendIntentException e) {
            Log.e(LOG_TAG, "SendIntentException while launching purchase flow for sku " + sku, e);
        }
        catch(RemoteException e) {
            Log.e(LOG_TAG, "RemoteException while launching purchase flow for sku " + sku, e);
        }
        return false;
    }

    public static Purchase getPurchaseFromIntent(Intent intent , String base64EncodedPublicKey) {
        Purchase p = null;
        if(intent != null) {
            String purchaseData = intent.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
            String dataSignature = intent.getStringExtra(RESPONSE_INAPP_SIGNATURE);

            if (IabHelper.getResponseCodeFromIntent(intent) && purchaseData != null && dataSignature != null) {
                if (Security.verifyPurchase(base64EncodedPublicKey, purchaseData, dataSignature)) {
                    try {
                        p = new Purchase(null, purchaseData, dataSignature);
                    }
                    catch (JSONException ex) {
                        Log.e(LOG_TAG, "Failed to parse purchase data.", ex);
                    }
                }
            }
        }
        return p;
    }

    /**
     * Gets the user's current purchase inventory, including both in-app purchases and
     * subscriptions. Since this involves a network call, it's best to call
     * queryInventoryAsync and pass in a listener.
     */
    public static List<Purchase> queryInventory(IInAppBillingService billingService, String base64EncodedPublicKey, String packageName) {
        List<Purchase> inventory = new ArrayList<Purchase>();
        try {
            // Query for in app product ids and subscription ids and add them to the inventory.
            // These both return empty when not purchased so treat this as a full success in making
            // this call. That also means that only a failure to make this precursory check does the
            // method return null and log an error.
            if(queryPurchases(billingService, inventory, IabHelper.ITEM_TYPE_INAPP, base64EncodedPublicKey, packageName)) {
                if(!queryPurchases(billingService, inventory, IabHelper.ITEM_TYPE_SUBS, base64EncodedPublicKey, packageName)) {
                    Log.e(LOG_TAG, "Error refreshing inventory (querying owned subscriptions).");
                    inventory = null;
                }
            }
            else {
                Log.e(LOG_TAG, "Error refreshing inventory (querying owned items).");
                inventory = null;
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "Remote exception while refreshing inventory.");
            inventory = null;
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Error parsing JSON response while refreshing inventory.");
            inventory = null;
        }

        return inventory;
    }

    /**
     * Asynchronous wrapper for inventory query. Calls the
     * onQueryInventoryFinishedListener when the network business
     * is completed.
     *
     * @param onQueryInventoryFinishedListener callback to let the caller know when done
     */
    public static void queryInventoryAsync(final IInAppBillingService billingService,
                                           final String base64EncodedPublicKey,
                                           final String packageName,
                                           final QueryInventoryFinishedListener onQueryInventoryFinishedListener) {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                List<Purchase> inv = queryInventory(billingService, base64EncodedPublicKey, packageName);

                final List<Purchase> finalInventory = inv;
                handler.post(new Runnable() {
                    public void run() {
                        onQueryInventoryFinishedListener.onQueryInventoryFinished(finalInventory);
                    }
                });
            }
        }).start();
    }

    public static void consume(IInAppBillingService billingService, Purchase itemPurchase, String packageName) {
        if (!itemPurchase.mItemType.equals(ITEM_TYPE_INAPP)) {
            Log.e(LOG_TAG, "Items of type '" + itemPurchase.mItemType + "' can't be consumed.");
            return;
        }

        try {
            String token = itemPurchase.getToken();
            itemPurchase.getSku();
            if (token == null || token.equals("")) {
                return;
            }

            billingService.consumePurchase(3, packageName, token);
        }
        catch (RemoteException e) {
            return;
        }
    }


    /**
     * Asynchronous wrapper to item consumption. Works like consume
     * but performs the consumption on a background thread and
     * lets the caller know when it's finished.
     *
     * @param itemPurchase purchased item to be consumed
     * @param onConsumeFinishedListener callback to let the caller know when done
     */
    public static void consumeAsync(final IInAppBillingService billingService,
                                    final Purchase itemPurchase,
                                    final String packageName,
                                    final OnConsumeFinishedListener onConsumeFinishedListener) {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                consume(billingService, itemPurchase, packageName);

                handler.post(new Runnable() {
                    public void run() {
                        onConsumeFinishedListener.onConsumeFinished();
                    }
                });
            }
        }).start();
    }

    /**
     * Returns a success or failure for a given Bundle response.
     *
     * @param bundle to check for success
     * @return true if the bundle indicates a successful response.
     */
    public static boolean isSuccess(Bundle bundle) {
        Object response = bundle.get(RESPONSE_CODE);

        return isSuccess(response);
    }

    /**
     * Returns whether or not the response to an operation is a success.
     *
     * @param response of an operation
     * @return true if a success, else false
     */
    static boolean isSuccess(Object response) {
        boolean responseIsSuccess = true;
        if (response != null) {
            if (response instanceof Integer) {
                if ((Integer) response != BILLING_RESPONSE_RESULT_OK) {
                    responseIsSuccess = false;
                }
            }
            else if (response instanceof Long) {
                if ((int) (long) response != BILLING_RESPONSE_RESULT_OK) {
                    responseIsSuccess = false;
                }
            }
            else {
                Log.e(LOG_TAG, "Unexpected type for bundle response code.");
                Log.e(LOG_TAG, response.getClass().getName());
                responseIsSuccess = false;
            }
        }
        return responseIsSuccess;
    }

    public static boolean getResponseCodeFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        return isSuccess(extras.get(RESPONSE_CODE));
    }

    /**
     * Checks if a call to an inventory method succeeded.
     *
     * @param inventory currently accumulated inventory
     * @param itemType query in appropriate format
     * @return true if the check was successful
     * @throws JSONException in a parse error
     * @throws RemoteException if a mediator service connection problem occurred
     */
    public static boolean queryPurchases(IInAppBillingService billingService,
                                         List<Purchase> inventory,
                                         String itemType,
                                         String base64EncodedPublicKey,
                                         String packageName) throws JSONException, RemoteException {
        boolean fullySuccessful = true;
        String continueToken = null;

        do {
            Bundle ownedItems = billingService.getPurchases(3, packageName, itemType, continueToken);
            if (isSuccess(ownedItems)) {
                if(ownedItems.containsKey(RESPONSE_INAPP_ITEM_LIST)
                   && ownedItems.containsKey(RESPONSE_INAPP_PURCHASE_DATA_LIST)
                   && ownedItems.containsKey(RESPONSE_INAPP_SIGNATURE_LIST)) {
                    ownedItems.getStringArrayList(RESPONSE_INAPP_ITEM_LIST);
                    ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
                    ArrayList<String> signatureList = ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        if (Security.verifyPurchase(base64EncodedPublicKey, purchaseData, signature)) {
                            Purchase purchase = new Purchase(itemType, purchaseData, signature);
                            if (TextUtils.isEmpty(purchase.getToken())) {
                                Log.w(LOG_TAG, "BUG: empty/null token!");
                            }
                            inventory.add(purchase);
                        }
                        else {
                            return false;
                        }
                    }
                    continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
                }
                else {
                    fullySuccessful = false;
                    break;
                }
            }
            else {
                fullySuccessful = false;
                break;
            }
        }
        while(!TextUtils.isEmpty(continueToken));

        return fullySuccessful;
    }
}
