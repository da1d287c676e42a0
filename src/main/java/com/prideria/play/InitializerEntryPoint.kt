/*
 * A Hilt early entry point that gives code outside injection the ContentRetrieverSetupWrapper.
 */
package com.prideria.play

import com.alravik.android.core_networking.ContentRetrieverSetupWrapper

import dagger.hilt.android.EarlyEntryPoint

@EarlyEntryPoint
interface InitializerEntryPoint {
    fun contentRetrieverSetupWrapper(): ContentRetrieverSetupWrapper
}
