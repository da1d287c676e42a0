/*
 * Member injector for the subscription help screen. It sets two fields from one provider each, in
 * this order: the configuration field inherited from the authenticated web screen, then the
 * screen's own local-properties field.
 */
package com.alravik.android.news.settings;

import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.configuration.ILocalPropertiesConfiguration;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the injected fields of ActivitySubscriptionSupport directly, so none of them can be private.
 */
public final class ActivitySubscriptionSupport_MembersInjector implements MembersInjector<ActivitySubscriptionSupport> {
  private final Provider<IApplicationConfiguration> appConfigProvider;

  private final Provider<ILocalPropertiesConfiguration> localPropertiesConfigurationProvider;

  /**
   * Private; instances are built only through create.
   */
  private ActivitySubscriptionSupport_MembersInjector(Provider<IApplicationConfiguration> appConfigProvider, Provider<ILocalPropertiesConfiguration> localPropertiesConfigurationProvider) {
    this.appConfigProvider = appConfigProvider;
    this.localPropertiesConfigurationProvider = localPropertiesConfigurationProvider;
  }

  public static MembersInjector<ActivitySubscriptionSupport> create(Provider<IApplicationConfiguration> appConfigProvider, Provider<ILocalPropertiesConfiguration> localPropertiesConfigurationProvider) {
    return new ActivitySubscriptionSupport_MembersInjector(appConfigProvider, localPropertiesConfigurationProvider);
  }

  /**
   * Both values must be in place before pageUrl runs. pageUrl reads the site code and host from
   * the configuration and the publication code from the local properties.
   */
  @Override
  public void injectMembers(ActivitySubscriptionSupport instance) {
    injectAppConfig(instance, appConfigProvider.get());
    injectLocalPropertiesConfiguration(instance, localPropertiesConfigurationProvider.get());
  }

  /**
   * The inherited field is set here through the subclass instance, not by the parent's own
   * injector.
   */
  public static void injectAppConfig(ActivitySubscriptionSupport instance, IApplicationConfiguration appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectLocalPropertiesConfiguration(ActivitySubscriptionSupport instance, ILocalPropertiesConfiguration localPropertiesConfiguration) {
    instance.localPropertiesConfiguration = localPropertiesConfiguration;
  }
}
