package com.alravik.news.local.contentaccess;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.webkit.CookieSyncManager;

import com.android.vending.billing.IInAppBillingService;

import java.util.Collection;
import java.util.List;

/**
 * Handles in app billing initialization, subscription determination,
 * purchases, and consumption of previously processed purchases.
 * 
 * A primary point of functionality for this class is that if a backend issue occurs
 * with either fetching or purchasing a subscription, the current fail open functionality
 * will be invoked, i.e. if subscribed, the content will continue to be available. If
 * not subscribed, a user can proceed to purchase the subscription without being in a 
 * situation of a forced exit prompt.
 */
class IabManager implements ServiceConnection
                          , IabHelper.OnConsumeFinishedListener
                          , IabHelper.QueryInventoryFinishedListener {
    public final static String TEST_PURCHASE_SKU = "android.test.purchased";
    
    private static String LOG_TAG = IabManager.class.getSimpleName();

    private final IabManagerListener listener;
    private final IabPurchaseStore storageManager;
    private final String purchasableSku;
    private final String base64EncodedPublicKey;

    private Context applicationContext;
    private IInAppBillingService billingService;
    private Activity iabSubscriptionActivity;
    private IabProcessState currentProcessState = IabProcessState.IDLE;
    private IabInitState initState = IabInitState.NOT_INITIALIZED;
    private String packageName;
    
    
    /**
     * Creates an IabManager instance.
     * 
     *  @param applicationContext context whose application context is used
     *  @param base64EncodedPublicKey base64 encoded key used to check purchase authenticity
     *  @param purchasableSubscriptionSku product id of the subscription that can be purchased
     *  @param storageManager store for cached purchases and fail open/closed state
     *  @param listener the class listening for the billing state update and implementing IabManagerListener
     */
    IabManager(Context applicationContext,
               String base64EncodedPublicKey,
               String purchasableSubscriptionSku,
               IabPurchaseStore storageManager,
               IabManagerListener listener) {
        
        this.listener = listener;
        purchasableSku = purchasableSubscriptionSku;
        this.applicationContext = applicationContext.getApplicationContext();
        packageName = this.applicationContext.getPackageName();
        this.base64EncodedPublicKey = base64EncodedPublicKey;
        CookieSyncManager.createInstance(this.applicationContext);
        this.storageManager = storageManager;
    }

    public static IabManager create(Context applicationContext,
                                    String base64EncodedPublicKey,
                                    String purchasableSubscriptionSku,
                                    IabPurchaseStore storageManager,
                                    IabManagerListener listener) {
        
        IabManager iabManager = new IabManager(applicationContext, base64EncodedPublicKey, purchasableSubscriptionSku, storageManager, listener);
        iabManager.initState = IabInitState.INITIALIZING;
        
        try {
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent = IabHelper.createExplicitFromImplicitIntent(applicationContext, serviceIntent);
            applicationContext.getApplicationContext().bindService(serviceIntent, iabManager, Context.BIND_AUTO_CREATE);
        }
        catch(UnsupportedOperationException ex) {
            iabManager.initState = IabInitState.FAIL_CLOSED;
            iabManager.storageManager.failClosed();
        }
        
        return iabManager;
    }
    
    /**
     * Called when the in app billing service is disconnected.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        billingService = null;
    }

    /**
     * Called when the in app billing service is connected; determines billing support
     * and then queries the subscription state.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        billingService = IInAppBillingService.Stub.asInterface(service);
        try {
            if (IabHelper.determineInAppSubscriptionSupport(billingService, packageName)) {
                initState = IabInitState.SUCCESS;
                listener.subscriptionPurchasableStateUpdated();
                queryIsSubscribed();
            }
            else {
                initState = IabInitState.FAIL_CLOSED;
                storageManager.failClosed();
            }
        }
        catch(Exception ex) {
            initState = IabInitState.FAIL_OPEN;
            storageManager.safeFailOpen();
        }
        
        listener.initComplete(initState == IabInitState.SUCCESS);
    }

    public void dispose(Context applicationContext) {
        if (billingService != null) {
            applicationContext.getApplicationContext().unbindService(this);
            billingService = null;
        }
        currentProcessState = IabProcessState.IDLE;
    }
    
    /**
     * Reports whether the user has an active subscription. When failed closed or not
     * initialized, the result is reported directly; otherwise the inventory is queried
     * asynchronously.
     */
    public void queryIsSubscribed() {
        if(storageManager.loadIsFailClosed()) {
            listener.subscriptionCheckSuccess(false);
        }
        else if(initState != IabInitState.SUCCESS) {
            listener.subscriptionCheckSuccess(true);
        }
        else if(currentProcessState != IabProcessState.SUBSCRIPTION_QUERY) {
            currentProcessState = IabProcessState.SUBSCRIPTION_QUERY;
            listener.subscriptionPurchasableStateUpdated();
            IabHelper.queryInventoryAsync(billingService, base64EncodedPublicKey, packageName, this);
        }
    }

    /**
     * Called from the query inventory call to let the caller know whether or not there is an
     * active subscription.
     */
    @Override
    public void onQueryInventoryFinished(List<Purchase> inv) {
        currentProcessState = IabProcessState.IDLE;
        if(inv == null) {
            ifNoAccessFailOpen();
            listener.subscriptionCheckErrorSoFailOpen();
        }
        else {
            listener.subscriptionCheckSuccess(processInventory(inv));
        }
        listener.subscriptionPurchasableStateUpdated();
    }

    /**
     * Starts the task to present a prompt to the user to purchase the subscription.
     * 
     * @param isTest will elicit a purchase of android.test.purchased which will not purchase anything
     */
    public void startSubscriptionFlow(Activity iabListener, boolean isTest) {
        if(initState == IabInitState.SUCCESS && currentProcessState != IabProcessState.SUBSCRIPTION_FLOW) {
            currentProcessState = IabProcessState.SUBSCRIPTION_FLOW;
            iabSubscriptionActivity = iabListener;
            String sku = isTest ? TEST_PURCHASE_SKU : purchasableSku;
            if(!IabHelper.launchPurchaseFlow(billingService, iabSubscriptionActivity, sku, isTest, packageName)) {
                listener.subscriptionFlowErrorSoFailOpen();
            }
        }
    }
    
    public void startTestConsumeFlow() {
        if(initState == IabInitState.SUCCESS) {
            PurchaseCollection testPurchases = storageManager.loadPurchaseCollection();
            Purchase testPurchase = null;
            if(testPurchases == null) {
                storageManager.savePurchaseCollection(null);
                listener.subscriptionPurchasableStateUpdated();
            }
            else {
                Collection<Purchase> collection = testPurchases.values();
                Purchase[] purchases = collection.toArray(new Purchase[collection.size()]);
                if(purchases.length > 0) {
                    testPurchase = purchases[0];
                }
                
                if(testPurchase != null) {
                    IabHelper.consumeAsync(billingService, testPurchase, packageName, this);
                }
                else {
                    listener.testConsumeComplete(false);
                }
            }
        }
    }
    
    /**
     * Called when the test purchase has been consumed by the Android API. This removes the cached
     * subscription information and will allow the test purchase to be performed again.
     */
    @Override
    public void onConsumeFinished() {
        storageManager.savePurchaseCollection(null);
        listener.subscriptionPurchasableStateUpdated();
        listener.testConsumeComplete(true);
    }

    /**
     * Needs to be called from within the Activity method onActivityResult.
     * 
     * A successful purchase will trigger permission to advance the app for a subscriber.
     * A failed purchase will leave the app behaving as if it is a non-subscriber.
     * An error will be treated as a failed purchase, i.e. the purchase block will display.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        boolean returnValue = false;
        if(requestCode == IabHelper.IAB_FOR_RESULT_REQUEST_CODE) {
            currentProcessState = IabProcessState.IDLE;
            if(resultCode == Activity.RESULT_CANCELED) {
                listener.subscriptionFlowCompleted(false);
            }
            else {
                Purchase purchaseResult = null;
                if (resultCode == Activity.RESULT_OK) {
                    purchaseResult = IabHelper.getPurchaseFromIntent(data, base64EncodedPublicKey);
                }

                if (purchaseResult != null
                    && purchaseResult.getPurchaseState() == 0) { // PurchaseState.Purchased
                    PurchaseCollection inventory = storageManager.loadPurchaseCollection();
                    if(inventory == null) {
                        inventory = new PurchaseCollection();
                    }
                    inventory.put(purchaseResult.getSku(), purchaseResult);
                    storageManager.savePurchaseCollection(inventory);
                    listener.subscriptionPurchasableStateUpdated();
                    listener.subscriptionFlowCompleted(true);
                }
                // Else the purchase was not successful or is invalid so fail open.
                else {
                    listener.subscriptionFlowErrorSoFailOpen();
                }
            }
            returnValue = true;
        }

        return returnValue;
    }
    
    /**
     * Fails open when there are no cached purchases while the cache is still valid,
     * or when the store is currently failed closed.
     */
    private void ifNoAccessFailOpen() {
        if((storageManager.loadPurchaseCollection() == null
                && storageManager.isPurchaseCollectionCacheValid())
           || storageManager.loadIsFailClosed()) {
            storageManager.failOpen();
        }
    }
    
    /**
     * Replaces the cached purchases with the queried ones.
     * 
     * @return true if at least one purchase was found
     */
    private boolean processInventory(List<Purchase> purchaseList) {
        PurchaseCollection cachedPurchases = storageManager.loadPurchaseCollection();
        PurchaseCollection unconfirmedPurchases = new PurchaseCollection();

        for(Purchase purchase : purchaseList) {
            unconfirmedPurchases.put(purchase.getSku(), purchase);
            if(cachedPurchases != null) {
                cachedPurchases.remove(purchase.getSku());
            }
        }
        
        boolean returnValue;
        
        if(unconfirmedPurchases.size() == 0) {
            storageManager.savePurchaseCollection(null);
            returnValue = false;
        }
        else {
            storageManager.savePurchaseCollection(unconfirmedPurchases);
            returnValue = true;
        }
        listener.subscriptionPurchasableStateUpdated();
        
        return returnValue;
    }
    
    /**
     * Listener for messages sent back to client code.
     */
    protected static interface IabManagerListener {
        public void initComplete(boolean success);
        public void subscriptionCheckErrorSoFailOpen();
        public void subscriptionCheckSuccess(boolean success);
        public void subscriptionPurchasableStateUpdated();
        public void subscriptionFlowErrorSoFailOpen();
        public void subscriptionFlowCompleted(boolean success);
        public void testConsumeComplete(boolean success);
    }
    
    private static enum IabInitState {
        NOT_INITIALIZED,
        INITIALIZING,
        SUCCESS,
        FAIL_OPEN,
        FAIL_CLOSED
    }

    private static enum IabProcessState {
        IDLE,
        SUBSCRIPTION_QUERY,
        SUBSCRIPTION_FLOW
    }
}
