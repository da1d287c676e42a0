/*
 * Hands Dagger the FlutterEngineCacheUtils built by the UsatFlutterCacheModule singleton; the
 * stateless factory is shared through InstanceHolder, and get() forwards to the static provide
 * method.
 */
package com.prideria.android.news;

import com.alravik.android.FlutterEngineCacheUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UsatFlutterCacheModule_ProvideFlutterEngineCacheUtilsFactory implements Factory<FlutterEngineCacheUtils> {
  @Override
  public FlutterEngineCacheUtils get() {
    return provideFlutterEngineCacheUtils();
  }

  public static UsatFlutterCacheModule_ProvideFlutterEngineCacheUtilsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FlutterEngineCacheUtils provideFlutterEngineCacheUtils() {
    // checkNotNullFromProvides throws if the module method returns null, so a null never enters
    // the object graph.
    return Preconditions.checkNotNullFromProvides(UsatFlutterCacheModule.INSTANCE.provideFlutterEngineCacheUtils());
  }

  private static final class InstanceHolder {
    static final UsatFlutterCacheModule_ProvideFlutterEngineCacheUtilsFactory INSTANCE = new UsatFlutterCacheModule_ProvideFlutterEngineCacheUtilsFactory();
  }
}
