/*
 * Builds one FragmentWeatherSingleLocation page per location, recording every created fragment in
 * an index-keyed map that callers can pass in and read back, so live pages are reachable through
 * getExistingItem. getItem adds a fragment to the map and destroyItem removes it. The temperature
 * preference and selected index only reach pages created after they are set. Because
 * getItemPosition returns POSITION_NONE, calling notifyDataSetChanged() recreates the pages and
 * applies new locations, preference or selection.
 */
package com.alravik.android.news.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.alravik.android.content.news.weather.entities.Location;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.news.ui.fragment.FragmentWeatherSingleLocation;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Class which provides 'FragmentWeatherSingleLocation' fragments for use with a
 * ViewPager
 */
public class PagerAdapterWeatherLocationForecasts extends FragmentStatePagerAdapter {
	private String LOG_TAG = PagerAdapterWeatherLocationForecasts.class.getSimpleName();
	private HashMap<Integer, Weather> cachedWeather;
	private HashMap<Integer, FragmentWeatherSingleLocation> fragments;
	private List<Location> locations;
	private Weather.TempPreference tempPref;
	/**
	 * Minus one matches no page index, so no page is marked selected.
	 */
	private int selectedIndex = -1;

	public PagerAdapterWeatherLocationForecasts(FragmentManager fm, List<Location> locations,
					    Weather.TempPreference tempPref,
					    HashMap<Integer, Weather> cachedWeather,
					    HashMap<Integer, FragmentWeatherSingleLocation> fragments,
					    int currentlySelectedIndex) {

		super(fm);

		this.locations = locations;
		this.tempPref = tempPref;
		this.selectedIndex = currentlySelectedIndex;

		// When a map from an earlier adapter is reused, each fragment already in it gets the
		// current preference, so those pages show the same unit as newly created ones.
		if (fragments != null) {
			this.fragments = fragments;

			Collection<FragmentWeatherSingleLocation> fragCollection = this.fragments.values();
			Iterator<FragmentWeatherSingleLocation> fragCollIterator = fragCollection.iterator();

			while (fragCollIterator.hasNext()) {
				FragmentWeatherSingleLocation currFrag = fragCollIterator.next();
				currFrag.setDisplayPref(tempPref);
			}
		}
		else {
			this.fragments = new HashMap<>();
		}
		// This one map is handed to every page created in getItem.
		this.cachedWeather = cachedWeather;
	}

	public PagerAdapterWeatherLocationForecasts(FragmentManager fm, List<Location> locations,
										Weather.TempPreference tempPref,
										HashMap<Integer, Weather> cachedWeather,
										HashMap<Integer, FragmentWeatherSingleLocation> fragments) {
		this(fm, locations, tempPref, cachedWeather, fragments, -1);  // -1 means default to none selected
	}

	public List<Location> getLocations() {
		return this.locations;
	}

	public void setLocations(List<Location> locations) {
		this.locations = locations;
	}

	@Override
	public Fragment getItem(int index) {
		Log.d(LOG_TAG, "getItem(), index: " + index);

		FragmentWeatherSingleLocation fragment = FragmentWeatherSingleLocation.newInstance(locations.get(index), tempPref, this.cachedWeather);
		// Only the page at selectedIndex is flagged. For example, selectedIndex 2 flags the third
		// location's page.
		if (index == selectedIndex) {
			fragment.setSelected(true);
		}
		// Replaces any fragment stored earlier under the same index.
		this.fragments.put(index, fragment);
		return fragment;
	}

	public FragmentWeatherSingleLocation getExistingItem(int position) {
		return fragments.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Log.d(LOG_TAG, "destroyItem(), index: " + position);

		// The entry is removed after the pager releases the page, so getExistingItem returns null
		// for a destroyed position.
		super.destroyItem(container, position, object);
		this.fragments.remove(position);
	}

	@Override
	public int getCount() {
		// A null location list gives zero pages.
		return locations == null ? 0 : locations.size();
	}

	@Override
	public int getItemPosition(Object object){
		return POSITION_NONE;
	}

	/**
	 * Existing pages keep their unit until they are recreated, for example by
	 * notifyDataSetChanged().
	 */
	public void setTempPref(Weather.TempPreference newTempPref) {
		this.tempPref = newTempPref;
	}

	/**
	 * Only pages created afterwards see the new selection.
	 */
	public void setSelectedIndex(int newIndex) {
		this.selectedIndex = newIndex;
	}

	/**
	 * Returns the live map that getItem and destroyItem update.
	 */
	public HashMap<Integer, FragmentWeatherSingleLocation> getFragments() {
		return fragments;
	}

	/**
	 * Later getItem and destroyItem calls update the new map, not the old one.
	 */
	public void setFragments(HashMap<Integer, FragmentWeatherSingleLocation> fragments) {
		this.fragments = fragments;
	}
}
