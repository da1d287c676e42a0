/*
 * Implements WeatherModule.Factory by forwarding create to WeatherModule_Factory.get with the
 * seven runtime values in the same order. Callers holding the interface therefore never handle the
 * nine injected services.
 */
package com.alravik.android.news.features.front.modules.weather;

import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig;

import dagger.internal.InstanceFactory;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WeatherModule_Factory_Impl implements WeatherModule.Factory {
  private final WeatherModule_Factory delegateFactory;

  WeatherModule_Factory_Impl(WeatherModule_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WeatherModule create(PersonalizeModuleConfig personalizeModuleConfig, Set<String> topics,
      boolean isOssStereotype, boolean hasLocation, String city, String state,
      boolean isLaunch) {
    return delegateFactory.get(personalizeModuleConfig, topics, isOssStereotype, hasLocation, city, state, isLaunch);
  }

  // Wraps a new adapter in an InstanceFactory that returns that single adapter on every get.
  // createFactoryProvider does the same but is typed as Dagger's internal Provider.
  public static Provider<WeatherModule.Factory> create(WeatherModule_Factory delegateFactory) {
    return InstanceFactory.create(new WeatherModule_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<WeatherModule.Factory> createFactoryProvider(
      WeatherModule_Factory delegateFactory) {
    return InstanceFactory.create(new WeatherModule_Factory_Impl(delegateFactory));
  }
}
