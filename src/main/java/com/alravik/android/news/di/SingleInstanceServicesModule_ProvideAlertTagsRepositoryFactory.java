/*
 * Supplies an AlertTagsRepository by calling provideAlertTagsRepository on the
 * SingleInstanceServicesModule object handed to create.
 */
package com.alravik.android.news.di;

import com.alravik.android.news.features.notifications.AlertTagsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleInstanceServicesModule_ProvideAlertTagsRepositoryFactory implements Factory<AlertTagsRepository> {
  /**
   * The factory holds the module object rather than a provider, so every get reuses this same
   * module instance.
   */
  private final SingleInstanceServicesModule module;

  private SingleInstanceServicesModule_ProvideAlertTagsRepositoryFactory(
      SingleInstanceServicesModule module) {
    this.module = module;
  }

  @Override
  public AlertTagsRepository get() {
    return provideAlertTagsRepository(module);
  }

  public static SingleInstanceServicesModule_ProvideAlertTagsRepositoryFactory create(
      SingleInstanceServicesModule module) {
    return new SingleInstanceServicesModule_ProvideAlertTagsRepositoryFactory(module);
  }

  public static AlertTagsRepository provideAlertTagsRepository(SingleInstanceServicesModule instance) {
    // This static form takes the module instance, so callers can invoke the module without a
    // factory; null results throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAlertTagsRepository());
  }
}
