package com.alravik.android.utils

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off actions: a value sent with [sendAction] is delivered once, to the
 * observers present when it is sent, and not again on re-subscription.
 */
class ActionLiveData<T> : LiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    fun sendAction(action: T) {
        pending.set(true)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            value = action
        } else {
            postValue(action)
        }
    }
}
