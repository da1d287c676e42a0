/*
 * Lets Dagger inject an Optional FlutterEngineCacheUtils, which is empty unless another module
 * binds an implementation.
 */
package com.alravik.android

import dagger.BindsOptionalOf
import dagger.Module

@Module
abstract class FlutterCacheModule
{
    @BindsOptionalOf
    abstract fun optionalFlutterCacheUtils(): FlutterEngineCacheUtils
}
