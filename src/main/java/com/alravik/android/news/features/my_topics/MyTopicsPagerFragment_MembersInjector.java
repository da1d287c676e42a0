/*
 * Sets the configuration repository field on a MyTopicsPagerFragment. create stores a provider,
 * and injectMembers takes one value from it per call and writes it through
 * injectConfigurationRepository. That method can also be used on its own with a given repository.
 */
package com.alravik.android.news.features.my_topics;

import com.alravik.android.configuration.IConfigurationRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Injects the members of {@link MyTopicsPagerFragment}.
 */
@SuppressWarnings("unchecked")
public final class MyTopicsPagerFragment_MembersInjector implements MembersInjector<MyTopicsPagerFragment> {
  private final Provider<IConfigurationRepository> configurationRepositoryProvider;

  private MyTopicsPagerFragment_MembersInjector(
      Provider<IConfigurationRepository> configurationRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static MembersInjector<MyTopicsPagerFragment> create(
      Provider<IConfigurationRepository> configurationRepositoryProvider) {
    return new MyTopicsPagerFragment_MembersInjector(configurationRepositoryProvider);
  }

  @Override
  public void injectMembers(MyTopicsPagerFragment instance) {
    injectConfigurationRepository(instance, configurationRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's configurationRepository field must be visible
   * from this package, and each call replaces its value.
   */
  public static void injectConfigurationRepository(MyTopicsPagerFragment instance,
      IConfigurationRepository configurationRepository) {
    instance.configurationRepository = configurationRepository;
  }
}
