/*
 * Supplies PersonalizeModuleConfigRepository by taking a Context from its provider on each get and
 * passing it to the constructor through newInstance.
 */
package com.alravik.android.news.features.base.news.modules.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PersonalizeModuleConfigRepository_Factory implements Factory<PersonalizeModuleConfigRepository> {
  private final Provider<Context> contextProvider;

  private PersonalizeModuleConfigRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PersonalizeModuleConfigRepository get() {
    // A new repository is built on every call, using whatever Context the provider returns at that
    // moment.
    return newInstance(contextProvider.get());
  }

  public static PersonalizeModuleConfigRepository_Factory create(
      Provider<Context> contextProvider) {
    return new PersonalizeModuleConfigRepository_Factory(contextProvider);
  }

  public static PersonalizeModuleConfigRepository newInstance(Context context) {
    return new PersonalizeModuleConfigRepository(context);
  }
}
