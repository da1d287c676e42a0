/*
 * Caches the result of an in-app billing access check in a private SharedPreferences file named by
 * prefName. The result is stored as one of three states: a serialized purchase collection, a
 * fail-open flag or a fail-closed flag. Each writer removes the keys of the other states in the
 * same edit, so a later write replaces the earlier state. The validity checks compare a stored
 * timestamp plus accessCheckValidityTime with the clock, and hasAnyAccess and
 * isSubscriptionPurchasable combine the flags with those checks. The static overloads read the
 * same keys from only a Context and a file name, so callers without an instance can query the
 * state.
 */
package com.alravik.news.local.contentaccess;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * Class that manages saving and loading of InApp Billing Api information for a
 * given user
 */
class IabPurchaseStore {
	private static final String LOG_TAG = IabPurchaseStore.class
			.getSimpleName();

	/**
	 * Every key starts with this prefix, so changing it leaves values already stored under the old
	 * keys unread.
	 */
	private static final String PREF_TAG_BASE_NAME = "com.alravik.news.local.contentaccess.IabManager"
			+ "$StorageManager";
	private static final String PREF_TAG_IAB_PURCHASE_DATA_COLLECTION = PREF_TAG_BASE_NAME
			+ "PREF_TAG_IAB_PURCHASE_DATA_COLLECTION";
	private static final String PREF_TAG_IAB_PURCHASE_DATA_COLLECTION_EPOCH = PREF_TAG_BASE_NAME
			+ "PREF_TAG_EPOCH";
	private static final String PREF_TAG_FAIL_OPEN = PREF_TAG_BASE_NAME
			+ "PREF_TAG_FAIL_OPEN";
	private static final String PREF_TAG_FAIL_OPEN_EPOCH = PREF_TAG_BASE_NAME
			+ "PREF_TAG_FAIL_OPEN_EPOCH";
	private static final String PREF_TAG_FAIL_CLOSED = PREF_TAG_BASE_NAME
			+ "PREF_TAG_FAIL_CLOSED";

	/**
	 * Window in milliseconds, since it is added to timestamps from System.currentTimeMillis; the
	 * same window applies to the purchase collection and to the fail-open state.
	 */
	private long accessCheckValidityTime;
	private Context applicationContext;
	private String prefName;

	public IabPurchaseStore(Context context, String prefName,
			long accessCheckValidityTime) {
		this.applicationContext = context.getApplicationContext();
		this.prefName = prefName;
		this.accessCheckValidityTime = accessCheckValidityTime;
	}

	public void savePurchaseCollection(
			PurchaseCollection purchaseDataCollection) {

		// A null collection leaves this null, and putString with null acts as a remove. The key is
		// then cleared while the timestamp below is still written, and isSubscriptionPurchasable
		// reads that as a fresh check that found no purchases.
		String serializedString = null;
		if (purchaseDataCollection != null) {
			serializedString = purchaseDataCollection.toJson();
		} 
		
		SharedPreferences prefs = applicationContext
				.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PREF_TAG_IAB_PURCHASE_DATA_COLLECTION,
				serializedString);
		editor.putLong(PREF_TAG_IAB_PURCHASE_DATA_COLLECTION_EPOCH,
				System.currentTimeMillis());
		// Clearing the fail flags lets a freshly saved collection take precedence over any earlier
		// fail-open or fail-closed result.
		editor.remove(PREF_TAG_FAIL_OPEN);
		editor.remove(PREF_TAG_FAIL_OPEN_EPOCH);
		editor.remove(PREF_TAG_FAIL_CLOSED);
		// apply updates the in-memory preferences at once and writes to disk later, so reads made
		// right after this already see the new values.
		editor.apply();
	}

	public PurchaseCollection loadPurchaseCollection() {
		return loadPurchaseCollection(applicationContext, prefName);
	}
	
	public static PurchaseCollection loadPurchaseCollection(Context context, String prefName) {

		PurchaseCollection purchaseDataCollection = null;

        SharedPreferences prefs = context.getSharedPreferences(
                prefName, Context.MODE_PRIVATE);
				
		String serializedString = prefs.getString(
				PREF_TAG_IAB_PURCHASE_DATA_COLLECTION, null);
		if (serializedString != null) {
			try {
				purchaseDataCollection = PurchaseCollection
						.fromJson(serializedString);
			} catch (JSONException e) {
				// unreadable data is treated as no cached collection
			}
        }

		return purchaseDataCollection;
	}

	public boolean isPurchaseCollectionCacheValid() {
		return isPurchaseCollectionCacheValid(applicationContext, prefName, accessCheckValidityTime);
	}
	
	public static boolean isPurchaseCollectionCacheValid(Context context, String prefName, long accessCheckValidityTime) {
        SharedPreferences prefs = context.getSharedPreferences(
                    prefName, Context.MODE_PRIVATE);
		long purchaseDataValidEpoch = prefs
    				.getLong(PREF_TAG_IAB_PURCHASE_DATA_COLLECTION_EPOCH, 0l);

    	// A timestamp that was never written reads as 0, so the cache counts as expired. For
    	// example, a collection saved at 1000 with a window of 500 stays valid until the clock
    	// passes 1500.
    	return (purchaseDataValidEpoch + accessCheckValidityTime >= System
    				.currentTimeMillis());

	}

	public void failOpen() {

		SharedPreferences prefs = applicationContext
				.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREF_TAG_FAIL_OPEN, true);
		editor.putLong(PREF_TAG_FAIL_OPEN_EPOCH, System.currentTimeMillis());
		editor.remove(PREF_TAG_IAB_PURCHASE_DATA_COLLECTION);
		editor.remove(PREF_TAG_IAB_PURCHASE_DATA_COLLECTION_EPOCH);
		editor.remove(PREF_TAG_FAIL_CLOSED);
		editor.apply();
	}

	/**
	 * Falls back to fail-open only when the collection timestamp is missing or expired, so a
	 * recent successful check is not replaced by a later error.
	 */
	public void safeFailOpen() {
		if (!isPurchaseCollectionCacheValid()) {
			failOpen();
		}
	}

	/**
	 * Besides setting the flag, this clears the stored collection and the fail-open flag, and
	 * hasAnyAccess checks this flag before anything else.
	 */
	public void failClosed() {
		SharedPreferences prefs = applicationContext
				.getSharedPreferences(prefName, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREF_TAG_FAIL_CLOSED, true);
		editor.putLong(PREF_TAG_FAIL_OPEN_EPOCH, System.currentTimeMillis());
		editor.remove(PREF_TAG_IAB_PURCHASE_DATA_COLLECTION);
		editor.remove(PREF_TAG_IAB_PURCHASE_DATA_COLLECTION_EPOCH);
		editor.remove(PREF_TAG_FAIL_OPEN);
		editor.remove(PREF_TAG_FAIL_OPEN_EPOCH);
		editor.apply();

	}

	public boolean loadIsFailOpen() {
		return loadIsFailOpen(applicationContext, prefName);
	}
	
	public static boolean loadIsFailOpen(Context context, String prefName) {
		return context
				.getSharedPreferences(prefName, Context.MODE_PRIVATE)
				.getBoolean(PREF_TAG_FAIL_OPEN, false);
	}
	
	public boolean isFailOpenCacheValid() {
		return isFailOpenCacheValid(applicationContext, prefName, accessCheckValidityTime);
	}

	/**
	 * Uses the timestamp written by failOpen with the same arithmetic as the collection check; a
	 * missing timestamp reads as 0 and counts as expired.
	 */
	public static boolean isFailOpenCacheValid(Context context, String prefName, long accessCheckValidityTime) {
		long purchaseDataValidEpoch = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE).getLong(PREF_TAG_FAIL_OPEN_EPOCH, 0l);

		return (purchaseDataValidEpoch + accessCheckValidityTime >= System
				.currentTimeMillis());
	}

	public boolean loadIsFailClosed() {
		return loadIsFailClosed(applicationContext, prefName);
	}
	
	public static boolean loadIsFailClosed(Context context, String prefName) {
		return context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
				.getBoolean(PREF_TAG_FAIL_CLOSED, false);
	}

	public boolean isSubscriptionPurchasable() {
		// Allow the user to make a purchase if they have failed open and the fail open state is still valid,
		// or if the cached purchase data is still valid but holds no purchase collection
		return (loadIsFailOpen() && isFailOpenCacheValid())
				|| (isPurchaseCollectionCacheValid() && loadPurchaseCollection() == null);
	}

	public boolean hasAnyAccess() {
		return hasAnyAccess(applicationContext, prefName, accessCheckValidityTime);
	}
	
	public static boolean hasAnyAccess(Context context, String prefName, long accessCheckValidityTime) {
		// The fail-closed flag is read first and overrides every other state.
		boolean failClosed = loadIsFailClosed(context, prefName);

		// if we are in a fail closed state then no access
		if (failClosed) {
			return false;
		}

		// otherwise, if we are in a fail open state that is still valid or the purchase
		// collection we have cached has expired or the purchase collection we have cached exists then we have access
		boolean failOpen = loadIsFailOpen(context, prefName);
		
		// With nothing stored, the collection timestamp reads as 0, the cache counts as expired
		// and this returns true. It returns false only when an unexpired check stored no
		// collection and fail-open is unset or expired.
		if ((failOpen && isFailOpenCacheValid(context, prefName, accessCheckValidityTime))
				|| !isPurchaseCollectionCacheValid(context, prefName, accessCheckValidityTime)
				|| loadPurchaseCollection(context, prefName) != null) {
			return true;
		}

		return false;
	}
	
	/**
	 * Keeps the purchase with the greatest purchase time. On a tie the first one met in the map's
	 * iteration order wins, and a purchase timed -1 or less is never chosen. Returns null when no
	 * collection is stored or the collection is empty.
	 */
	public Purchase getLatestPurchase() {
		PurchaseCollection purchaseCollection = loadPurchaseCollection();
		Purchase latestPurchase = null;
		
		if (purchaseCollection != null) {
			long latestTime = -1;
			Set<Map.Entry<String, Purchase>> entrySet = purchaseCollection.entrySet();
			for (Map.Entry<String, Purchase> entry : entrySet) {
				Purchase purchase = entry.getValue();
				long purchaseTime = purchase.getPurchaseTime();
				
				if (purchaseTime > latestTime) {
					latestTime = purchaseTime;
					latestPurchase = purchase;
				}
				
			}
		}
		
		return latestPurchase;
	}
}
