/*
 * Parses a purchase JSON string once in the constructor into final fields, keeping the original
 * string and the signature as given. Missing keys do not fail: the opt calls give an empty string
 * or 0, and only malformed JSON throws JSONException.
 */
package com.alravik.news.local.contentaccess.iabhelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the billing service reports it: the signed purchase JSON, its signature and the
 * item type ("inapp" or "subs") it was queried as.
 */
public class Purchase {
    /**
     * Public as well as readable through getItemType.
     */
    public final String mItemType;
    private final String orderId;
    private final String packageName;
    private final String sku;
    private final long purchaseTime;
    private final int purchaseState;
    private final String token;
    private final String originalJson;
    private final String signature;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        originalJson = jsonPurchaseInfo;
        this.signature = signature;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        orderId = o.optString("orderId");
        packageName = o.optString("packageName");
        // The sku is read from the productId key.
        sku = o.optString("productId");
        purchaseTime = o.optLong("purchaseTime");
        purchaseState = o.optInt("purchaseState");
        // Reads token first and falls back to purchaseToken; e.g. JSON with only purchaseToken
        // yields that value, and JSON with neither yields an empty string.
        token = o.optString("token", o.optString("purchaseToken"));
    }

    public String getItemType() { return mItemType; }
    public String getOrderId() { return orderId; }
    public String getPackageName() { return packageName; }
    public String getSku() { return sku; }
    public long getPurchaseTime() { return purchaseTime; }
    public int getPurchaseState() { return purchaseState; }
    public String getToken() { return token; }
    public String getOriginalJson() { return originalJson; }
    public String getSignature() { return signature; }
}
