package com.alravik.android.news.features.base.news

import android.view.View

import com.alravik.android.news.features.base.utils.OrphanContentAdapterObserver

/**
 * Utility class used to listen for attach state changes on the [View] provided in [targetView].  When [targetView]
 * is detached from the window the [observer] is unregistered from the [adapter] and this listener removes itself.
 * This class is meant to be used only internally for [SectionNewsListFragment].
 */
internal class AdapterDetachListener(
    private val targetView: View, private val adapter: PhoneSectionNewsListAdapter,
    private val observer: OrphanContentAdapterObserver,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Does nothing.
    }

    override fun onViewDetachedFromWindow(view: View) {
        // The listener removes itself first, so it fires only once and a later reattach of
        // targetView does nothing.
        targetView.removeOnAttachStateChangeListener(this)
        // This stops the adapter from notifying the observer once the view is gone.
        adapter.unregisterAdapterDataObserver(observer)
    }
}
