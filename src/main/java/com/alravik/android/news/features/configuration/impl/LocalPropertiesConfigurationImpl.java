/*
 * Builds an in-memory registry of local properties from a parsed configuration map and answers
 * lookups by hashed id, app id and site code. transform fills three indexes from the
 * "localProperties" list: by hashed id, by site-code hash (preferred property only), and by site
 * code (last property seen). Two static tables decide which property counts as preferred and which
 * app id a legacy site code migrates to. Lookups return null or an empty list until transform has
 * stored entries.
 */
package com.alravik.android.news.features.configuration.impl;

import android.util.SparseArray;

import com.alravik.android.configuration.entities.LocalProperty;
import com.alravik.android.configuration.impl.LocalPropertyImpl;
import com.alravik.android.content.Transformer;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalPropertiesConfigurationImpl extends LocalPropertiesConfiguration
		implements Transformer<Map<String, Object>, LocalPropertiesConfigurationImpl> {

	private static final long serialVersionUID = 8332045556311066815L;

	/**
	 * Maps a legacy site code to an app id; getAppIdForLegacySiteCode consults it before the
	 * loaded properties.
	 */
	private static final Map<String, String> migrationMapping		= new HashMap<>();
	/**
	 * Maps a site code to the app id whose property becomes that code's entry in
	 * localPropertiesBySiteCode; a code absent here accepts any app id.
	 */
	private static final Map<String, String> preferredMapping		= new HashMap<>();
	static {

		migrationMapping.put("PDEM", "com.alravik.local.library.news.dmregister");
		migrationMapping.put("PLOU", "com.alravik.local.library.news.courierjournal");
		migrationMapping.put("PCIN", "com.cincinnati.Nky");
		migrationMapping.put("PPHX", "com.alravik.ldsn.azcentral_sports");
		migrationMapping.put("PNJM", "com.alravik.ldsn.new_jersey_varsity_aces");

		preferredMapping.put("PDEM", "com.alravik.local.library.news.dmregister");
		preferredMapping.put("PLOU", "com.alravik.local.library.news.courierjournal");
		preferredMapping.put("PCIN", "com.cincinnati.CincyMobile");
		preferredMapping.put("PPHX", "com.alravik.local.library.news.azcentral");
		preferredMapping.put("PNJM", "com.northjersey.developer.northjerseylatestnews");
	}

	private final SparseArray<LocalProperty> localProperties			= new SparseArray<>();				// local properties indexed by hashedId
	private final SparseArray<LocalProperty> localPropertiesBySiteCode	= new SparseArray<>();				// local properties indexed by siteCode (preferred)
	private final Map<String, LocalProperty> siteCodeList				= new HashMap<>();


	//! Interface methods

	@Override
	public List<LocalProperty> getLocalProperties() {
		return asList(localProperties);
	}

	@Override
	public LocalProperty getLocalPropertyByAppId(String appId) {
		// Null or empty app ids return null without a lookup; otherwise the app id's String hash
		// is the key into the hashed-id index.
		return ((appId == null) || appId.isEmpty()) ? null : getLocalPropertyById(appId.hashCode());
	}

	@Override
	public String getAppIdForLegacySiteCode(String siteCode) {
		if (siteCode == null) {
			return null;
		}

		// The static table wins: a listed code returns its mapped app id even when a loaded
		// property with that code has another one. Only unlisted codes fall back to the last
		// loaded property for the code, else null.
		String appId = migrationMapping.get(siteCode);
		if (appId == null) {
			LocalProperty localProperty = siteCodeList.get(siteCode);
			if (localProperty != null) {
				appId = localProperty.getAppId();
			}
		}
		return appId;
	}

	@Override
	public LocalProperty getLocalPropertyBySiteCode(String siteCode) {
		return (siteCode == null) ? null : localPropertiesBySiteCode.get(siteCode.hashCode());
	}


	@Override
	public LocalProperty getLocalPropertyById(int id) {
		return localProperties.get(id);
	}


	//! Implemented interface methods

	@Override
	public LocalPropertiesConfigurationImpl transform(Map<String, Object> configMap) throws InvalidEntityException {
		try {
			// The cast is unchecked, so a non-list value fails here while a list holding non-map
			// elements fails at the loop; both ClassCastExceptions become InvalidEntityException.
			List<Map<String, Object>> localPropertiesList = (List<Map<String, Object>>) configMap.get("localProperties");
			if (localPropertiesList != null) {
				for (Map<String, Object> localPropertyMap : localPropertiesList) {
					LocalPropertyImpl localProperty = new LocalPropertyImpl().transform(localPropertyMap);
					localProperties.put(localProperty.getHashedId(), localProperty);

					// check preferred add to preferred list
					String preferredAppId = preferredMapping.get(localProperty.getSiteCode());
					// A site code with no preferred entry keeps whichever property with that code
					// comes last. A listed code only keeps a property whose app id equals the
					// preferred one, so a property with another app id is unreachable through
					// getLocalPropertyBySiteCode.
					if ((preferredAppId == null) || preferredAppId.equals(localProperty.getAppId())) {
						localPropertiesBySiteCode.put(localProperty.getSiteCode().hashCode(), localProperty);
					}

					siteCodeList.put(localProperty.getSiteCode(), localProperty);
				}
			}
			// Entries are added to the existing indexes, so a second call merges into the first,
			// replacing entries with equal keys.
			return this;
		} catch (ClassCastException e) {
			throw new InvalidEntityException("Element is wrong type", e);
		}
	}


	/**
	 * Values come out in SparseArray index order, which is ascending key order, so the list is
	 * sorted by hashed id rather than by configuration order; a null array yields an empty list.
	 */
	public static List<LocalProperty> asList(SparseArray<LocalProperty> array) {
		List<LocalProperty> list = null;

		if (array == null) {
			list = new ArrayList<>();	// return an empty ArrayList
		} else {
			list = new ArrayList<>(array.size());
			for (int i = 0; i < array.size(); i++)
				list.add(array.valueAt(i));
		}

		return list;
	}
}
