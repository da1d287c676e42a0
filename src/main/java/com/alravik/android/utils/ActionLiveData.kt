package com.alravik.android.utils

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

/**
 * A LiveData for one-off actions: a value sent with [sendAction] is delivered once, to the
 * observers present when it is sent, and not again on re-subscription.
 */
class ActionLiveData<T> : LiveData<T>() {

    private val version = AtomicInteger(0)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        var seen = version.get()
        super.observe(owner) { value ->
            val current = version.get()
            if (current != seen) {
                seen = current
                observer.onChanged(value)
            }
        }
    }

    fun sendAction(action: T) {
        version.incrementAndGet()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            value = action
        } else {
            postValue(action)
        }
    }
}
