package com.alravik.android.common.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * This ViewHolder is used as part of the Item Delegate Architecture.
 * The Delegate has all the Android SDK dependencies normally seen inside of a [RecyclerView.ViewHolder] and
 *  the binding functionality is provided by a function supplied by the caller.
 *
 * @param view   Must subclass the android [View] class and will be the view bound by the delegate.
 * @param binder Binds the [view] to the model object supplied in the [bindData] call.
 *                  Must be of the same type as bind is called with.
 */
open class DelegateViewHolder<V : View, in M>(val view: V, private val binder: (V, M) -> Unit) :
    RecyclerView.ViewHolder(view) {
    fun bindData(model: Any) {
        try {
            // The cast to M is unchecked because of type erasure, so a wrong model type only fails
            // inside binder. Any ClassCastException from binder is logged, and binding is skipped
            // instead of crashing.
            @Suppress("UNCHECKED_CAST")
            binder.invoke(view, model as M)
        } catch (exception: ClassCastException) {
            Timber.tag(TAG).e(exception, "Trying to bind inappropriate type")
        }
    }

    companion object {
        const val TAG = "DelegateViewHolder"
    }
}
