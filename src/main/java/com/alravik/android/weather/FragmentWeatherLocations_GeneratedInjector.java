package com.alravik.android.weather;

/**
 * Entry point through which the Hilt component injects the members of FragmentWeatherLocations.
 */
public interface FragmentWeatherLocations_GeneratedInjector {
  void injectFragmentWeatherLocations(FragmentWeatherLocations fragmentWeatherLocations);
}
