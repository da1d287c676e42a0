/*
 * Wraps a lifecycle owner and observer as a DisposableEffectResult; when Compose disposes the
 * effect, the observer is removed from the owner's lifecycle.
 */
package com.prideria.play

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
