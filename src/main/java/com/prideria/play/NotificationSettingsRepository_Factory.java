/*
 * Builds NotificationSettingsRepository objects from a Context: create() saves the Context
 * provider, and each get() resolves a Context and constructs a new repository through newInstance.
 */
package com.prideria.play;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationSettingsRepository_Factory implements Factory<NotificationSettingsRepository> {
  private final Provider<Context> contextProvider;

  private NotificationSettingsRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationSettingsRepository get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationSettingsRepository_Factory create(
      Provider<Context> contextProvider) {
    return new NotificationSettingsRepository_Factory(contextProvider);
  }

  /**
   * Usable without a factory instance when a Context is already available.
   */
  public static NotificationSettingsRepository newInstance(Context context) {
    return new NotificationSettingsRepository(context);
  }
}
