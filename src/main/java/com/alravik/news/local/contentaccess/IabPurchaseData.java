/*
 * Extends Purchase so it round-trips through one JSON string. toJson copies the original purchase
 * JSON and adds the item type and signature under two extra keys. fromJson reads those two keys
 * back and stores the whole augmented string as the purchase JSON.
 */
package com.alravik.news.local.contentaccess;

import com.alravik.news.local.contentaccess.iabhelper.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

public class IabPurchaseData extends Purchase {
   
   
   /**
    * Prefixing the keys with the fully qualified class name keeps them apart from the purchase's
    * own field names.
    */
   public static final String ITEM_TYPE_JSON_KEY =
         IabPurchaseData.class.getName() + "ITEM_TYPE_JSON_KEY";
   public static final String SIGNATURE_KEY =
         IabPurchaseData.class.getName() + "SIGNATURE_KEY";

   public static final String LOG_TAG = IabPurchaseData.class.getSimpleName();
   
   public IabPurchaseData(String itemType, String jsonPurchaseInfo, String signature)
         throws JSONException {
      super(itemType, jsonPurchaseInfo, signature);
   }

   public static IabPurchaseData fromJson(String json) throws JSONException {
      JSONObject jso = new JSONObject(json);

      // getString throws JSONException when a key is absent, so plain purchase JSON without these
      // two keys is rejected.
      String itemType = jso.getString(ITEM_TYPE_JSON_KEY);
      String signature = jso.getString(SIGNATURE_KEY);

      // The augmented string, extra keys included, becomes the new object's original JSON.
      return new IabPurchaseData(itemType, json, signature);
   }

   public String toJson() throws JSONException {
      JSONObject jso = new JSONObject(getOriginalJson());
      jso.put(ITEM_TYPE_JSON_KEY, getItemType());
      jso.put(SIGNATURE_KEY, getSignature());
      
      String json = jso.toString();

      return json;
   }
   
   public static IabPurchaseData fromPurchase(Purchase purchase) throws JSONException {
      return new IabPurchaseData(purchase.getItemType(),
            purchase.getOriginalJson(), purchase.getSignature());
   }

}
