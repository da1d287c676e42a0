/*
 * Maps each purchase's SKU to the purchase and converts the whole map to and from a JSON array
 * whose elements are read back as strings; IabPurchaseStore keeps that text in preferences.
 */
package com.alravik.news.local.contentaccess;

import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class PurchaseCollection extends HashMap<String, Purchase> {

    private static final long serialVersionUID = -8712246703178923039L;
    private static final String LOG_TAG = PurchaseCollection.class.getSimpleName();

    public String toJson() {

        JSONArray jsonArray = new JSONArray();
        Collection<Purchase> purchases = values();

        // Only the values are written, and keys are rebuilt from getSku on load. A purchase whose
        // toJson throws is printed and left out of the array.
        for (Purchase purchase : purchases) {

            try {
                jsonArray.put(purchase.toJson());
            } catch (JSONException je) {
                je.printStackTrace();
            }

        }

        String jsonString = jsonArray.toString();
        return jsonString;
    }

    public static PurchaseCollection fromJson(String serializedCollection) throws JSONException {
        PurchaseCollection purchaseCollection = new PurchaseCollection();

        JSONArray jsonArray = new JSONArray(serializedCollection);
        int len = jsonArray.length();

        for (int i = 0; i < len; i++) {

            Purchase purchaseData = Purchase.fromJson(jsonArray.getString(i));
            // A repeated SKU overwrites the earlier entry, so the later element in the array wins.
            purchaseCollection.put(purchaseData.getSku(), purchaseData);
        }

        return purchaseCollection;
    }
}
