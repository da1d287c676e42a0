/*
 * Supplies the kotlinx Json instance from the singleton PlayNetworkingModule. The factory has no
 * dependencies, so one shared factory object serves all callers.
 */
package com.prideria.play.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class PlayNetworkingModule_ProvideJsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return provideJson();
  }

  public static PlayNetworkingModule_ProvideJsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Json provideJson() {
    return Preconditions.checkNotNullFromProvides(PlayNetworkingModule.INSTANCE.provideJson());
  }

  private static final class InstanceHolder {
    /**
     * Created only when create() first touches InstanceHolder, and JVM class initialization
     * ensures threads see one instance.
     */
    static final PlayNetworkingModule_ProvideJsonFactory INSTANCE = new PlayNetworkingModule_ProvideJsonFactory();
  }
}
