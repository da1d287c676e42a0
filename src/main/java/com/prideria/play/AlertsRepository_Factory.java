/*
 * Builds AlertsRepository objects from two Dagger providers, one for
 * NotificationSettingsRepository and one for PlayConfigProvider. create() only stores the
 * providers; each get() resolves both, notification settings first and config second, then calls
 * newInstance, which constructs a new repository every time.
 */
package com.prideria.play;

import com.prideria.play.config.domain.PlayConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertsRepository_Factory implements Factory<AlertsRepository> {
  private final Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider;

  private final Provider<PlayConfigProvider> configProvider;

  private AlertsRepository_Factory(
      Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider,
      Provider<PlayConfigProvider> configProvider) {
    this.notificationSettingsRepositoryProvider = notificationSettingsRepositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AlertsRepository get() {
    return newInstance(notificationSettingsRepositoryProvider.get(), configProvider.get());
  }

  public static AlertsRepository_Factory create(
      Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider,
      Provider<PlayConfigProvider> configProvider) {
    return new AlertsRepository_Factory(notificationSettingsRepositoryProvider, configProvider);
  }

  /**
   * Static and provider-free, so the repository can also be built from dependencies already in
   * hand, in the same argument order as the constructor.
   */
  public static AlertsRepository newInstance(NotificationSettingsRepository notificationSettingsRepository, PlayConfigProvider configProvider) {
    return new AlertsRepository(notificationSettingsRepository, configProvider);
  }
}
