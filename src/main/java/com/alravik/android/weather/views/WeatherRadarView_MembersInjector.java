/*
 * Sets the store data field of WeatherRadarView from a Dagger provider. create wraps the provider,
 * and injectMembers writes one value from it through the static method, which needs the field to
 * be non-private.
 */
package com.alravik.android.weather.views;

import com.alravik.android.configuration.IStoreData;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class WeatherRadarView_MembersInjector implements MembersInjector<WeatherRadarView> {
  private final Provider<IStoreData> storeDataProvider;

  private WeatherRadarView_MembersInjector(Provider<IStoreData> storeData) {
    this.storeDataProvider = storeData;
  }

  @Override
  public void injectMembers(WeatherRadarView instance) {
    // The provider is queried once on each injection.
    injectStoreData(instance, storeDataProvider.get());
  }

  public static MembersInjector<WeatherRadarView> create(Provider<IStoreData> storeData) {
    return new WeatherRadarView_MembersInjector(storeData);
  }

  @InjectedFieldSignature("com.alravik.android.weather.views.WeatherRadarView.storeData")
  public static void injectStoreData(WeatherRadarView instance, IStoreData storeData) {
    instance.storeData = storeData;
  }
}
