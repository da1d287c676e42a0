/*
 * At process start, an App Startup initializer gets a Hilt early entry point from the application
 * context and calls its contentRetrieverSetupWrapper.
 */
package com.prideria.play

import android.content.Context

import androidx.startup.Initializer

import dagger.hilt.android.EarlyEntryPoints

class PlayInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        EarlyEntryPoints.get(context.applicationContext, InitializerEntryPoint::class.java)
            .contentRetrieverSetupWrapper()
    }

    /**
     * An empty list means this initializer waits on no other App Startup initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return mutableListOf()
    }
}
