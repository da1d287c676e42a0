/*
 * HashMap of purchases keyed by SKU, saved as a JSON array of each purchase's own JSON string.
 */
package com.alravik.news.local.contentaccess;

import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class IabPurchaseDataCollection extends HashMap<String, IabPurchaseData> {
   private static final long serialVersionUID = -8712246703178923039L;
   private static final String LOG_TAG = IabPurchaseDataCollection.class.getSimpleName();
   
   
   /**
    * A purchase whose toJson fails is left out after its stack trace is printed, so the array can
    * be shorter than the map; an empty map gives "[]".
    */
   public String toJson() {
      JSONArray jsonArray = new JSONArray();
      Collection<IabPurchaseData> iabPurchaseDatas = this.values();
      for (IabPurchaseData iabPurchaseData : iabPurchaseDatas) {
         try {
            // Each element is a string holding JSON rather than a nested object, which is why
            // fromJson reads the elements with getString.
            jsonArray.put(iabPurchaseData.toJson());
         } catch (JSONException e) {
            e.printStackTrace();
         }  
      }
      String json = jsonArray.toString();

      return json;
   }
   
   public static IabPurchaseDataCollection fromJson(String json) throws JSONException {
      IabPurchaseDataCollection ipdc = new IabPurchaseDataCollection();
      JSONArray ja = new JSONArray(json);
      int l = ja.length();
      for (int i = 0; i < l; i++) {
         IabPurchaseData ipd = IabPurchaseData.fromJson(ja.getString(i));
         // A later element with the same SKU replaces an earlier one, and any malformed element
         // aborts the whole parse with JSONException.
         ipdc.put(ipd.getSku(), ipd);
      }

      return ipdc;
   }
   
}
