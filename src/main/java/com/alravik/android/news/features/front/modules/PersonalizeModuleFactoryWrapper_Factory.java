/*
 * Builds PersonalizeModuleFactoryWrapper objects for Dagger's graph from two assisted factories,
 * one for PersonalizeModule and one for WeatherModule. The static create method stores the two
 * providers. Each get call then asks both providers for a factory and passes them to newInstance,
 * which calls the wrapper's constructor. newInstance can also be called directly when both
 * factories are already at hand.
 */
package com.alravik.android.news.features.front.modules;

import com.alravik.android.news.features.front.modules.weather.WeatherModule;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonalizeModuleFactoryWrapper_Factory implements Factory<PersonalizeModuleFactoryWrapper> {
  private final Provider<PersonalizeModule.Factory> personalizeModuleAssistedFactoryProvider;

  private final Provider<WeatherModule.Factory> weatherModuleAssistedFactoryProvider;

  private PersonalizeModuleFactoryWrapper_Factory(
      Provider<PersonalizeModule.Factory> personalizeModuleAssistedFactoryProvider,
      Provider<WeatherModule.Factory> weatherModuleAssistedFactoryProvider) {
    this.personalizeModuleAssistedFactoryProvider = personalizeModuleAssistedFactoryProvider;
    this.weatherModuleAssistedFactoryProvider = weatherModuleAssistedFactoryProvider;
  }

  @Override
  public PersonalizeModuleFactoryWrapper get() {
    // Both providers are queried on every get, personalize first, and nothing is cached here, so
    // whether two wrappers share a factory depends only on the providers.
    return newInstance(personalizeModuleAssistedFactoryProvider.get(), weatherModuleAssistedFactoryProvider.get());
  }

  public static PersonalizeModuleFactoryWrapper_Factory create(
      Provider<PersonalizeModule.Factory> personalizeModuleAssistedFactoryProvider,
      Provider<WeatherModule.Factory> weatherModuleAssistedFactoryProvider) {
    return new PersonalizeModuleFactoryWrapper_Factory(personalizeModuleAssistedFactoryProvider, weatherModuleAssistedFactoryProvider);
  }

  public static PersonalizeModuleFactoryWrapper newInstance(PersonalizeModule.Factory personalizeModuleAssistedFactory,
      WeatherModule.Factory weatherModuleAssistedFactory) {
    return new PersonalizeModuleFactoryWrapper(personalizeModuleAssistedFactory, weatherModuleAssistedFactory);
  }
}
