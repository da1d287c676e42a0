/*
 * Checks IabManager when its connected service is a bare Binder, then Security, Purchase and
 * PurchaseCollection on their own. The first test records each listener call in order and reads
 * back what IabPurchaseStore kept. The second checks that Security.verifyPurchase refuses two key
 * and signature pairs and that a Purchase survives a round trip through PurchaseCollection's JSON.
 */
package com.alravik.news.local.contentaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The older in-app billing over the store's billing service, which answers unpaid here. */
@RunWith(RobolectricTestRunner.class)
public class ContentAccessBillingTest {

    @Test
    public void storeWithoutBillingLeavesTheUserUnpaid() {
        IabPurchaseStore store = new IabPurchaseStore(RuntimeEnvironment.getApplication(), "iab-test", 60_000);
        List<String> calls = new ArrayList<>();
        IabManager manager = new IabManager(RuntimeEnvironment.getApplication(), "", "sku", store,
                new IabManager.IabManagerListener() {
                    public void initComplete(boolean success) { calls.add("init " + success); }
                    public void subscriptionCheckErrorSoFailOpen() { calls.add("failOpen"); }
                    public void subscriptionCheckSuccess(boolean success) { calls.add("subscribed " + success); }
                    public void subscriptionPurchasableStateUpdated() { }
                    public void subscriptionFlowErrorSoFailOpen() { calls.add("flowFailOpen"); }
                    public void subscriptionFlowCompleted(boolean success) { }
                    public void testConsumeComplete(boolean success) { }
                });

        // A plain Binder implements no billing interface, and the test expects setup to report
        // init false.
        manager.onServiceConnected(new ComponentName("store", "billing"), new Binder());
        manager.queryIsSubscribed();

        // Neither fail-open callback may run, so the user ends up unsubscribed and the store
        // fail-closed with no access.
        assertEquals(Arrays.asList("init false", "subscribed false"), calls);
        assertTrue(store.loadIsFailClosed());
        assertFalse(store.hasAnyAccess());
    }

    @Test
    public void purchaseWithoutAValidSignatureIsRefused() throws Exception {
        String json = "{\"productId\":\"sku\",\"purchaseState\":0,\"purchaseToken\":\"t\"}";
        // Neither pair is expected to verify this purchase JSON.
        assertFalse(Security.verifyPurchase("", json, "sig"));
        assertFalse(Security.verifyPurchase("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA", json, "c2ln"));

        // The purchase is stored despite the refused signature, because only serialisation is
        // checked: t is the JSON's purchaseToken, and purchaseState 0 is expected to count as
        // complete.
        PurchaseCollection stored = new PurchaseCollection();
        stored.put("sku", new Purchase("subs", json, "sig"));
        Purchase back = PurchaseCollection.fromJson(stored.toJson()).get("sku");
        assertEquals("t", back.getToken());
        assertTrue(back.isComplete());
    }
}
