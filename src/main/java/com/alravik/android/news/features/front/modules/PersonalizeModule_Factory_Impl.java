/*
 * Adapts PersonalizeModule_Factory to the PersonalizeModule.Factory interface, so callers can
 * create modules by passing only the seven per-call values. create forwards them to the delegate's
 * get, which adds the injected dependencies. The two static methods each wrap one adapter in an
 * InstanceFactory that returns that same adapter on every get. They differ only in the Provider
 * type they return: javax.inject's or Dagger's internal one.
 */
package com.alravik.android.news.features.front.modules;

import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig;

import dagger.internal.InstanceFactory;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonalizeModule_Factory_Impl implements PersonalizeModule.Factory {
  private final PersonalizeModule_Factory delegateFactory;

  PersonalizeModule_Factory_Impl(PersonalizeModule_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PersonalizeModule create(PersonalizeModuleConfig personalizeConfig,
      Set<String> topicsSubscribed, boolean isFirstLaunch, boolean isPersonalizedTick,
      String idItemSelected, String sectionSelected, boolean callSync) {
    return delegateFactory.get(personalizeConfig, topicsSubscribed, isFirstLaunch, isPersonalizedTick, idItemSelected, sectionSelected, callSync);
  }

  public static Provider<PersonalizeModule.Factory> create(
      PersonalizeModule_Factory delegateFactory) {
    return InstanceFactory.create(new PersonalizeModule_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PersonalizeModule.Factory> createFactoryProvider(
      PersonalizeModule_Factory delegateFactory) {
    return InstanceFactory.create(new PersonalizeModule_Factory_Impl(delegateFactory));
  }
}
