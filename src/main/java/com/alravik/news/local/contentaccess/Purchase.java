package com.alravik.news.local.contentaccess;

import org.json.JSONException;

/**
 * A purchase as this package stores it (JSON with its item type and signature).
 */
class Purchase extends IabPurchaseData {
    private static final int PURCHASED = 0;

    Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        super(itemType, jsonPurchaseInfo, signature);
    }

    public static Purchase fromJson(String json) throws JSONException {
        IabPurchaseData data = IabPurchaseData.fromJson(json);
        return new Purchase(data.getItemType(), data.getOriginalJson(), data.getSignature());
    }

    /**
     * True once the store reports the purchase as paid (not cancelled or refunded).
     */
    public boolean isComplete() {
        return getPurchaseState() == PURCHASED;
    }
}
